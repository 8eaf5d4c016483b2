package resource;

public abstract class LayoutResources {
    public static final int banner_item = com.nordetor.dmyyzrpd.R.layout.banner_item;
}
