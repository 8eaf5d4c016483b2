package app.resource;

public abstract class LayoutResources {
    public static final int dialog_simple_message = com.nordetor.dmyyzrpd.R.layout.dialog_simple_message;
    public static final int dialog_buttons = com.nordetor.dmyyzrpd.R.layout.dialog_buttons;
    public static final int dialog_message = com.nordetor.dmyyzrpd.R.layout.dialog_message;
    public static final int layout_toast = com.nordetor.dmyyzrpd.R.layout.layout_toast;
}
