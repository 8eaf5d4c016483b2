/*
 * Maps menu names to resource ID numbers as static, non-final int fields, so readers see the value
 * stored at the time of the read. Declaration order is unrelated to the numbers.
 */
package app.res;

// 资源 ID
public abstract class MenuResources {
    public static int menu_activity = 2131427330;
    public static int menu_user_info = 2131427343;
    public static int menu_learning = 2131427331;
    public static int menu_main = 2131427333;
    public static int menu_user_score = 2131427346;
    public static int menu_selection = 2131427355;
    public static int menu_rank = 2131427344;
    public static int menu_my = 2131427334;
    public static int menu_selection_part = 2131427353;
    public static int menu_setting = 2131427351;
    public static int menu_search = 2131427341;
    public static int menu_test = 2131427328;
    public static int menu_video = 2131427335;
    public static int menu_referral = 2131427340;
    public static int menu_test_result = 2131427352;
    public static int menu_practice = 2131427339;
    public static int menu_test_part = 2131427345;
    public static int menu_selection_preview = 2131427349;
    public static int menu_region = 2131427342;
    /**
     * menu_user_profile is 2131427452, while every other entry lies between 2131427328 (menu_test)
     * and 2131427355 (menu_selection).
     */
    public static int menu_user_profile = 2131427452;
    public static int menu_rank_order_cloud = 2131427347;
    public static int menu_upgrade = 2131427350;
}
