package res;

public abstract class IdResources {
    public static final int enTextId = com.nordetor.dmyyzrpd.R.id.enTextId;
    public static final int zhTextId = com.nordetor.dmyyzrpd.R.id.zhTextId;
    public static final int hintTextId = com.nordetor.dmyyzrpd.R.id.hintTextId;
    public static final int speakerIconId = com.nordetor.dmyyzrpd.R.id.speakerIconId;
    public static final int playButtonId = com.nordetor.dmyyzrpd.R.id.playButtonId;
}
