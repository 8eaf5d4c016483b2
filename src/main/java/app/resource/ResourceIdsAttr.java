package app.resource;

/**
 * Each field holds the number spelled in its name. The fields are not final, so they stay
 * reassignable.
 */
public abstract class ResourceIdsAttr {
    public static int res_2130772007 = 2130772007;
    public static int res_2130772008 = 2130772008;
    public static int res_2130772009 = 2130772009;
    public static int res_2130772006 = 2130772006;
    public static final int topBarOutAnim = com.nordetor.dmyyzrpd.R.anim.top_bar_out_anim;
    public static final int bottomBarOutAnim = com.nordetor.dmyyzrpd.R.anim.bottom_bar_out_anim;
    public static final int topBarInAnim = com.nordetor.dmyyzrpd.R.anim.top_bar_in_anim;
    public static final int bottomBarInAnim = com.nordetor.dmyyzrpd.R.anim.bottom_bar_in_anim;
}
