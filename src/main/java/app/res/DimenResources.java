/*
 * Maps dimension names for margins, ad slots, character cells, category indicators and an exit
 * dialog to resource ID numbers. The class is abstract and has no instance members, so it is used
 * only through its static fields. The fields are not final, so they are not compile-time
 * constants. Code that reads one gets the value held at that moment, not a number copied in at
 * compile time. An assignment anywhere changes what every reader sees.
 */
package app.res;

// 资源 ID
public abstract class DimenResources {
    public static int activity_horizontal_margin = 2131165192;
    public static int activity_vertical_margin = 2131165207;
    /**
     * ad_square here is a different number from LayoutResources.ad_square (2131165193 against
     * 2130903684), so the owning class decides which one is meant.
     */
    public static int ad_square = 2131165193;
    public static int ad_square_small = 2131165194;
    public static int ad_top_banner = 2131165211;
    /**
     * Declaration order does not follow value: char_max_width is 2131165263, while char_min_width
     * further down is 2131165270.
     */
    public static int char_max_width = 2131165263;
    public static int char_padding = 2131165269;
    public static int container_exit_dialog_margin_top = 2131165233;
    public static int category_indicator_height = 2131165265;
    public static int category_indicator_margin_top = 2131165258;
    public static int ad_top_banner_bottom_margin = 2131165209;
    public static int char_part_width = 2131165272;
    public static int category_indicator_defaultPadding = 2131165261;
    public static int ad_bottom_banner = 2131165197;
    public static int container_exit_dialog_margin_bottom = 2131165221;
    public static int container_exit_dialog_width = 2131165219;
    public static int category_indicator_underline_height = 2131165245;
    public static int char_width = 2131165273;
    public static int ad_rectangle_small = 2131165205;
    public static int char_part_padding = 2131165271;
    public static int category_indicator_margin_bottom = 2131165260;
    public static int ad_banner = 2131165190;
    public static int char_height = 2131165274;
    public static int ad_bottom_banner_top_margin = 2131165198;
    public static int char_min_width = 2131165270;
    public static int container_exit_dialog_highlight_shadow_dx = 2131165247;
    public static int container_exit_dialog_normal_shadow_dx = 2131165255;
    public static int ad_rectangle = 2131165200;
    public static int container_exit_dialog_height = 2131165220;
    public static int char_part_height = 2131165268;
    public static int ad_top_banner_top_margin = 2131165199;
    public static int ad_top_image_top_margin = 2131165210;
    public static int container_exit_dialog_highlight_shadow_dR = 2131165246;
    public static int container_exit_dialog_highlight_shadow_dy = 2131165248;
    public static int ad_size = 2131165216;
    public static int container_exit_dialog_normal_highlight_shadow_dR = 2131165254;
    public static int container_exit_dialog_normal_shadow_dy = 2131165257;
    public static int ad_min_size_1 = 2131165206;
    /**
     * container_exit_dialog_height_rate is its own entry, apart from container_exit_dialog_height
     * (2131165220); the two names refer to different numbers.
     */
    public static int container_exit_dialog_height_rate = 2131165259;
    public static int category_indicator_title_text_height = 2131165256;
    public static int container_exit_dialog_highlight_shadow_dR_focused = 2131165244;
    public static int container_exit_dialog_rectangle_highlight_shadow_dx = 2131165267;
    public static int ad_min_size_2 = 2131165214;
    public static int ad_rectangle_margin = 2131165217;
    public static int container_exit_dialog_rectangle_normal_highlight_shadow_dR = 2131165264;
    public static int container_exit_dialog_rectangle_normal_shadow_dx = 2131165266;
}
