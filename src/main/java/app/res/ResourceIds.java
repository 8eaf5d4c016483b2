/*
 * Holds two kinds of public static data: a long run of int fields with small non-negative values,
 * written mostly in hex, and forty-two int arrays of large id numbers. The class declares no
 * methods, so nothing in it computes or checks anything, and readers take the values directly
 * through the class name. The fields range from 0 to 0x7c (124). A field works as a position only
 * in an array long enough to hold it, so pairing a field with a shorter array throws
 * ArrayIndexOutOfBoundsException. No field or array is final, so any code can reassign one and
 * every reader sees the change.
 */
package app.res;

/**
 * Attribute id arrays and the attribute indexes that refer into them.
 */
public abstract class ResourceIds
{
    /**
     * Each intValue field is a plain static int, not a compile-time constant. Because it is not
     * final, its value is read at run time, and a write from anywhere changes it for all later
     * readers. A value of 0 selects the first slot of any non-empty array, but resourceIdSet04 has
     * no slots, so even 0 fails there.
     */
    public static int intValue001 = 0;
    /**
     * Hex spellings with and without a leading zero give the same number: 0xe here and 0x0e in
     * intValue099 are both 14, so fields that look different can be equal.
     */
    public static int intValue002 = 0xe;
    public static int intValue003 = 0xf;
    public static int intValue004 = 0x6;
    /**
     * 0x16 is 22, the last slot of resourceIdSet28's 23 entries. resourceIdSet01, resourceIdSet39
     * and resourceIdSet15 also reach it, while a 21-entry array such as resourceIdSet14 would
     * throw at this value.
     */
    public static int intValue005 = 0x16;
    public static int intValue006 = 0;
    /**
     * 0x7b is 123. Among the arrays declared here, only resourceIdSet15, with 125 entries, has a
     * slot this high.
     */
    public static int intValue007 = 0x7b;
    public static int intValue008 = 0x3;
    public static int intValue009 = 0x9;
    public static int intValue010 = 0;
    public static int intValue011 = 0xc;
    public static int intValue012 = 0x2;
    public static int intValue013 = 0xa;
    public static int intValue014 = 0x7;
    public static int intValue015 = 0x1;
    public static int intValue016 = 0xe;
    public static int intValue017 = 0x5;
    public static int intValue018 = 0x2;
    public static int intValue019 = 0x4;
    public static int intValue020 = 0x5;
    public static int intValue021 = 0x1;
    public static int intValue022 = 0x2;
    public static int intValue023 = 0x4;
    public static int intValue024 = 0x6;
    public static int intValue025 = 0;
    public static int intValue026 = 0x3;
    public static int intValue027 = 0x6;
    public static int intValue028 = 0x1;
    public static int intValue029 = 0x8;
    public static int intValue030 = 0x3;
    public static int intValue031 = 0x4;
    /**
     * 0x14 is 20, exactly the last slot of resourceIdSet14's 21 entries. Arrays of 20 entries or
     * fewer would throw at this value.
     */
    public static int intValue032 = 0x14;
    public static int intValue033 = 0x10;
    public static int intValue034 = 0;
    public static int intValue035 = 0x1;
    public static int intValue036 = 0x6;
    public static int intValue037 = 0;
    public static int intValue038 = 0x14;
    public static int intValue039 = 0x0d;
    public static int intValue040 = 0;
    public static int intValue041 = 0x2;
    public static int intValue042 = 0;
    public static int intValue043 = 0;
    public static int intValue044 = 0x15;
    public static int intValue045 = 0x1;
    public static int intValue046 = 0xf;
    public static int intValue047 = 0xf;
    public static int intValue048 = 0x5;
    public static int intValue049 = 0x16;
    /**
     * 0x1c is 28, the last slot of resourceIdSet01, which holds 29 ids. resourceIdSet39 and
     * resourceIdSet15 are long enough too.
     */
    public static int intValue050 = 0x1c;
    public static int intValue051 = 0x10;
    public static int intValue052 = 0xc;
    public static int intValue053 = 0x1b;
    public static int intValue054 = 0x7;
    public static int intValue055 = 0x4;
    public static int intValue056 = 0;
    public static int intValue057 = 0x8;
    public static int intValue058 = 0x10;
    public static int intValue059 = 0;
    public static int intValue060 = 0x0a;
    public static int intValue061 = 0x1;
    public static int intValue062 = 0x3;
    public static int intValue063 = 0x12;
    public static int intValue064 = 0x0c;
    public static int intValue065 = 0x0a;
    public static int intValue066 = 0x4;
    public static int intValue067 = 0x8;
    public static int intValue068 = 0x1b;
    public static int intValue069 = 0x1;
    public static int intValue070 = 0x3;
    public static int intValue071 = 0x5;
    public static int intValue072 = 0x0c;
    public static int intValue073 = 0x78;
    public static int intValue074 = 0x7;
    public static int intValue075 = 0x3;
    public static int intValue076 = 0x3;
    public static int intValue077 = 0x2;
    public static int intValue078 = 0x14;
    public static int intValue079 = 0x0b;
    public static int intValue080 = 0;
    public static int intValue081 = 0x1;
    public static int intValue082 = 0;
    public static int intValue083 = 0x5;
    public static int intValue084 = 0x4;
    public static int intValue085 = 0;
    public static int intValue086 = 0x1;
    public static int intValue087 = 0x1a;
    public static int intValue088 = 0x4;
    public static int intValue089 = 0x0d;
    public static int intValue090 = 0;
    /**
     * 0x7c is 124, the largest value among these fields, and the very last slot of
     * resourceIdSet15, whose 125 entries take positions 0 to 124. A value one higher would be out
     * of range for every array here.
     */
    public static int intValue091 = 0x7c;
    public static int intValue092 = 0x5;
    public static int intValue093 = 0x1;
    public static int intValue094 = 0x7;
    public static int intValue095 = 0;
    public static int intValue096 = 0x0d;
    /**
     * 0x1d is 29, one past resourceIdSet01's top slot of 28. It fits only resourceIdSet39 (30
     * entries, last slot 29) and resourceIdSet15.
     */
    public static int intValue097 = 0x1d;
    public static int intValue098 = 0x0b;
    public static int intValue099 = 0x0e;
    public static int intValue100 = 0x0c;
    public static int intValue101 = 0x0c;
    public static int intValue102 = 0x6;
    public static int intValue103 = 0x0d;
    /**
     * 0x54 is 84. That is above every array length except resourceIdSet15's 125, so no other array
     * here can be read at this position.
     */
    public static int intValue104 = 0x54;
    public static int intValue105 = 0x4;
    public static int intValue106 = 0;
    public static int intValue107 = 0x73;
    public static int intValue108 = 0x11;
    public static int intValue109 = 0x5;
    public static int intValue110 = 0x1;
    public static int intValue111 = 0x0a;
    public static int intValue112 = 0;
    public static int intValue113 = 0x0b;
    public static int intValue114 = 0x9;
    public static int intValue115 = 0x1;
    public static int intValue116 = 0x7;
    public static int intValue117 = 0x1;
    public static int intValue118 = 0;
    public static int intValue119 = 0x7;
    public static int intValue120 = 0x4;
    public static int intValue121 = 0x8;
    public static int intValue122 = 0x0d;
    public static int intValue123 = 0x74;
    public static int intValue124 = 0x8;
    public static int intValue125 = 0x2;
    public static int intValue126 = 0x2;
    public static int intValue127 = 0x3;
    public static int intValue128 = 0x12;
    public static int intValue129 = 0;
    public static int intValue130 = 0x13;
    public static int intValue131 = 0x9;
    public static int intValue132 = 0;
    public static int intValue133 = 0x2;
    public static int intValue134 = 0x7a;
    public static int intValue135 = 0x6;
    public static int intValue136 = 0x3;
    public static int intValue137 = 0x0e;
    public static int intValue138 = 0x3;
    public static int intValue139 = 0x0a;
    public static int intValue140 = 0x1c;
    public static int intValue141 = 0x8;
    public static int intValue142 = 0x0e;
    public static int intValue143 = 0x17;
    public static int intValue144 = 0x18;
    public static int intValue145 = 0x1;
    public static int intValue146 = 0x1;
    public static int intValue147 = 0x5;
    public static int intValue148 = 0x9;
    public static int intValue149 = 0;
    public static int intValue150 = 0x11;
    public static int intValue151 = 0x7;
    public static int intValue152 = 0x2;
    public static int intValue153 = 0x5;
    public static int intValue154 = 0;
    public static int intValue155 = 0x19;
    public static int intValue156 = 0x2;
    public static int intValue157 = 0x0b;
    public static int intValue158 = 0x0e;
    public static int intValue159 = 0x76;
    public static int intValue160 = 0x77;
    public static int intValue161 = 0x2;
    public static int intValue162 = 0x2;
    public static int intValue163 = 0x2;
    public static int intValue164 = 0x5;
    public static int intValue165 = 0x0c;
    public static int intValue166 = 0x0d;
    public static int intValue167 = 0x11;
    public static int intValue168 = 0x19;
    public static int intValue169 = 0x12;
    public static int intValue170 = 0x9;
    public static int intValue171 = 0;
    public static int intValue172 = 0x1;
    public static int intValue173 = 0x5;
    public static int intValue174 = 0x0f;
    public static int intValue175 = 0x2;
    public static int intValue176 = 0x5;
    public static int intValue177 = 0x3;
    public static int intValue178 = 0x2;
    public static int intValue179 = 0x79;
    public static int intValue180 = 0;
    public static int intValue181 = 0x2;
    public static int intValue182 = 0x2;
    public static int intValue183 = 0x0d;
    public static int intValue184 = 0x7;
    public static int intValue185 = 0x0a;
    public static int intValue186 = 0x0a;
    public static int intValue187 = 0x75;
    public static int intValue188 = 0x0b;
    public static int intValue189 = 0x3;
    public static int intValue190 = 0x6;
    public static int intValue191 = 0x4;
    public static int intValue192 = 0x4;
    public static int intValue193 = 0x4;
    public static int intValue194 = 0x8;
    public static int intValue195 = 0x0b;
    public static int intValue196 = 0x11;
    public static int intValue197 = 0x3;
    public static int intValue198 = 0x0f;
    public static int intValue199 = 0x1;
    public static int intValue200 = 0x3;
    public static int intValue201 = 0x3;
    public static int intValue202 = 0x4;
    public static int intValue203 = 0x3;
    public static int intValue204 = 0x2;
    public static int intValue205 = 0;
    public static int intValue206 = 0x1;
    public static int intValue207 = 0x16;
    public static int intValue208 = 0x1a;
    public static int intValue209 = 0x1;
    public static int intValue210 = 0x15;
    /**
     * 0x72 is 114. Together with the fields set to 0x73 through 0x7c, each value from 114 to 124
     * appears exactly once among the fields. All of them fall inside resourceIdSet15 only.
     */
    public static int intValue211 = 0x72;
    public static int intValue212 = 0x3;
    public static int intValue213 = 0x1;
    public static int intValue214 = 0x6;
    public static int intValue215 = 0x2;
    public static int intValue216 = 0x9;
    public static int intValue217 = 0x13;
    public static int intValue218 = 0x1;
    /**
     * 0x7 is 7, the last slot of the eight-entry arrays resourceIdSet07 and resourceIdSet19, and
     * still in range for every longer array.
     */
    public static int intValue219 = 0x7;

