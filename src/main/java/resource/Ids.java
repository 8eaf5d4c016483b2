package resource;

public abstract class Ids {
    public static final int txt_desc = com.nordetor.dmyyzrpd.R.id.txt_desc;
    public static final int layout_item = com.nordetor.dmyyzrpd.R.id.layout_item;
    public static final int layout_lock = com.nordetor.dmyyzrpd.R.id.layout_lock;
}
