package resource;

public abstract class TypeUtils {
    public static final int progress_bar = com.nordetor.dmyyzrpd.R.id.progress_bar;
    public static final int update_message = com.nordetor.dmyyzrpd.R.id.update_message;
    public static final int itemText = com.nordetor.dmyyzrpd.R.id.itemText;
    public static final int itemLayout = com.nordetor.dmyyzrpd.R.id.itemLayout;
}
