/*
 * Holds two hundred eight public static int fields, each initialized to the number that its own
 * name carries, with no methods or other logic. Any class in the program reads them through static
 * access. Because they are not final, their values are fetched from the field at run time rather
 * than copied into callers at compile time. For the same reason they cannot be used as switch case
 * labels or annotation element values. All of them are assigned in declaration order when the
 * class is first initialized.
 */
package app.resource;

public abstract class DrawableResources {
    /**
     * Declaration order is not numeric. This first value, 2131231014, is larger than the
     * 2131230788 declared right after it, so nothing may rely on the fields being sorted by value.
     */
    public static int res_2131231014 = 2131231014;
    /**
     * res_2131230787, declared much further down, holds this value minus 1, so numerically
     * adjacent values can sit far apart in the source.
     */
    public static int res_2131230788 = 2131230788;
    public static int res_2131230817 = 2131230817;
    public static int res_2131231290 = 2131231290;
    public static int res_2131231009 = 2131231009;
    public static int res_2131231284 = 2131231284;
    public static int res_2131231297 = 2131231297;
    public static int res_2131231035 = 2131231035;
    public static int res_2131231262 = 2131231262;
    public static int res_2131231298 = 2131231298;
    public static int res_2131231295 = 2131231295;
    public static int res_2131230807 = 2131230807;
    public static int res_2131231286 = 2131231286;
    public static int res_2131230808 = 2131230808;
    public static int res_2131231285 = 2131231285;
    public static int res_2131231023 = 2131231023;
    /**
     * This field and the next hold 2131231255 and 2131231254, a neighboring pair that runs
     * downward. Pairs such as res_2131231004 and res_2131231005 further down run upward.
     */
    public static int res_2131231255 = 2131231255;
    public static int res_2131231254 = 2131231254;
    public static int res_2131230955 = 2131230955;
    public static int res_2131230986 = 2131230986;
    public static int res_2131230925 = 2131230925;
    public static int res_2131231031 = 2131231031;
    public static int res_2131230934 = 2131230934;
    public static int res_2131230976 = 2131230976;
    public static int res_2131230965 = 2131230965;
    public static int res_2131231022 = 2131231022;
    public static int res_2131231272 = 2131231272;
    public static int res_2131230985 = 2131230985;
    public static int res_2131230820 = 2131230820;
    public static int res_2131230883 = 2131230883;
    public static int res_2131231075 = 2131231075;
    public static int res_2131231024 = 2131231024;
    public static int res_2131230905 = 2131230905;
    public static int res_2131231242 = 2131231242;
    public static int res_2131231210 = 2131231210;
    public static int res_2131231128 = 2131231128;
    public static int res_2131230846 = 2131230846;
    /**
     * Primitive int fields like this one compare by value with ==. Java rejects duplicate field
     * names in a class but not duplicate values, so two fields holding the same number would look
     * identical to callers.
     */
    public static int res_2131231303 = 2131231303;
    public static int res_2131230901 = 2131230901;
    public static int res_2131230933 = 2131230933;
    public static int res_2131231268 = 2131231268;
    public static int res_2131230879 = 2131230879;
    public static int res_2131231221 = 2131231221;
    public static int res_2131231249 = 2131231249;
    public static int res_2131231282 = 2131231282;
    public static int res_2131230818 = 2131230818;
    public static int res_2131230950 = 2131230950;
    public static int res_2131231222 = 2131231222;
    public static int res_2131231137 = 2131231137;
    public static int res_2131231300 = 2131231300;
    public static int res_2131231117 = 2131231117;
    public static int res_2131231098 = 2131231098;
    public static int res_2131231241 = 2131231241;
    public static int res_2131231266 = 2131231266;
    public static int res_2131231243 = 2131231243;
    public static int res_2131230908 = 2131230908;
    public static int res_2131231122 = 2131231122;
    public static int res_2131230882 = 2131230882;
    public static int res_2131231105 = 2131231105;
    public static int res_2131230809 = 2131230809;
    public static int res_2131231154 = 2131231154;
    public static int res_2131230980 = 2131230980;
    public static int res_2131230966 = 2131230966;
    public static int res_2131231296 = 2131231296;
    public static int res_2131230826 = 2131230826;
    public static int res_2131231034 = 2131231034;
    public static int res_2131230824 = 2131230824;
    public static int res_2131230913 = 2131230913;
    public static int res_2131230973 = 2131230973;
    public static int res_2131231126 = 2131231126;
    public static int res_2131231006 = 2131231006;
    /**
     * Any code may assign a new number to a public non-final field such as this one. Every later
     * reader in the same loaded class then sees the new value, while the name still states the
     * original number.
     */
    public static int res_2131231257 = 2131231257;
    public static int res_2131231097 = 2131231097;
    public static int res_2131230914 = 2131230914;
    public static int res_2131231271 = 2131231271;
    public static int res_2131230926 = 2131230926;
    public static int res_2131230964 = 2131230964;
    public static int res_2131231261 = 2131231261;
    public static int res_2131230849 = 2131230849;
    public static int res_2131231248 = 2131231248;
    public static int res_2131230915 = 2131230915;
    public static int res_2131231228 = 2131231228;
    public static int res_2131231029 = 2131231029;
    public static int res_2131231012 = 2131231012;
    public static int res_2131231016 = 2131231016;
    public static int res_2131230946 = 2131230946;
    public static int res_2131230981 = 2131230981;
    public static int res_2131231010 = 2131231010;
    public static int res_2131231102 = 2131231102;
    public static int res_2131230959 = 2131230959;
    public static int res_2131231103 = 2131231103;
    public static int res_2131231247 = 2131231247;
    public static int res_2131231301 = 2131231301;
    public static int res_2131230909 = 2131230909;
    public static int res_2131230815 = 2131230815;
    public static int res_2131231011 = 2131231011;
    public static int res_2131230974 = 2131230974;
    public static int res_2131231263 = 2131231263;
    public static int res_2131231274 = 2131231274;
    public static int res_2131230994 = 2131230994;
    public static int res_2131231281 = 2131231281;
    public static int res_2131230996 = 2131230996;
    public static int res_2131231142 = 2131231142;
    public static int res_2131230907 = 2131230907;
    public static int res_2131231113 = 2131231113;
    public static int res_2131230881 = 2131230881;
    public static int res_2131230787 = 2131230787;
    public static int res_2131230910 = 2131230910;
    public static int res_2131230978 = 2131230978;
    public static int res_2131231041 = 2131231041;
    public static int res_2131230977 = 2131230977;
    public static int res_2131230810 = 2131230810;
    public static int res_2131231229 = 2131231229;
    public static int res_2131230906 = 2131230906;
    public static int res_2131231280 = 2131231280;
    public static int res_2131231112 = 2131231112;
    public static int res_2131230873 = 2131230873;
    public static int res_2131231245 = 2131231245;
    public static int res_2131231002 = 2131231002;
    public static int res_2131231033 = 2131231033;
    public static int res_2131231040 = 2131231040;
    /**
     * To the compiler, the number in a field's name and its initializer are unrelated. Editing one
     * without the other compiles without error but leaves the name describing a different value.
     */
    public static int res_2131231027 = 2131231027;
    public static int res_2131231252 = 2131231252;
    public static int res_2131230876 = 2131230876;
    public static int res_2131230984 = 2131230984;
    public static int res_2131231025 = 2131231025;
    public static int res_2131231250 = 2131231250;
    public static int res_2131231267 = 2131231267;
    public static int res_2131230917 = 2131230917;
    public static int res_2131231008 = 2131231008;
    public static int res_2131231256 = 2131231256;
    public static int res_2131230940 = 2131230940;
    public static int res_2131230982 = 2131230982;
    public static int res_2131231109 = 2131231109;
    public static int res_2131230814 = 2131230814;
    public static int res_2131230825 = 2131230825;
    public static int res_2131231258 = 2131231258;
    public static int res_2131231264 = 2131231264;
    public static int res_2131231251 = 2131231251;
    public static int res_2131231039 = 2131231039;
    public static int res_2131230904 = 2131230904;
    public static int res_2131230812 = 2131230812;
    public static int res_2131231015 = 2131231015;
    public static int res_2131230819 = 2131230819;
    public static int res_2131231032 = 2131231032;
    public static int res_2131231020 = 2131231020;
    public static int res_2131230854 = 2131230854;
    public static int res_2131231283 = 2131231283;
    public static int res_2131231030 = 2131231030;
    public static int res_2131230874 = 2131230874;
    public static int res_2131230822 = 2131230822;
    public static int res_2131230875 = 2131230875;
    public static int res_2131231124 = 2131231124;
    public static int res_2131231129 = 2131231129;
    public static int res_2131231004 = 2131231004;
    public static int res_2131231005 = 2131231005;
    public static int res_2131231108 = 2131231108;
    public static int res_2131231017 = 2131231017;
    public static int res_2131231096 = 2131231096;
    public static int res_2131230878 = 2131230878;
    public static int res_2131230816 = 2131230816;
    /**
     * A read of any field here from another class first runs this class's initialization, which
     * executes all two hundred eight initializers in textual order.
     */
    public static int res_2131230983 = 2131230983;
    public static int res_2131231273 = 2131231273;
    public static int res_2131230958 = 2131230958;
    public static int res_2131231119 = 2131231119;
    public static int res_2131230880 = 2131230880;
    public static int res_2131230911 = 2131230911;
    public static int res_2131231265 = 2131231265;
    public static int res_2131231244 = 2131231244;
    public static int res_2131231239 = 2131231239;
    public static int res_2131231021 = 2131231021;
    public static int res_2131231007 = 2131231007;
    public static int res_2131231104 = 2131231104;
    public static int res_2131230939 = 2131230939;
    /**
     * Until initialization assigns it, each int field holds its default 0. That default is visible
     * only to a read made while the class is still being initialized.
     */
    public static int res_2131231019 = 2131231019;
    public static int res_2131231240 = 2131231240;
    public static int res_2131231260 = 2131231260;
    public static int res_2131231003 = 2131231003;
    public static int res_2131230979 = 2131230979;
    public static int res_2131231115 = 2131231115;
    public static int res_2131230877 = 2131230877;
    public static int res_2131231118 = 2131231118;
    public static int res_2131231299 = 2131231299;
    public static int res_2131231013 = 2131231013;
    public static int res_2131231028 = 2131231028;
    public static int res_2131231132 = 2131231132;
    public static int res_2131230916 = 2131230916;
    public static int res_2131231253 = 2131231253;
    public static int res_2131230848 = 2131230848;
    public static int res_2131231036 = 2131231036;
    public static int res_2131230903 = 2131230903;
    /**
     * Values must stay within the int range, up to 2147483647. A literal larger than that is a
     * compile error rather than a silent wrap.
     */
    public static int res_2131231037 = 2131231037;
    public static int res_2131231018 = 2131231018;
    public static int res_2131230912 = 2131230912;
    public static int res_2131231038 = 2131231038;
    public static int res_2131231026 = 2131231026;
    public static int res_2131230821 = 2131230821;
    public static int res_2131230823 = 2131230823;
    public static int res_2131230900 = 2131230900;
    public static int res_2131230995 = 2131230995;
    public static int res_2131230902 = 2131230902;
    public static int res_2131231269 = 2131231269;
    public static int res_2131231270 = 2131231270;
    public static int res_2131231259 = 2131231259;
    public static int res_2131231246 = 2131231246;
    public static int res_2131231163 = 2131231163;
    public static int res_2131230987 = 2131230987;
    /**
     * New entries can go after this last field. Position does not matter to Java code, which
     * reaches a static field through its name.
     */
    public static int res_2131230975 = 2131230975;
}
