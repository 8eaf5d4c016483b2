package resource;

public abstract class ColorIds {
    public static final int linkColor = com.nordetor.dmyyzrpd.R.color.linkColor;
}
