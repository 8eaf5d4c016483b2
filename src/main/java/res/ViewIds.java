package res;

public abstract class ViewIds {
    public static final int questionId = com.nordetor.dmyyzrpd.R.id.questionId;
    public static final int answerId = com.nordetor.dmyyzrpd.R.id.answerId;
    public static final int statusIconId = com.nordetor.dmyyzrpd.R.id.statusIconId;
    public static final int layoutId = com.nordetor.dmyyzrpd.R.id.layoutId;
    public static final int secondaryLayoutId = com.nordetor.dmyyzrpd.R.id.secondaryLayoutId;
}
