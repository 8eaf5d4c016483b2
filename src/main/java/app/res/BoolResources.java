/*
 * Holds resource ID numbers for boolean flags as static int fields, one per flag name; a reader
 * takes a field's number and passes it on to wherever the flag's value is looked up.
 */
package app.res;

// 资源 ID
public abstract class BoolResources {
    public static int game_loading_animation = 2131099658;
    /**
     * The four google_play_services_enable_ga_* fields take 2131099995, 2131099996, 2131099998 and
     * 2131099999, which is not their declaration order.
     */
    public static int google_play_services_enable_ga_automatic_activity_tracking_state = 2131099998;
    public static int horizontal_full_game = 2131099670;
    public static int horizontal_game_video = 2131099671;
    public static int google_play_services_enable_ga_interval_dispatch_state = 2131099999;
    public static int i_m_not_alone = 2131099689;
    public static int google_play_services_enable_ga_dry_run = 2131099995;
    public static int ad_loading_animation = 2131099657;
    public static int smart_ad_loading_animation = 2131099690;
    public static int vertical_full_game = 2131099703;
    public static int vertical_game_video = 2131099702;
    public static int google_play_services_enable_ga_automatic_exception_reporting_state = 2131099996;
}