    /**
     * Holds 29 ids in ascending order, at positions 0 to 28. Values near 2130903884 stay below
     * Integer.MAX_VALUE (2147483647), so they fit in int as plain decimal literals with no cast or
     * overflow.
     */
    public static int resourceIdSet01[] = new int[] {2130903098, 2130903105, 2130903106, 2130903239, 2130903240,
            2130903241, 2130903242, 2130903243, 2130903244, 2130903280, 2130903296, 2130903297, 2130903321, 2130903407,
            2130903413, 2130903419, 2130903420, 2130903423, 2130903433, 2130903447, 2130903554, 2130903610, 2130903653,
            2130903660, 2130903661, 2130903735, 2130903738, 2130903825, 2130903835};

    /**
     * A single entry, so only position 0 is valid. The same id is also the first entry of
     * resourceIdSet25.
     */
    public static int resourceIdSet02[] = new int[] {16842931};

    /**
     * Another single-entry array, valid at position 0 only.
     */
    public static int resourceIdSet03[] = new int[] {16843071};

    /**
     * An empty array, not null: its length is 0, so loops over it run zero times without a null
     * check. Indexing it at any position, including 0, throws ArrayIndexOutOfBoundsException.
     */
    public static int resourceIdSet04[] = new int[0];

    /**
     * Six ids at positions 0 to 5. The first two equal the first two of resourceIdSet01, but the
     * arrays are separate objects, so writing an element of one leaves the other unchanged.
     */
    public static int resourceIdSet05[] = new int[] {2130903098, 2130903105, 2130903204, 2130903407, 2130903738,
            2130903835};

