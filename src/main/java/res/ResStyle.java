package res;

public abstract class ResStyle {
    public static final int qr_dialog = com.nordetor.dmyyzrpd.R.style.qr_dialog;
}
