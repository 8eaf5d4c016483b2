/*
 * Holds a fixed table of integer data in public static fields: a long run of small int values
 * between 0 and 61, then int arrays whose entries are large positive ints. Nothing here computes
 * or checks anything. The JVM runs every initializer once, top to bottom, when the class is
 * initialized, which happens no later than the first access to one of these fields; after that,
 * callers read the fields directly. None of the fields is final, so any code can reassign an int
 * field or point an array field at a new array. Each array is one shared object whose elements any
 * holder can overwrite, so every caller reads the same state and a change made through one
 * reference is seen through all of them.
 */
package app.res2;

/**
 * Declared abstract though it has no abstract methods, so new ResourceIds() does not compile;
 * every member is static and is reached as ResourceIds.name without any instance.
 */
public abstract class ResourceIds
{
    /**
     * These int fields are not final, so Java does not treat them as constant expressions. Each
     * read fetches the value the field holds at that moment, a switch case label cannot name one
     * of them, and a reassignment anywhere changes what every later read sees.
     */
    public static int attrInt001 = 16;
    /**
     * Equal values, such as attrInt001 and attrInt002 both being 16, create no link between the
     * fields; assigning a new value to one leaves the other at 16.
     */
    public static int attrInt002 = 16;
    /**
     * The fields are neither final nor volatile. If one thread reassigns a field, another thread
     * is only guaranteed to see the new value after some synchronization between them, while later
     * reads on the writing thread see it at once.
     */
    public static int attrInt003 = 19;
    public static int attrInt004 = 20;
    public static int attrInt005 = 20;
    public static int attrInt006 = 5;
    public static int attrInt007 = 1;
    /**
     * Zero is stored here like any other value, but it is also the default each static int holds
     * before its initializer runs. A read made during a circular class initialization that reaches
     * this class early would see 0 for every field, not only for this one.
     */
    public static int attrInt008 = 0;
    public static int attrInt009 = 2;
    public static int attrInt010 = 3;
    public static int attrInt011 = 8;
    public static int attrInt012 = 9;
    public static int attrInt013 = 5;
    public static int attrInt014 = 19;
    public static int attrInt015 = 14;
    public static int attrInt016 = 1;
    public static int attrInt017 = 0;
    public static int attrInt018 = 7;
    public static int attrInt019 = 22;
    public static int attrInt020 = 1;
    public static int attrInt021 = 2;
    public static int attrInt396 = 5;
    public static int attrInt023 = 0;
    public static int attrInt024 = 2;
    public static int attrInt025 = 19;
    public static int attrInt026 = 42;
    public static int attrInt027 = 2;
    public static int attrInt028 = 5;
    public static int attrInt029 = 1;
    public static int attrInt030 = 2;
    public static int attrInt031 = 7;
    public static int attrInt032 = 28;
    public static int attrInt033 = 11;
    public static int attrInt034 = 0;
    public static int attrInt035 = 5;
    public static int attrInt036 = 1;
    public static int attrInt037 = 11;
    public static int attrInt038 = 10;
    public static int attrInt039 = 18;
    public static int attrInt040 = 2;
    public static int attrInt041 = 4;
    public static int attrInt042 = 36;
    public static int attrInt043 = 6;
    public static int attrInt044 = 7;
    public static int attrInt045 = 2;
    public static int attrInt046 = 18;
    public static int attrInt047 = 8;
    public static int attrInt048 = 3;
    public static int attrInt049 = 0;
    public static int attrInt050 = 27;
    public static int attrInt051 = 1;
    public static int attrInt052 = 2;
    public static int attrInt053 = 2;
    public static int attrInt054 = 5;
    public static int attrInt055 = 43;
    public static int attrInt056 = 12;
    public static int attrInt057 = 6;
    public static int attrInt058 = 6;
    public static int attrInt059 = 29;
    public static int attrInt060 = 3;
    public static int attrInt061 = 1;
    public static int attrInt062 = 6;
    public static int attrInt063 = 24;
    public static int attrInt064 = 25;
    public static int attrInt065 = 4;
    public static int attrInt383 = 6;
    public static int attrInt067 = 35;
    public static int attrInt068 = 0;
    public static int attrInt069 = 6;
    public static int attrInt070 = 1;
    public static int attrInt071 = 1;
    public static int attrInt072 = 12;
    public static int attrInt073 = 5;
    public static int attrInt074 = 1;
    /**
     * If a value such as this 60 is ever used as a position in one of the arrays below, it must be
     * smaller than that array's length or the access throws ArrayIndexOutOfBoundsException.
     * styleableIds96 has 125 entries, so 60 is a valid position there, while styleableIds01 has
     * only 29, so its positions run from 0 to 28 and 60 falls outside.
     */
    public static int attrInt075 = 60;
    public static int attrInt384 = 13;
    public static int attrInt077 = 0;
    public static int attrInt078 = 31;
    public static int attrInt385 = 6;
    public static int attrInt080 = 11;
    public static int attrInt081 = 12;
    public static int attrInt082 = 1;
    public static int attrInt083 = 3;
    public static int attrInt084 = 4;
    public static int attrInt085 = 8;
    public static int attrInt386 = 2;
    public static int attrInt087 = 8;
    public static int attrInt088 = 47;
    public static int attrInt089 = 7;
    public static int attrInt090 = 11;
    public static int attrInt387 = 10;
    public static int attrInt092 = 6;
    public static int attrInt093 = 1;
    public static int attrInt094 = 0;
    public static int attrInt095 = 0;
    public static int attrInt096 = 3;
    public static int attrInt097 = 44;
    public static int attrInt098 = 6;
    public static int attrInt099 = 14;
    public static int attrInt100 = 9;
    public static int attrInt101 = 4;
    public static int attrInt102 = 5;
    public static int attrInt103 = 13;
    public static int attrInt104 = 13;
    public static int attrInt105 = 38;
    public static int attrInt106 = 4;
    public static int attrInt107 = 9;
    public static int attrInt108 = 0;
    public static int attrInt109 = 5;
    public static int attrInt110 = 40;
    /**
     * attrInt110 on the line above also holds 40, but the two fields are separate variables and
     * stay independent when either is reassigned.
     */
    public static int attrInt388 = 40;
    public static int attrInt112 = 6;
    public static int attrInt113 = 8;
    public static int attrInt114 = 9;
    public static int attrInt115 = 2;
    public static int attrInt116 = 7;
    public static int attrInt117 = 0;
    public static int attrInt118 = 5;
    public static int attrInt119 = 24;
    public static int attrInt120 = 5;
    public static int attrInt121 = 37;
    public static int attrInt122 = 10;
    public static int attrInt123 = 16;
    public static int attrInt124 = 11;
    public static int attrInt125 = 15;
    public static int attrInt126 = 0;
    public static int attrInt127 = 0;
    public static int attrInt128 = 0;
    public static int attrInt129 = 21;
    public static int attrInt130 = 19;
    /**
     * 61 is the largest value among the int fields and 0 the smallest. None is negative, so each
     * passes a check of value >= 0, but not necessarily an upper bound tied to a particular
     * array's length.
     */
    public static int attrInt131 = 61;
    public static int attrInt132 = 5;
    public static int attrInt133 = 9;
    public static int attrInt134 = 5;
    public static int attrInt135 = 16;
    public static int attrInt136 = 0;
    public static int attrInt137 = 4;
    public static int attrInt138 = 2;
    public static int attrInt139 = 1;
    public static int attrInt140 = 12;
    public static int attrInt141 = 6;
    public static int attrInt142 = 1;
    public static int attrInt143 = 14;
    public static int attrInt389 = 4;
    public static int attrInt145 = 4;
    public static int attrInt146 = 1;
    public static int attrInt147 = 2;
    public static int attrInt148 = 1;
    public static int attrInt149 = 27;
    public static int attrInt150 = 14;
    public static int attrInt151 = 12;
    public static int attrInt152 = 7;
    public static int attrInt153 = 34;
    public static int attrInt154 = 17;
    public static int attrInt155 = 9;
    public static int attrInt156 = 18;
    public static int attrInt157 = 21;
    public static int attrInt158 = 1;
    public static int attrInt390 = 30;
    public static int attrInt160 = 10;
    public static int attrInt161 = 2;
    public static int attrInt162 = 0;
    public static int attrInt391 = 1;
    public static int attrInt164 = 15;
    public static int attrInt165 = 2;
    public static int attrInt166 = 1;
    public static int attrInt167 = 3;
    public static int attrInt168 = 3;
    public static int attrInt169 = 3;
    public static int attrInt170 = 5;
    public static int attrInt171 = 4;
    public static int attrInt172 = 11;
    public static int attrInt173 = 14;
    public static int attrInt174 = 21;
    public static int attrInt175 = 0;
    public static int attrInt176 = 8;
    public static int attrInt177 = 7;
    public static int attrInt178 = 16;
    public static int attrInt179 = 6;
    public static int attrInt180 = 1;
    public static int attrInt181 = 1;
    public static int attrInt182 = 1;
    public static int attrInt183 = 4;
    public static int attrInt184 = 11;
    public static int attrInt185 = 6;
    public static int attrInt186 = 1;
    public static int attrInt187 = 8;
    public static int attrInt188 = 6;
    public static int attrInt189 = 5;
    public static int attrInt190 = 9;
    public static int attrInt191 = 3;
    public static int attrInt192 = 0;
    public static int attrInt193 = 8;
    public static int attrInt194 = 15;
    public static int attrInt195 = 58;
    public static int attrInt196 = 10;
    public static int attrInt197 = 33;
    public static int attrInt198 = 5;
    public static int attrInt199 = 0;
    public static int attrInt200 = 7;
    public static int attrInt201 = 9;
    public static int attrInt202 = 39;
    public static int attrInt203 = 3;
    public static int attrInt204 = 7;
    public static int attrInt392 = 4;
    public static int attrInt206 = 4;
    public static int attrInt393 = 2;
    public static int attrInt394 = 8;
    public static int attrInt209 = 11;
    public static int attrInt210 = 0;
    public static int attrInt211 = 1;
    public static int attrInt212 = 2;
    public static int attrInt213 = 20;
    public static int attrInt214 = 15;
    public static int attrInt395 = 4;
    public static int attrInt216 = 12;
    public static int attrInt217 = 23;
    public static int attrInt218 = 16;
    public static int attrInt219 = 32;
    public static int attrInt220 = 7;
    public static int attrInt221 = 39;
    public static int attrInt222 = 4;
    public static int attrInt223 = 32;
    public static int attrInt224 = 8;
    public static int attrInt225 = 0;
    public static int attrInt226 = 30;
    public static int attrInt227 = 5;
    public static int attrInt228 = 5;
    public static int attrInt229 = 15;
    public static int attrInt230 = 0;
    public static int attrInt231 = 6;
    public static int attrInt232 = 3;
    public static int attrInt233 = 0;
    public static int attrInt234 = 3;
    public static int attrInt235 = 14;
    public static int attrInt236 = 13;
    public static int attrInt237 = 12;
    public static int attrInt238 = 9;
    public static int attrInt239 = 2;
    public static int attrInt240 = 3;
    public static int attrInt241 = 7;
    public static int attrInt242 = 7;
    public static int attrInt243 = 14;
    public static int attrInt244 = 16;
    public static int attrInt245 = 1;
    public static int attrInt246 = 2;
    public static int attrInt247 = 17;
    public static int attrInt248 = 9;
    public static int attrInt249 = 7;
    public static int attrInt250 = 3;
    public static int attrInt251 = 0;
    public static int attrInt252 = 2;
    public static int attrInt253 = 10;
    public static int attrInt254 = 3;
    public static int attrInt255 = 20;
    public static int attrInt256 = 51;
    public static int attrInt257 = 1;
    public static int attrInt258 = 38;
    public static int attrInt259 = 17;
    public static int attrInt260 = 29;
    public static int attrInt261 = 1;
    public static int attrInt262 = 25;
    public static int attrInt263 = 35;
    public static int attrInt264 = 8;
    public static int attrInt265 = 19;
    public static int attrInt266 = 26;
    public static int attrInt267 = 4;
    public static int attrInt268 = 36;
    public static int attrInt269 = 4;
    public static int attrInt270 = 7;
    public static int attrInt271 = 4;
    public static int attrInt272 = 8;
    public static int attrInt273 = 15;
    public static int attrInt274 = 50;
    public static int attrInt275 = 10;
    public static int attrInt276 = 0;
    public static int attrInt277 = 34;
    public static int attrInt278 = 9;
    public static int attrInt279 = 10;
    public static int attrInt280 = 6;
    public static int attrInt281 = 22;
    public static int attrInt282 = 0;
    public static int attrInt283 = 15;
    public static int attrInt284 = 10;
    public static int attrInt285 = 2;
    public static int attrInt286 = 0;
    public static int attrInt287 = 55;
    public static int attrInt288 = 7;
    public static int attrInt289 = 48;
    public static int attrInt290 = 0;
    public static int attrInt291 = 2;
    public static int attrInt292 = 46;
    public static int attrInt293 = 0;
    public static int attrInt294 = 4;
    public static int attrInt295 = 45;
    public static int attrInt296 = 13;
    public static int attrInt297 = 2;
    public static int attrInt298 = 9;
    public static int attrInt299 = 8;
    public static int attrInt300 = 1;
    public static int attrInt301 = 14;
    public static int attrInt302 = 0;
    public static int attrInt303 = 4;
    public static int attrInt304 = 2;
    public static int attrInt305 = 49;
    public static int attrInt306 = 26;
    public static int attrInt307 = 9;
    public static int attrInt308 = 12;
    public static int attrInt309 = 0;
    public static int attrInt310 = 41;
    public static int attrInt311 = 4;
    public static int attrInt312 = 8;
    public static int attrInt313 = 0;
    public static int attrInt314 = 0;
    public static int attrInt315 = 24;
    public static int attrInt316 = 0;
    public static int attrInt317 = 6;
    public static int attrInt318 = 8;
    public static int attrInt319 = 18;
    public static int attrInt320 = 11;
    public static int attrInt321 = 10;
    public static int attrInt322 = 22;
    public static int attrInt323 = 10;
    public static int attrInt324 = 0;
    public static int attrInt325 = 12;
    public static int attrInt326 = 3;
    public static int attrInt327 = 3;
    public static int attrInt328 = 23;
    public static int attrInt329 = 1;
    public static int attrInt330 = 3;
    public static int attrInt331 = 4;
    public static int attrInt332 = 18;
    public static int attrInt333 = 0;
    public static int attrInt334 = 33;
    public static int attrInt335 = 3;
    public static int attrInt336 = 1;
    public static int attrInt337 = 2;
    public static int attrInt338 = 9;
    public static int attrInt339 = 59;
    public static int attrInt340 = 0;
    public static int attrInt341 = 11;
    public static int attrInt342 = 13;
    public static int attrInt343 = 57;
    public static int attrInt344 = 56;
    public static int attrInt345 = 3;
    public static int attrInt346 = 28;
    public static int attrInt347 = 16;
    public static int attrInt348 = 0;
    public static int attrInt349 = 6;
    public static int attrInt350 = 1;
    public static int attrInt351 = 1;
    public static int attrInt352 = 23;
    public static int attrInt353 = 3;
    public static int attrInt354 = 10;
    public static int attrInt355 = 17;
    public static int attrInt356 = 3;
    public static int attrInt357 = 15;
    public static int attrInt358 = 2;
    public static int attrInt359 = 8;
    public static int attrInt360 = 31;
    public static int attrInt361 = 3;
    public static int attrInt362 = 5;
    public static int attrInt363 = 17;
    public static int attrInt364 = 6;
    public static int attrInt365 = 20;
    public static int attrInt366 = 4;
    public static int attrInt367 = 7;
    public static int attrInt368 = 13;
    public static int attrInt369 = 5;
    public static int attrInt370 = 0;
    public static int attrInt371 = 2;
    public static int attrInt372 = 9;
    public static int attrInt373 = 6;
    public static int attrInt374 = 2;
    public static int attrInt375 = 54;
    public static int attrInt376 = 2;
    public static int attrInt377 = 3;
    public static int attrInt378 = 0;
    public static int attrInt379 = 1;
    public static int attrInt380 = 7;
    public static int attrInt381 = 1;
    /**
     * The int initializers are plain literals that depend on nothing else, so their order in the
     * class does not affect the values they end up with. The arrays below are initialized after
     * these fields, also in the order written.
     */
    public static int attrInt382 = 1;

