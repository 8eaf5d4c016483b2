package app.res;

// 资源 ID
public abstract class IdResources {
    /**
     * View IDs for findViewById. An ID absent from the current layout yields null.
     */
    public static int speak_again_btn = 2131755082;
    public static int is_speaking_text = 2131755349;
    public static int title = 2131755401;
    public static int is_speaking_container = 2131755413;
    public static int ad_container = 2131755013;
    public static int subtitle = 2131755414;
    public static final int dialog_message_text = com.nordetor.dmyyzrpd.R.id.dialog_message_text;
    public static final int dialog_title_text = com.nordetor.dmyyzrpd.R.id.dialog_title_text;
    public static final int button_layout = com.nordetor.dmyyzrpd.R.id.button_layout;
    public static final int dialog_root = com.nordetor.dmyyzrpd.R.id.dialog_root;
    public static final int title_container = com.nordetor.dmyyzrpd.R.id.title_container;
    public static final int message_container = com.nordetor.dmyyzrpd.R.id.message_container;
    public static final int message = com.nordetor.dmyyzrpd.R.id.message;
    public static final int button_container = com.nordetor.dmyyzrpd.R.id.button_container;
    public static final int positive_button = com.nordetor.dmyyzrpd.R.id.positive_button;
    public static final int negative_button = com.nordetor.dmyyzrpd.R.id.negative_button;
    public static final int neutral_button = com.nordetor.dmyyzrpd.R.id.neutral_button;
    public static final int first_divider = com.nordetor.dmyyzrpd.R.id.first_divider;
    public static final int second_divider = com.nordetor.dmyyzrpd.R.id.second_divider;
    public static final int msg = com.nordetor.dmyyzrpd.R.id.msg;
}
