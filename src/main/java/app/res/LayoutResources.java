/*
 * Maps screen, fragment, list-item and ad layout names to resource ID numbers through static,
 * non-final int fields. The abstract class holds no other state, so every use reads a field by
 * name and hands its number on.
 */
package app.res;

// 资源 ID
public abstract class LayoutResources {
    public static int activity_ad_loading = 2130903043;
    public static int activity_main = 2130903069;
    public static int activity_learning = 2130903045;
    public static int learning_category_indicator = 2130903046;
    public static int activity_user_score = 2130903077;
    /**
     * ad_square and ad_rectangle share names with fields in DimenResources but hold other numbers,
     * so the class prefix picks the layout rather than the size.
     */
    public static int ad_square = 2130903684;
    public static int view_info = 2130903838;
    public static int activity_test = 2130903213;
    public static int search_empty = 2130903712;
    public static int preview_container = 2130903546;
    public static int activity_userinfo = 2130903070;
    public static int search = 2130903666;
    public static int activity_learning_part = 2130903047;
    public static int activity_search = 2130903212;
    public static int fragment_home = 2130903167;
    /**
     * Names pair a whole screen with a *_part entry, such as activity_test (2130903213) and
     * activity_test_part (2130903215); each is its own number, so using one in place of the other
     * picks a different layout.
     */
    public static int activity_test_part = 2130903215;
    public static int test_progress = 2130903063;
    public static int rank_list = 2130903664;
    public static int activity_exit_dialog = 2130903042;
    public static int activity_splash_ad = 2130903049;
    public static int activity_rank = 2130903230;
    public static int fragment_me = 2130903320;
    public static int activity_practice = 2130903052;
    public static int activity_region = 2130903210;
    public static int view_info_part = 2130903837;
    public static int activity_launch = 2130903050;
    public static int activity_upgrade = 2130903076;
    public static int activity_selection = 2130903223;
    public static int category_indicator_image = 2130903295;
    public static int activity_info = 2130903091;
    public static int fragment_video = 2130903315;
    public static int my_score_list_item = 2130903545;
    public static int activity_setting = 2130903067;
    public static int search_item = 2130903631;
    public static int ad_rectangle = 2130903432;
    public static int activity_selection_part = 2130903214;
    public static int test_progress_indicator = 2130903802;
    public static int activity_test_result = 2130903078;
    public static int activity_splash = 2130903154;
    public static int search_popular = 2130903685;
    public static int test_texts = 2130903745;
}
