/*
 * Maps string names, including the app name, progress tips and service keys and IDs, to resource
 * ID numbers. The fields hold only these int IDs, not the text itself, which must be looked up by
 * number.
 */
package app.res;

// 资源 ID
public abstract class StringResources {
    public static int app_name = 2131689476;
    public static int progress_tips = 2131689488;
    public static int google_app_id = 2131689480;
    public static int gcm_defaultSenderId = 2131689481;
    public static int progress_tips_splash = 2131689489;
    public static int default_web_client_id = 2131689482;
    public static int progress = 2131689486;
    public static int abc_action_bar_home_description = 2131689473;
    public static int google_crash_reporting_api_key = 2131689483;
    public static int project_id = 2131689485;
    public static int google_api_key = 2131689484;
    public static int progress_tips_rank = 2131689493;
    public static int progress_tips_video = 2131689487;
}
