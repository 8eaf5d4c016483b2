package resource;

public abstract class ResourceColors {
    public static final int activated = com.nordetor.dmyyzrpd.R.color.activated;
}
