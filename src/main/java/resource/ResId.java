package resource;

public abstract class ResId {
    public static final int tv_question = com.nordetor.dmyyzrpd.R.id.tv_question;
    public static final int tv_score = com.nordetor.dmyyzrpd.R.id.tv_score;
    public static final int iv_star1 = com.nordetor.dmyyzrpd.R.id.iv_star1;
    public static final int iv_star2 = com.nordetor.dmyyzrpd.R.id.iv_star2;
    public static final int iv_star3 = com.nordetor.dmyyzrpd.R.id.iv_star3;
    public static final int iv_star4 = com.nordetor.dmyyzrpd.R.id.iv_star4;
    public static final int iv_star5 = com.nordetor.dmyyzrpd.R.id.iv_star5;
    public static final int iv_record_icon = com.nordetor.dmyyzrpd.R.id.iv_record_icon;
    public static final int ll_item = com.nordetor.dmyyzrpd.R.id.ll_item;
    public static final int ll_audio = com.nordetor.dmyyzrpd.R.id.ll_audio;
    public static final int ll_score = com.nordetor.dmyyzrpd.R.id.ll_score;
    public static final int iv_play = com.nordetor.dmyyzrpd.R.id.iv_play;
    public static final int iv_record = com.nordetor.dmyyzrpd.R.id.iv_record;
}
