package res;

public abstract class Layouts {
    public static final int item_pindu_grid = com.nordetor.dmyyzrpd.R.layout.item_pindu_grid;
}
