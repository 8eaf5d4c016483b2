package resource;

public abstract class DrawableIds {
    public static final int selectedItemBackground = com.nordetor.dmyyzrpd.R.drawable.selected_item_background;
    public static final int image_failure = com.nordetor.dmyyzrpd.R.drawable.image_failure;
}
