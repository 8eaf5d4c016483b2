package app.resource;

public abstract class StyleResources {
    public static final int message_dialog = com.nordetor.dmyyzrpd.R.style.message_dialog;
    public static final int button_dialog = com.nordetor.dmyyzrpd.R.style.button_dialog;
}
