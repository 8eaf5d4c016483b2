package app.binding;

/**
 * Layouts of the bindings that import app.binding.Layout.
 */
public final class Layout {
  public static final int detailPage = com.nordetor.dmyyzrpd.R.layout.detail_page;
  public static final int iconBar = com.nordetor.dmyyzrpd.R.layout.icon_bar;
  public static final int scrollList = com.nordetor.dmyyzrpd.R.layout.scroll_list;
  public static final int textItem = com.nordetor.dmyyzrpd.R.layout.text_item;
  public static final int videoDetail = com.nordetor.dmyyzrpd.R.layout.video_detail_grid;
  public static final int videoPlayer = com.nordetor.dmyyzrpd.R.layout.video_player;
}
