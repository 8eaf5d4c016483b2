package res;

public abstract class ResId {
    public static final int progress_layout = com.nordetor.dmyyzrpd.R.id.progress_layout;
    public static final int progress_bar = com.nordetor.dmyyzrpd.R.id.progress_bar;
    public static final int progress_text = com.nordetor.dmyyzrpd.R.id.progress_text;
    public static final int toolbar = com.nordetor.dmyyzrpd.R.id.toolbar;
    public static final int toolbar_title = com.nordetor.dmyyzrpd.R.id.toolbar_title;
    public static final int toolbar_back = com.nordetor.dmyyzrpd.R.id.toolbar_back;
    public static final int app_list = com.nordetor.dmyyzrpd.R.id.app_list;
    public static final int app_name = com.nordetor.dmyyzrpd.R.id.app_name;
    public static final int app_image = com.nordetor.dmyyzrpd.R.id.app_image;
    public static final int btn_open = com.nordetor.dmyyzrpd.R.id.btn_open;
    public static final int btn_update = com.nordetor.dmyyzrpd.R.id.btn_update;
    public static final int btn_detail = com.nordetor.dmyyzrpd.R.id.btn_detail;
    public static final int qr_code = com.nordetor.dmyyzrpd.R.id.qr_code;
    public static final int qr_image = com.nordetor.dmyyzrpd.R.id.qr_image;
}
