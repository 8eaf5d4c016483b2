package res;

public abstract class Ids {
    public static final int tv_word = com.nordetor.dmyyzrpd.R.id.tv_word;
    public static final int lin_content_pindu = com.nordetor.dmyyzrpd.R.id.lin_content_pindu;
}
