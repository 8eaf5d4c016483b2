package res;

public abstract class ResLayout {
    public static final int exerciseItem = com.nordetor.dmyyzrpd.R.layout.exercise_item;
    public static final int activity_app_market = com.nordetor.dmyyzrpd.R.layout.activity_app_market;
    public static final int item_app_market = com.nordetor.dmyyzrpd.R.layout.item_app_market;
    public static final int dialog_qr_code = com.nordetor.dmyyzrpd.R.layout.dialog_qr_code;
    public static final int contactItem = com.nordetor.dmyyzrpd.R.layout.contact_item;
}
