package resource;

public abstract class ResourceStrings {
    public static final int paymentSuccess = com.nordetor.dmyyzrpd.R.string.paymentSuccess;
    public static final int paymentFailed = com.nordetor.dmyyzrpd.R.string.paymentFailed;
    public static final int ok = com.nordetor.dmyyzrpd.R.string.ok;
}
