package resource;

public abstract class StringIds {
    public static final int appName = com.nordetor.dmyyzrpd.R.string.appName;
}