    public static int resourceIdSet06[] = new int[] {2130903340, 2130903434};

    public static int resourceIdSet07[] = new int[] {16842994, 2130903152, 2130903153, 2130903543, 2130903544,
            2130903607, 2130903699, 2130903701};

    /**
     * Holds the same six values in the same order as resourceIdSet35, yet the two are distinct
     * objects. == between them is false while Arrays.equals is true, and a write to one element is
     * not seen through the other.
     */
    public static int resourceIdSet08[] = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * 16843161 sits at position 1 here but at position 0 in resourceIdSet10 and resourceIdSet36.
     * The same id is therefore found at different positions depending on which array is read.
     */
    public static int resourceIdSet09[] = new int[] {16842960, 16843161};

    public static int resourceIdSet10[] = new int[] {16843161, 16843849, 16843850, 16843851};

    public static int resourceIdSet11[] = new int[] {16843033, 2130903714, 2130903823, 2130903824};

    public static int resourceIdSet12[] = new int[] {16843074, 2130903820, 2130903821, 2130903822};

    public static int resourceIdSet13[] = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};

    /**
     * Holds 21 entries at positions 0 to 20. Its first id, 16842804, is also the first entry of
     * resourceIdSet13.
     */
    public static int resourceIdSet14[] = new int[] {16842804, 2130903092, 2130903093, 2130903094, 2130903095,
            2130903096, 2130903305, 2130903306, 2130903307, 2130903308, 2130903310, 2130903311, 2130903312, 2130903313,
            2130903363, 2130903385, 2130903393, 2130903468, 2130903537, 2130903778, 2130903806};

    /**
     * At 125 entries, the longest array here, covering positions 0 to 124. It is the only array
     * that every field value, up to 0x7c, can index without going out of range.
     */
    public static int resourceIdSet15[] = new int[] {16842839, 16842926, 2130903040, 2130903041, 2130903042,
            2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051,
            2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061,
            2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
            2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903091, 2130903128, 2130903145, 2130903146,
            2130903147, 2130903148, 2130903149, 2130903154, 2130903155, 2130903167, 2130903174, 2130903210, 2130903211,
            2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903223, 2130903224, 2130903230, 2130903252,
            2130903293, 2130903294, 2130903295, 2130903298, 2130903300, 2130903315, 2130903316, 2130903318, 2130903319,
            2130903320, 2130903419, 2130903432, 2130903539, 2130903540, 2130903541, 2130903542, 2130903545, 2130903546,
            2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903630, 2130903631,
            2130903632, 2130903652, 2130903654, 2130903664, 2130903666, 2130903667, 2130903668, 2130903684, 2130903685,
            2130903686, 2130903687, 2130903711, 2130903712, 2130903745, 2130903789, 2130903791, 2130903792, 2130903793,
            2130903795, 2130903796, 2130903797, 2130903798, 2130903801, 2130903802, 2130903837, 2130903838, 2130903839,
            2130903840, 2130903866, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903881,
            2130903882, 2130903883, 2130903884};

    public static int resourceIdSet16[] = new int[] {2130903079};

    public static int resourceIdSet17[] = new int[] {16843173, 16843551, 2130903080};

    public static int resourceIdSet18[] = new int[] {16843015, 2130903150, 2130903156, 2130903157};

    public static int resourceIdSet19[] = new int[] {2130903088, 2130903089, 2130903112, 2130903209, 2130903309,
            2130903398, 2130903710, 2130903810};

    public static int resourceIdSet20[] = new int[] {2130903386, 2130903387, 2130903388, 2130903389, 2130903390,
            2130903391};

    public static int resourceIdSet21[] = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130903384,
            2130903392, 2130903393, 2130903394, 2130903861};

    public static int resourceIdSet22[] = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    /**
     * Its first id, 16843173, is also the first entry of resourceIdSet17. Both arrays place that
     * id at position 0.
     */
    public static int resourceIdSet23[] = new int[] {16843173, 16844052};

    public static int resourceIdSet24[] = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130903297,
            2130903299, 2130903587, 2130903695};

    public static int resourceIdSet25[] = new int[] {16842931, 16842996, 16842997, 16843137};

    public static int resourceIdSet26[] = new int[] {16843436, 16843437};

    public static int resourceIdSet27[] = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    /**
     * Holds 23 entries, so positions run from 0 to 22 (0x16). A field above 0x16 would be out of
     * range here.
     */
    public static int resourceIdSet28[] = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903073,
            2130903081, 2130903238, 2130903429, 2130903430, 2130903614, 2130903694, 2130903842};

    public static int resourceIdSet29[] = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130903658, 2130903733};

    public static int resourceIdSet30[] = new int[] {16843126, 16843465, 2130903621};

    public static int resourceIdSet31[] = new int[] {2130903722};

    public static int resourceIdSet32[] = new int[] {2130903623, 2130903629};

    public static int resourceIdSet33[] = new int[] {16842970, 16843039, 16843296, 16843364, 2130903197, 2130903231,
            2130903288, 2130903403, 2130903431, 2130903469, 2130903662, 2130903663, 2130903682, 2130903683, 2130903734,
            2130903742, 2130903868};

    public static int resourceIdSet34[] = new int[] {16842930, 16843126, 16843131, 16843362, 2130903653};

    public static int resourceIdSet35[] = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * A single-entry array holding the id that also appears in resourceIdSet09 and
     * resourceIdSet10. Here it is valid only at position 0.
     */
    public static int resourceIdSet36[] = new int[] {16843161};

    public static int resourceIdSet37[] = new int[] {16843044, 16843045, 16843074, 2130903698, 2130903713, 2130903743,
            2130903744, 2130903746, 2130903814, 2130903815, 2130903816, 2130903846, 2130903851, 2130903852};

    public static int resourceIdSet38[] = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903385, 2130903393, 2130903778, 2130903806};

    /**
     * Holds 30 entries at positions 0 to 29. The run 2130903239 to 2130903244 appears here at
     * positions 5 to 10 but in resourceIdSet01 at positions 3 to 8, so the same id needs a
     * different index in each array.
     */
    public static int resourceIdSet39[] = new int[] {16842927, 16843072, 2130903151, 2130903205, 2130903206,
            2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903554, 2130903555, 2130903579,
            2130903588, 2130903608, 2130903609, 2130903653, 2130903735, 2130903736, 2130903737, 2130903825, 2130903827,
            2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834};

    public static int resourceIdSet40[] = new int[] {16842752, 16842970, 2130903625, 2130903628, 2130903808};

    public static int resourceIdSet41[] = new int[] {16842964, 2130903107, 2130903108};

    /**
     * Like every multi-entry array here, it lists ids in ascending order. Inserting an id in the
     * middle of any array would shift every later entry up by one and change what each larger
     * position refers to.
     */
    public static int resourceIdSet42[] = new int[] {16842960, 16842994, 16842995};
}
