package resource;

public abstract class ResourceIdsDrawable {
    public static final int alipay_qr_default = com.nordetor.dmyyzrpd.R.drawable.alipay_qr_default;
    public static final int wxpay_qr_default = com.nordetor.dmyyzrpd.R.drawable.wxpay_qr_default;
}
