package resource;

public abstract class IdResources {
    public static final int banner_image = com.nordetor.dmyyzrpd.R.id.banner_image;
    public static final int page_indicator = com.nordetor.dmyyzrpd.R.id.page_indicator;
}
