package res;

public abstract class IconRes {
    public static final int iconWrong = com.nordetor.dmyyzrpd.R.drawable.icon_wrong;
}
