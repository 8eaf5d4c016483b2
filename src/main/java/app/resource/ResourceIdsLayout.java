/*
 * Holds twenty-one public static int fields, each initialized to the number embedded in its name.
 * Any code may read or reassign them, and all readers share one value per loaded class.
 */
package app.resource;

public abstract class ResourceIdsLayout {
    /**
     * Declaration order is not numeric: 2131492871 is followed by 2131492887 and then 2131492872,
     * so no code may assume ascending fields.
     */
    public static int res_2131492871 = 2131492871;
    public static int res_2131492887 = 2131492887;
    public static int res_2131492872 = 2131492872;
    public static int res_2131492875 = 2131492875;
    public static int res_2131492890 = 2131492890;
    public static int res_2131492898 = 2131492898;
    public static int res_2131492888 = 2131492888;
    public static int res_2131492876 = 2131492876;
    public static int res_2131492897 = 2131492897;
    public static int res_2131492895 = 2131492895;
    public static int res_2131492885 = 2131492885;
    public static int res_2131492865 = 2131492865;
    public static int res_2131492877 = 2131492877;
    public static int res_2131492884 = 2131492884;
    public static int res_2131492896 = 2131492896;
    public static int res_2131492879 = 2131492879;
    public static int res_2131492889 = 2131492889;
    public static int res_2131492893 = 2131492893;
    public static int res_2131492886 = 2131492886;
    public static int res_2131492891 = 2131492891;
    public static int res_2131492894 = 2131492894;
}
