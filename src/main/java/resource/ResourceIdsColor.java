package resource;

public abstract class ResourceIdsColor {
    public static final int colorAccent = com.nordetor.dmyyzrpd.R.color.colorAccent;
}
