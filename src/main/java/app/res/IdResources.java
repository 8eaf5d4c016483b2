/*
 * Maps view ID names to resource ID numbers through the static, non-final int fields of an
 * abstract class.
 */
package app.res;

// 资源 ID
public abstract class IdResources {
    public static int speak_again_btn = 2131755082;
    public static int is_speaking_text = 2131755349;
    public static int title = 2131755401;
    public static int is_speaking_container = 2131755413;
    public static int ad_container = 2131755013;
    public static int subtitle = 2131755414;
}
