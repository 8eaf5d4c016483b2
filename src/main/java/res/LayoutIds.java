package res;

public abstract class LayoutIds {
    public static final int mainPageHeader = com.nordetor.dmyyzrpd.R.layout.main_page_header;
}
