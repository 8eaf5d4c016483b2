package res;

public abstract class Backgrounds {
    public static final int word_selected = com.nordetor.dmyyzrpd.R.drawable.word_selected;
}
