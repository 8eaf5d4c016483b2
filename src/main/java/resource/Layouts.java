package resource;

public abstract class Layouts {
    public static final int item_book_list = com.nordetor.dmyyzrpd.R.layout.item_book_list;
}
