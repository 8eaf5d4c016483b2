package resource;

public abstract class LayoutIds {
    public static final int draleRaDialog = com.nordetor.dmyyzrpd.R.layout.drale_ra_dialog;
    public static final int draleRaHeader = com.nordetor.dmyyzrpd.R.layout.drale_ra_header;
    public static final int draleRaItem = com.nordetor.dmyyzrpd.R.layout.drale_ra_item;
    public static final int dialog_update = com.nordetor.dmyyzrpd.R.layout.dialog_update;
    public static final int orderItem = com.nordetor.dmyyzrpd.R.layout.order_item;
}
