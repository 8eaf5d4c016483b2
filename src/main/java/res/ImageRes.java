package res;

public abstract class ImageRes {
    public static final int iconPlay = com.nordetor.dmyyzrpd.R.drawable.icon_play;
    public static final int iconCorrect = com.nordetor.dmyyzrpd.R.drawable.icon_correct;
    public static final int iconPause = com.nordetor.dmyyzrpd.R.drawable.icon_pause;
}
