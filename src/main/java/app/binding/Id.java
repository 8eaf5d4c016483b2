package app.binding;

/**
 * View ids of the bindings that import app.binding.Id.
 */
public final class Id {
  public static final int bannerLayout = com.nordetor.dmyyzrpd.R.id.bannerLayout;
  public static final int bottomLayout = com.nordetor.dmyyzrpd.R.id.bottomLayout;
  public static final int brandLayout = com.nordetor.dmyyzrpd.R.id.brandLayout;
  public static final int brandText = com.nordetor.dmyyzrpd.R.id.brandText;
  public static final int centerPanel = com.nordetor.dmyyzrpd.R.id.centerPanel;
  public static final int colorLayout = com.nordetor.dmyyzrpd.R.id.colorLayout;
  public static final int colorText = com.nordetor.dmyyzrpd.R.id.colorText;
  public static final int contentLayout = com.nordetor.dmyyzrpd.R.id.contentLayout;
  public static final int controlPanel = com.nordetor.dmyyzrpd.R.id.controlPanel;
  public static final int controlsLayout = com.nordetor.dmyyzrpd.R.id.controlsLayout;
  public static final int countText = com.nordetor.dmyyzrpd.R.id.countText;
  public static final int couponLayout = com.nordetor.dmyyzrpd.R.id.couponLayout;
  public static final int coverImage = com.nordetor.dmyyzrpd.R.id.coverImage;
  public static final int detailLayout = com.nordetor.dmyyzrpd.R.id.detailLayout;
  public static final int extraLayout = com.nordetor.dmyyzrpd.R.id.extraLayout;
  public static final int gridView = com.nordetor.dmyyzrpd.R.id.gridView;
  public static final int headerLayout = com.nordetor.dmyyzrpd.R.id.headerLayout;
  public static final int iconCenter = com.nordetor.dmyyzrpd.R.id.iconCenter;
  public static final int iconLeft = com.nordetor.dmyyzrpd.R.id.iconLeft;
  public static final int iconRight = com.nordetor.dmyyzrpd.R.id.iconRight;
  public static final int infoText = com.nordetor.dmyyzrpd.R.id.infoText;
  public static final int leftPanel = com.nordetor.dmyyzrpd.R.id.leftPanel;
  public static final int listView = com.nordetor.dmyyzrpd.R.id.listView;
  public static final int playButton = com.nordetor.dmyyzrpd.R.id.playButton;
  public static final int playerContainer = com.nordetor.dmyyzrpd.R.id.playerContainer;
  public static final int priceLayout = com.nordetor.dmyyzrpd.R.id.priceLayout;
  public static final int priceText = com.nordetor.dmyyzrpd.R.id.priceText;
  public static final int progressBar = com.nordetor.dmyyzrpd.R.id.progressBar;
  public static final int questionLayout = com.nordetor.dmyyzrpd.R.id.questionLayout;
  public static final int ratingLayout = com.nordetor.dmyyzrpd.R.id.ratingLayout;
  public static final int ratingText = com.nordetor.dmyyzrpd.R.id.ratingText;
  public static final int recommendLayout = com.nordetor.dmyyzrpd.R.id.recommendLayout;
  public static final int relatedLayout = com.nordetor.dmyyzrpd.R.id.relatedLayout;
  public static final int retryButton = com.nordetor.dmyyzrpd.R.id.retryButton;
  public static final int returnLayout = com.nordetor.dmyyzrpd.R.id.returnLayout;
  public static final int reviewLayout = com.nordetor.dmyyzrpd.R.id.reviewLayout;
  public static final int rightPanel = com.nordetor.dmyyzrpd.R.id.rightPanel;
  public static final int scrollView = com.nordetor.dmyyzrpd.R.id.scrollView;
  public static final int sellerLayout = com.nordetor.dmyyzrpd.R.id.sellerLayout;
  public static final int shippingLayout = com.nordetor.dmyyzrpd.R.id.shippingLayout;
  public static final int sizeLayout = com.nordetor.dmyyzrpd.R.id.sizeLayout;
  public static final int sizeText = com.nordetor.dmyyzrpd.R.id.sizeText;
  public static final int specLayout = com.nordetor.dmyyzrpd.R.id.specLayout;
  public static final int stockLayout = com.nordetor.dmyyzrpd.R.id.stockLayout;
  public static final int stockText = com.nordetor.dmyyzrpd.R.id.stockText;
  public static final int subtitleText = com.nordetor.dmyyzrpd.R.id.subtitleText;
  public static final int summaryLayout = com.nordetor.dmyyzrpd.R.id.summaryLayout;
  public static final int tagLayout = com.nordetor.dmyyzrpd.R.id.tagLayout;
  public static final int titleText = com.nordetor.dmyyzrpd.R.id.titleText;
  public static final int toolbar = com.nordetor.dmyyzrpd.R.id.toolbar;
  public static final int toolbarLayout = com.nordetor.dmyyzrpd.R.id.toolbarLayout;
  public static final int videoBottomLayout = com.nordetor.dmyyzrpd.R.id.videoBottomLayout;
  public static final int videoCoverImage = com.nordetor.dmyyzrpd.R.id.videoCoverImage;
  public static final int videoView = com.nordetor.dmyyzrpd.R.id.videoView;
}
