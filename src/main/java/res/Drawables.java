package res;

public abstract class Drawables {
    public static final int textview_shapeview = com.nordetor.dmyyzrpd.R.drawable.textview_shapeview;
}
