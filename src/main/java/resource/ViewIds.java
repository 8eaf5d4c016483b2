package resource;

public abstract class ViewIds {
    public static final int loginButton = com.nordetor.dmyyzrpd.R.id.loginButton;
    public static final int cancelButton = com.nordetor.dmyyzrpd.R.id.cancelButton;
    public static final int messageText = com.nordetor.dmyyzrpd.R.id.messageText;
    public static final int recordList = com.nordetor.dmyyzrpd.R.id.recordList;
    public static final int recordRadio = com.nordetor.dmyyzrpd.R.id.recordRadio;
    public static final int orderCodeText = com.nordetor.dmyyzrpd.R.id.orderCodeText;
    public static final int dateText = com.nordetor.dmyyzrpd.R.id.dateText;
    public static final int deviceIdText = com.nordetor.dmyyzrpd.R.id.deviceIdText;
    public static final int amountText = com.nordetor.dmyyzrpd.R.id.amountText;
    public static final int wxRadioId = com.nordetor.dmyyzrpd.R.id.wxRadioId;
    public static final int alipayRadioId = com.nordetor.dmyyzrpd.R.id.alipayRadioId;
    public static final int titleText = com.nordetor.dmyyzrpd.R.id.titleText;
    public static final int paymentText = com.nordetor.dmyyzrpd.R.id.paymentText;
    public static final int orderNumberText = com.nordetor.dmyyzrpd.R.id.orderNumberText;
    public static final int validText = com.nordetor.dmyyzrpd.R.id.validText;
}
