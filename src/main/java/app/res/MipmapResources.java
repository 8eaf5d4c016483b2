/*
 * Maps image names to resource ID numbers held in static, non-final int fields. The images include
 * item icons, rank styles, progress bars and coloured rect, settings and write drawables. The
 * abstract class has no other members, so each caller picks an image by naming a field and passing
 * its number on. Colour variants are separate fields, so choosing a colour means choosing a
 * different field, not passing a parameter.
 */
package app.res;

// 资源 ID
public abstract class MipmapResources {
    public static int test_item_incorrect_pink = 2131230769;
    public static int progress_download_linear = 2131230790;
    public static int test_item_incorrect_purple = 2131230770;
    public static int rank_static_icon = 2131230773;
    public static int launcher = 2131230853;
    public static int user_card_background = 2131231151;
    /**
     * The rect_text_drawable_* and rect_icon_drawable_* families each spread over several colour
     * suffixes; rect_icon_drawable without a suffix (2131230899) is an entry of its own.
     */
    public static int rect_text_drawable_green = 2131231187;
    public static int ic_up = 2131230947;
    public static int rect_icon_drawable_purple = 2131231153;
    public static int rect_icon_drawable_green = 2131231147;
    public static int ic_launcher_rank = 2131230827;
    public static int settings_drawable_cyan = 2131231206;
    public static int rect_icon_drawable_blue = 2131231150;
    public static int rank_text_style_ring = 2131230774;
    public static int similar_item_image_bg = 2131230922;
    public static int progress_horizontal_style_ring = 2131230864;
    public static int test_item_grass = 2131230963;
    public static int write_drawable_red = 2131231218;
    public static int rank_item_bg = 2131230783;
    public static int settings_drawable_pink = 2131231205;
    public static int rect_icon_drawable_amber = 2131231149;
    public static int rank_anim_style_ring = 2131230768;
    public static int write_drawable_yellow = 2131231219;
    /**
     * settings_drawable_green is 2131230776, far below the other settings_drawable_* values, which
     * lie between 2131231170 and 2131231206.
     */
    public static int settings_drawable_green = 2131230776;
    public static int settings_drawable_red = 2131231188;
    public static int exit_alert_container = 2131231043;
    public static int rect_text_drawable_amber = 2131231141;
    public static int rank_bg_fix = 2131230782;
    public static int rect_icon_drawable = 2131230899;
    public static int test_progress_bottom_line = 2131231172;
    public static int progress_rank_style_ring = 2131230780;
    public static int search_filter = 2131230852;
    public static int test_item_search = 2131231001;
    /**
     * ic_down (2131231090) and ic_up (2131230947) are unrelated numbers even though their names
     * pair up.
     */
    public static int ic_down = 2131231090;
    public static int rank_text_background_style_ring = 2131230858;
    public static int rect_text_drawable_blue = 2131231140;
    public static int rect_text_drawable_cyan = 2131231146;
    public static int rank_checkbox_style_ring = 2131230786;
    public static int rect_text_drawable_purple = 2131231148;
    public static int write_drawable_purple = 2131231220;
    public static int rect_text_drawable_amur = 2131231142;
    public static int test_item_fire = 2131230956;
    public static int settings_drawable_indigo = 2131231170;
    public static int write_drawable_yellow_light = 2131231227;
    public static int rank_number_style_ring = 2131230857;
    public static int rank_bg_selector = 2131230863;
    public static int rect_icon_drawable_cyan = 2131231152;
    public static int rect_text_drawable_indigo = 2131231157;
}
