package res;

public abstract class ResDrawable {
    public static final int qr_logo = com.nordetor.dmyyzrpd.R.drawable.qr_logo;
}
