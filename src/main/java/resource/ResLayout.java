package resource;

public abstract class ResLayout {
    public static final int item_follow_exercise = com.nordetor.dmyyzrpd.R.layout.item_follow_exercise;
    public static final int item_exercise = com.nordetor.dmyyzrpd.R.layout.item_exercise;
    public static final int wxLoginDialog = com.nordetor.dmyyzrpd.R.layout.wx_login_dialog;
    public static final int activityFilmPlayOn = com.nordetor.dmyyzrpd.R.layout.activity_film_play_on;
    public static final int wordItem = com.nordetor.dmyyzrpd.R.layout.word_item;
}