    /**
     * Each non-empty array in this class lists its entries in strictly ascending order with no
     * repeats. Here 29 entries run from 2130903098 up to 2130903835, so a value's position equals
     * the number of smaller values in the array. The same value can sit at different positions in
     * different arrays: 2130903321 is at position 12 here but at position 1 in styleableIds20, so
     * a position taken from one array does not carry over to another. Inserting a value shifts
     * every later entry up by one.
     */
    public static int[] styleableIds01 = new int[]{2130903098, 2130903105, 2130903106, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903280, 2130903296, 2130903297, 2130903321, 2130903407, 2130903413, 2130903419, 2130903420, 2130903423, 2130903433, 2130903447, 2130903554, 2130903610, 2130903653, 2130903660, 2130903661, 2130903735, 2130903738, 2130903825, 2130903835};
    /**
     * Each array initializer runs once, so this field refers to a single array object for the life
     * of the loaded class. Code that copied the reference keeps that object even if the field is
     * later reassigned, while writing an element through any reference changes what every holder
     * sees. With one entry, 0 is the only valid position.
     */
    public static int[] styleableIds02 = new int[]{16842931};
    public static int[] styleableIds03 = new int[]{16843071};
    /**
     * An empty array, not null: its length is 0, a loop over it runs zero times, and reading any
     * position, including 0, throws ArrayIndexOutOfBoundsException.
     */
    public static int[] styleableIds04 = new int[]{};
    /**
     * Its first two entries, 2130903098 and 2130903105, are also the first two of styleableIds01,
     * but the arrays are separate objects and the third entries already differ: 2130903204 here
     * against 2130903106 there.
     */
    public static int[] styleableIds05 = new int[]{2130903098, 2130903105, 2130903204, 2130903407, 2130903738, 2130903835};
    public static int[] styleableIds06 = new int[]{2130903340, 2130903434};
    /**
     * Entries of two magnitudes are mixed, and within every array those near 16.8 million come
     * before those near 2.13 billion, which keeps the ascending order. The largest entry in the
     * class, 2130903887 in styleableIds53, is still below Integer.MAX_VALUE of 2147483647, so
     * every entry fits in an int.
     */
    public static int[] styleableIds07 = new int[]{16842994, 2130903152, 2130903153, 2130903543, 2130903544, 2130903607, 2130903699, 2130903701};
    /**
     * Holds the same six values in the same order as styleableIds79, yet the two are distinct
     * arrays: == between them is false, java.util.Arrays.equals is true, and overwriting an
     * element of one leaves the other unchanged.
     */
    public static int[] styleableIds08 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleableIds09 = new int[]{16842960, 16843161};
    public static int[] styleableIds10 = new int[]{16843161, 16843849, 16843850, 16843851};
    public static int[] styleableIds11 = new int[]{16842964, 16843919, 16844096, 2130903321, 2130903341, 2130903534, 2130903535, 2130903729};
    public static int[] styleableIds12 = new int[]{2130903723, 2130903724, 2130903726, 2130903727};
    /**
     * Two consecutive values, so position 0 holds the smaller and position 1 the value one above
     * it.
     */
    public static int[] styleableIds13 = new int[]{2130903532, 2130903533};
    public static int[] styleableIds14 = new int[]{16843033, 2130903714, 2130903823, 2130903824};
    public static int[] styleableIds95 = new int[]{16843074, 2130903820, 2130903821, 2130903822};
    public static int[] styleableIds16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] styleableIds17 = new int[]{16842804, 2130903092, 2130903093, 2130903094, 2130903095, 2130903096, 2130903305, 2130903306, 2130903307, 2130903308, 2130903310, 2130903311, 2130903312, 2130903313, 2130903363, 2130903385, 2130903393, 2130903468, 2130903537, 2130903778, 2130903806};
    /**
     * With 125 entries, at positions 0 to 124, this is the longest array in the class. Its first
     * two entries are of the smaller magnitude and the remaining 123 of the larger.
     */
    public static int[] styleableIds96 = new int[]{16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903091, 2130903128, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903154, 2130903155, 2130903167, 2130903174, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903223, 2130903224, 2130903230, 2130903252, 2130903293, 2130903294, 2130903295, 2130903298, 2130903300, 2130903315, 2130903316, 2130903318, 2130903319, 2130903320, 2130903419, 2130903432, 2130903539, 2130903540, 2130903541, 2130903542, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903630, 2130903631, 2130903632, 2130903652, 2130903654, 2130903664, 2130903666, 2130903667, 2130903668, 2130903684, 2130903685, 2130903686, 2130903687, 2130903711, 2130903712, 2130903745, 2130903789, 2130903791, 2130903792, 2130903793, 2130903795, 2130903796, 2130903797, 2130903798, 2130903801, 2130903802, 2130903837, 2130903838, 2130903839, 2130903840, 2130903866, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883, 2130903884};
    public static int[] styleableIds19 = new int[]{2130903099, 2130903109, 2130903111, 2130903421, 2130903580, 2130903613, 2130903865};
    public static int[] styleableIds20 = new int[]{2130903107, 2130903321, 2130903351, 2130903352, 2130903353, 2130903354, 2130903355, 2130903414, 2130903624, 2130903626, 2130903627};
    public static int[] styleableIds21 = new int[]{2130903107, 2130903321, 2130903439, 2130903442, 2130903444, 2130903445, 2130903448, 2130903460, 2130903461, 2130903462, 2130903467, 2130903588};
    public static int[] styleableIds22 = new int[]{16843840, 2130903107, 2130903118, 2130903119, 2130903120, 2130903121, 2130903122, 2130903124, 2130903125, 2130903126, 2130903399, 2130903689, 2130903692};
    public static int[] styleableIds23 = new int[]{2130903079};
    /**
     * Starts with 16843071, the single entry of styleableIds03, followed by 16843072 and eleven
     * larger values, for 13 entries in total.
     */
    public static int[] styleableIds24 = new int[]{16843071, 16843072, 2130903158, 2130903159, 2130903160, 2130903162, 2130903163, 2130903164, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249};
    public static int[] styleableIds25 = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903170, 2130903171, 2130903172, 2130903173, 2130903175, 2130903176, 2130903177, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903190, 2130903191, 2130903192, 2130903194, 2130903197, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903203, 2130903332, 2130903412, 2130903424, 2130903428, 2130903675, 2130903689, 2130903692, 2130903696, 2130903803, 2130903807};
    public static int[] styleableIds26 = new int[]{2130903169, 2130903186, 2130903187, 2130903188, 2130903688, 2130903702, 2130903703};
    public static int[] styleableIds27 = new int[]{2130903207, 2130903208, 2130903250, 2130903342, 2130903343, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903583, 2130903679, 2130903681, 2130903730, 2130903825, 2130903826, 2130903836};
    public static int[] styleableIds28 = new int[]{2130903476, 2130903477};
    public static int[] styleableIds29 = new int[]{16843173, 16843551, 2130903080};
    public static int[] styleableIds30 = new int[]{16843015, 2130903150, 2130903156, 2130903157};
    public static int[] styleableIds31 = new int[]{2130903464, 2130903728};
    /**
     * Starts with 16842931, the only entry of styleableIds02, which also opens styleableIds46.
     * Position 0 holds that value in all three arrays, but the remaining entries of each differ.
     */
    public static int[] styleableIds32 = new int[]{16842931, 2130903473, 2130903474, 2130903475, 2130903520, 2130903529, 2130903530};
    public static int[] styleableIds33 = new int[]{2130903088, 2130903089, 2130903112, 2130903209, 2130903309, 2130903398, 2130903710, 2130903810};
    public static int[] styleableIds34 = new int[]{2130903321, 2130903349, 2130903412, 2130903696, 2130903700};
    public static int[] styleableIds35 = new int[]{2130903116, 2130903117};
    public static int[] styleableIds36 = new int[]{16842766, 2130903107, 2130903108, 2130903127, 2130903321, 2130903332, 2130903356, 2130903357, 2130903412, 2130903422, 2130903582, 2130903659, 2130903675, 2130903689, 2130903692, 2130903696, 2130903862};
    public static int[] styleableIds37 = new int[]{2130903116};
    public static int[] styleableIds38 = new int[]{2130903456, 2130903538};
    public static int[] styleableIds39 = new int[]{2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391};
    public static int[] styleableIds40 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903384, 2130903392, 2130903393, 2130903394, 2130903861};
    public static int[] styleableIds41 = new int[]{16843017, 16843264, 2130903395};
    /**
     * All 12 entries are of the smaller magnitude, so unlike most arrays here it holds no value
     * above 16844051.
     */
    public static int[] styleableIds42 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] styleableIds43 = new int[]{16843173, 16844052};
    public static int[] styleableIds44 = new int[]{2130903624, 2130903626, 2130903627};
    public static int[] styleableIds45 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903297, 2130903299, 2130903587, 2130903695};
    public static int[] styleableIds46 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] styleableIds47 = new int[]{16843436, 16843437};
    public static int[] styleableIds48 = new int[]{2130903100, 2130903101, 2130903102, 2130903103};
    public static int[] styleableIds49 = new int[]{2130903557, 2130903558, 2130903559, 2130903560, 2130903561};
    public static int[] styleableIds50 = new int[]{16843296};
    public static int[] styleableIds51 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903107, 2130903108, 2130903259, 2130903321, 2130903423, 2130903425, 2130903426, 2130903427, 2130903429, 2130903430, 2130903675, 2130903689, 2130903692, 2130903731, 2130903732};
    public static int[] styleableIds52 = new int[]{2130903168, 2130903688, 2130903703};
    public static int[] styleableIds53 = new int[]{16843277, 2130903283, 2130903284, 2130903285, 2130903286, 2130903665, 2130903885, 2130903886, 2130903887};
    public static int[] styleableIds54 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903440, 2130903449, 2130903450, 2130903457, 2130903458, 2130903462};
    public static int[] styleableIds55 = new int[]{16843237, 2130903161, 2130903170, 2130903172, 2130903675, 2130903689, 2130903692, 2130903725, 2130903731, 2130903732};
    public static int[] styleableIds56 = new int[]{2130903156, 2130903863};
    /**
     * Identical in content to styleableIds56 on the line above, two entries each, while remaining
     * a separate array object.
     */
    public static int[] styleableIds57 = new int[]{2130903156, 2130903863};
    /**
     * 2130903689 and 2130903692 occur together in several longer arrays, for example at positions
     * 11 and 12 in styleableIds22, but here they sit at 0 and 1. Code that moves between arrays
     * must look positions up in each array rather than reuse them.
     */
    public static int[] styleableIds58 = new int[]{2130903689, 2130903692};
    public static int[] styleableIds59 = new int[]{16844159, 2130903537};
    public static int[] styleableIds60 = new int[]{16842804, 16844159, 2130903537};
    public static int[] styleableIds61 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Of its 23 entries, the first 13 are of the smaller magnitude and the last 10 of the larger,
     * so the boundary between the two falls between positions 12 and 13.
     */
    public static int[] styleableIds97 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903073, 2130903081, 2130903238, 2130903429, 2130903430, 2130903614, 2130903694, 2130903842};
    public static int[] styleableIds63 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903658, 2130903733};
    public static int[] styleableIds64 = new int[]{16842964, 16842973, 16843039, 2130903321, 2130903406, 2130903439, 2130903441, 2130903443, 2130903444, 2130903445, 2130903446, 2130903449, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903459, 2130903462, 2130903588};
    public static int[] styleableIds65 = new int[]{16843126, 16843465, 2130903621};
    public static int[] styleableIds66 = new int[]{2130903722};
    public static int[] styleableIds67 = new int[]{2130903864};
    public static int[] styleableIds68 = new int[]{2130903623, 2130903629};
    public static int[] styleableIds69 = new int[]{16842948, 16842987, 16842993, 2130903358, 2130903359, 2130903360, 2130903361, 2130903362, 2130903472, 2130903674, 2130903709, 2130903715};
    public static int[] styleableIds70 = new int[]{2130903435};
    public static int[] styleableIds71 = new int[]{2130903123};
    public static int[] styleableIds72 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903197, 2130903231, 2130903288, 2130903403, 2130903431, 2130903469, 2130903662, 2130903663, 2130903682, 2130903683, 2130903734, 2130903742, 2130903868};
    /**
     * The ten entries are consecutive except that 2130903259 is absent. From 2130903260 onward,
     * each entry's position is one less than its offset from the first value: 2130903260 is 6
     * above 2130903254 but sits at position 5.
     */
    public static int[] styleableIds73 = new int[]{2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903260, 2130903261, 2130903262, 2130903263, 2130903264};
    public static int[] styleableIds74 = new int[]{2130903689, 2130903692, 2130903731, 2130903732};
    public static int[] styleableIds75 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903404, 2130903405, 2130903465, 2130903466, 2130903811, 2130903812, 2130903813, 2130903817, 2130903818, 2130903819, 2130903847, 2130903848, 2130903849, 2130903850};
    public static int[] styleableIds76 = new int[]{2130903706, 2130903707, 2130903708};
    public static int[] styleableIds77 = new int[]{16843039, 2130903072, 2130903084, 2130903104, 2130903107, 2130903108, 2130903321, 2130903578};
    public static int[] styleableIds78 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903653};
    public static int[] styleableIds79 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its single value 16843161 is also the second entry of styleableIds09 and the first of
     * styleableIds10. Position 0 is the only valid index here.
     */
    public static int[] styleableIds80 = new int[]{16843161};
    public static int[] styleableIds81 = new int[]{16843044, 16843045, 16843074, 2130903698, 2130903713, 2130903743, 2130903744, 2130903746, 2130903814, 2130903815, 2130903816, 2130903846, 2130903851, 2130903852};
    /**
     * Its only entry, 2130903863, is also the entry at position 1 in both styleableIds56 and
     * styleableIds57.
     */
    public static int[] styleableIds82 = new int[]{2130903863};
    public static int[] styleableIds83 = new int[]{16842754, 16842994, 16843087};
    /**
     * Runs consecutively from 2130903747 to 2130903772 except that 2130903769 is absent, giving 25
     * entries. Up to 2130903768 a position equals the value minus 2130903747, yet 2130903770 sits
     * at position 22 rather than 23, so in general positions cannot be computed from values.
     */
    public static int[] styleableIds84 = new int[]{2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903770, 2130903771, 2130903772};
    public static int[] styleableIds85 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903385, 2130903393, 2130903778, 2130903806};
    public static int[] styleableIds86 = new int[]{2130903804};
    /**
     * 62 entries, at positions 0 to 61, making this the second longest array here; its three
     * smaller-magnitude values come first.
     */
    public static int[] styleableIds87 = new int[]{16842766, 16842906, 16843088, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903270, 2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903338, 2130903339, 2130903408, 2130903409, 2130903410, 2130903411, 2130903415, 2130903416, 2130903417, 2130903418, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903647, 2130903648, 2130903649, 2130903655, 2130903656, 2130903657, 2130903689, 2130903692, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903739, 2130903740, 2130903741};
    public static int[] styleableIds88 = new int[]{16842804, 2130903330, 2130903331};
    public static int[] styleableIds89 = new int[]{16842927, 16843072, 2130903151, 2130903205, 2130903206, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903554, 2130903555, 2130903579, 2130903588, 2130903608, 2130903609, 2130903653, 2130903735, 2130903736, 2130903737, 2130903825, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834};
    public static int[] styleableIds90 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903107};
    public static int[] styleableIds91 = new int[]{16842752, 16842970, 2130903625, 2130903628, 2130903808};
    public static int[] styleableIds92 = new int[]{16842964, 2130903107, 2130903108};
    /**
     * A single entry, 16842948, which also appears at position 1 of styleableIds45 and at position
     * 0 of styleableIds69; reading position 0 is the only valid access here.
     */
    public static int[] styleableIds93 = new int[]{16842948};
    /**
     * The last array, with three ascending entries. 16842960 at its position 0 is also the first
     * entry of styleableIds09, the second of styleableIds61 and the third of styleableIds97.
     */
    public static int[] styleableIds94 = new int[]{16842960, 16842994, 16842995};


}
