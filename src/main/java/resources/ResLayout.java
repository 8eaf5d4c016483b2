package resources;

public abstract class ResLayout {
    public static final int menuItemLayout = com.nordetor.dmyyzrpd.R.layout.menu_item_layout;
    public static final int qrItemLayout = com.nordetor.dmyyzrpd.R.layout.qr_item_layout;
}
