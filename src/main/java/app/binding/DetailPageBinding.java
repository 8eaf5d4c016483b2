/*
 * Holds typed references to the views of the detail_page layout so screen code can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.detail_page, may add it to
 * a parent, and passes the root to bind. bind looks up each required child by id, stops at the
 * first one not found by throwing through missing, and otherwise hands every found view to the
 * constructor in one fixed order. The toolbar is kept as its own ToolbarBinding rather than as a
 * raw view. An instance holds nothing beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.R;
import androidx.viewbinding.ViewBindings;

/**
 * Detail page layout binding
 */
public final class DetailPageBinding {
  /**
   * The view that was passed to bind, cast to LinearLayout there; getRoot returns this same
   * object.
   */
  public final LinearLayout root;

  public final ImageView coverImage;

  /**
   * Built by ToolbarBinding.bind from the child view with id toolbar, so it gives access to the
   * toolbar's own views rather than holding the toolbar view directly.
   */
  public final ToolbarBinding toolbar;

  public final TextView titleText;

  public final LinearLayout headerLayout;

  public final TextView subtitleText;

  public final LinearLayout priceLayout;

  public final LinearLayout stockLayout;

  public final LinearLayout brandLayout;

  public final LinearLayout colorLayout;

  public final LinearLayout sizeLayout;

  public final LinearLayout detailLayout;

  public final LinearLayout shippingLayout;

  public final LinearLayout returnLayout;

  public final LinearLayout reviewLayout;

  public final LinearLayout ratingLayout;

  public final LinearLayout questionLayout;

  public final LinearLayout sellerLayout;

  public final LinearLayout couponLayout;

  public final LinearLayout relatedLayout;

  public final LinearLayout recommendLayout;

  public final LinearLayout toolbarLayout;

  public final LinearLayout bottomLayout;

  public final LinearLayout tagLayout;

  public final LinearLayout specLayout;

  public final LinearLayout serviceLayout;

  public final LinearLayout extraLayout;

  public final LinearLayout summaryLayout;

  public final ScrollView scrollView;

  public final TextView priceText;

  public final TextView stockText;

  public final TextView brandText;

  public final TextView colorText;

  public final TextView sizeText;

  public final TextView ratingText;

  public final TextView countText;

  public final LinearLayout bannerLayout;

  /**
   * Only stores the given references and does no lookup or null check, so any caller other than
   * bind must supply views taken from the same tree. Parameter order must match the argument list
   * in bind exactly, because many parameters share a type and a swapped pair would still compile
   * but bind the wrong view.
   */
  public DetailPageBinding(LinearLayout root,
      ImageView coverImage,
      ToolbarBinding toolbar,
      TextView titleText,
      LinearLayout headerLayout,
      TextView subtitleText,
      LinearLayout priceLayout,
      LinearLayout stockLayout,
      LinearLayout brandLayout,
      LinearLayout colorLayout,
      LinearLayout sizeLayout,
      LinearLayout detailLayout,
      LinearLayout shippingLayout,
      LinearLayout returnLayout,
      LinearLayout reviewLayout,
      LinearLayout ratingLayout,
      LinearLayout questionLayout,
      LinearLayout sellerLayout,
      LinearLayout couponLayout,
      LinearLayout relatedLayout,
      LinearLayout recommendLayout,
      LinearLayout toolbarLayout,
      LinearLayout bottomLayout,
      LinearLayout tagLayout,
      LinearLayout specLayout,
      LinearLayout extraLayout,
      LinearLayout summaryLayout,
      ScrollView scrollView,
      TextView priceText,
      TextView stockText,
      TextView brandText,
      TextView colorText,
      TextView sizeText,
      TextView ratingText,
      TextView countText,
      LinearLayout bannerLayout) {
    this.root=root;
    this.coverImage=coverImage;
    this.toolbar=toolbar;
    this.titleText=titleText;
    this.headerLayout=headerLayout;
    this.subtitleText=subtitleText;
    this.priceLayout=priceLayout;
    this.stockLayout=stockLayout;
    this.brandLayout=brandLayout;
    this.colorLayout=colorLayout;
    this.sizeLayout=sizeLayout;
    this.detailLayout=detailLayout;
    this.shippingLayout=shippingLayout;
    this.returnLayout=returnLayout;
    this.reviewLayout=reviewLayout;
    this.ratingLayout=ratingLayout;
    this.questionLayout=questionLayout;
    this.sellerLayout=sellerLayout;
    this.couponLayout=couponLayout;
    this.relatedLayout=relatedLayout;
    this.recommendLayout=recommendLayout;
    this.toolbarLayout=toolbarLayout;
    this.bottomLayout=bottomLayout;
    this.tagLayout=tagLayout;
    this.specLayout=specLayout;
    this.serviceLayout=specLayout;
    this.extraLayout=extraLayout;
    this.summaryLayout=summaryLayout;
    this.scrollView=scrollView;
    this.priceText=priceText;
    this.stockText=stockText;
    this.brandText=brandText;
    this.colorText=colorText;
    this.sizeText=sizeText;
    this.ratingText=ratingText;
    this.countText=countText;
    this.bannerLayout=bannerLayout;
  }

  /**
   * Returns the outer LinearLayout, the view to place on screen; the other fields are descendants
   * of it.
   */
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params from the XML are not
   * resolved against any container.
   */
  public static DetailPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater,null,false);
  }

  /**
   * Always inflates with attachToParent false and adds the view itself afterwards, so the binding
   * wraps the inflated layout rather than the parent that LayoutInflater returns when it attaches.
   * Passing a parent while not attaching still lets the inflater build the root's layout params
   * from it.
   */
  public static DetailPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root=inflater.inflate(R.layout.detail_page,parent,false);
    // parent may be null only when attachToParent is false; otherwise addView below throws
    // NullPointerException.
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order, and the first lookup that
   * returns null ends the method through missing, so later views are never searched. For example,
   * if both titleText and subtitleText are absent, only titleText is named in the error. rootView
   * must be the LinearLayout root of detail_page, or the cast at the end throws
   * ClassCastException.
   */
  public static DetailPageBinding bind(View rootView) {
    // Reassigned before every lookup so that missing receives the id that just failed and can put
    // its resource name in the message.
    int id;
    id=R.id.coverImage;
    // ViewBindings.findChildViewById returns null when no child of rootView carries this id; its
    // generic result is cast to ImageView by the assignment, so a view of another type under this
    // id throws ClassCastException here instead.
    ImageView coverImage=ViewBindings.findChildViewById(rootView,id);
    if(coverImage==null)
    return missing(rootView,id);
    id=R.id.toolbar;
    // Fetched as a plain View and checked before ToolbarBinding.bind, so a missing toolbar is
    // reported with this layout's toolbar id.
    View viewToolbar=ViewBindings.findChildViewById(rootView,id);
    if(viewToolbar==null)
    return missing(rootView,id);
    ToolbarBinding toolbar=ToolbarBinding.bind(viewToolbar);
    id=R.id.titleText;
    TextView titleText=ViewBindings.findChildViewById(rootView,id);
    if(titleText==null)
    return missing(rootView,id);
    id=R.id.headerLayout;
    LinearLayout headerLayout=ViewBindings.findChildViewById(rootView,id);
    if(headerLayout==null)
    return missing(rootView,id);
    id=R.id.subtitleText;
    TextView subtitleText=ViewBindings.findChildViewById(rootView,id);
    if(subtitleText==null)
    return missing(rootView,id);
    id=R.id.priceLayout;
    LinearLayout priceLayout=ViewBindings.findChildViewById(rootView,id);
    if(priceLayout==null)
    return missing(rootView,id);
    id=R.id.stockLayout;
    LinearLayout stockLayout=ViewBindings.findChildViewById(rootView,id);
    if(stockLayout==null)
    return missing(rootView,id);
    id=R.id.brandLayout;
    LinearLayout brandLayout=ViewBindings.findChildViewById(rootView,id);
    if(brandLayout==null)
    return missing(rootView,id);
    id=R.id.colorLayout;
    LinearLayout colorLayout=ViewBindings.findChildViewById(rootView,id);
    if(colorLayout==null)
    return missing(rootView,id);
    id=R.id.sizeLayout;
    LinearLayout sizeLayout=ViewBindings.findChildViewById(rootView,id);
    if(sizeLayout==null)
    return missing(rootView,id);
    id=R.id.detailLayout;
    LinearLayout detailLayout=ViewBindings.findChildViewById(rootView,id);
    if(detailLayout==null)
    return missing(rootView,id);
    id=R.id.shippingLayout;
    LinearLayout shippingLayout=ViewBindings.findChildViewById(rootView,id);
    if(shippingLayout==null)
    return missing(rootView,id);
    id=R.id.returnLayout;
    LinearLayout returnLayout=ViewBindings.findChildViewById(rootView,id);
    if(returnLayout==null)
    return missing(rootView,id);
    id=R.id.reviewLayout;
    LinearLayout reviewLayout=ViewBindings.findChildViewById(rootView,id);
    if(reviewLayout==null)
    return missing(rootView,id);
    id=R.id.ratingLayout;
    LinearLayout ratingLayout=ViewBindings.findChildViewById(rootView,id);
    if(ratingLayout==null)
    return missing(rootView,id);
    id=R.id.questionLayout;
    LinearLayout questionLayout=ViewBindings.findChildViewById(rootView,id);
    if(questionLayout==null)
    return missing(rootView,id);
    id=R.id.sellerLayout;
    LinearLayout sellerLayout=ViewBindings.findChildViewById(rootView,id);
    if(sellerLayout==null)
    return missing(rootView,id);
    id=R.id.couponLayout;
    LinearLayout couponLayout=ViewBindings.findChildViewById(rootView,id);
    if(couponLayout==null)
    return missing(rootView,id);
    id=R.id.relatedLayout;
    LinearLayout relatedLayout=ViewBindings.findChildViewById(rootView,id);
    if(relatedLayout==null)
    return missing(rootView,id);
    id=R.id.recommendLayout;
    LinearLayout recommendLayout=ViewBindings.findChildViewById(rootView,id);
    if(recommendLayout==null)
    return missing(rootView,id);
    id=R.id.toolbarLayout;
    LinearLayout toolbarLayout=ViewBindings.findChildViewById(rootView,id);
    if(toolbarLayout==null)
    return missing(rootView,id);
    id=R.id.bottomLayout;
    LinearLayout bottomLayout=ViewBindings.findChildViewById(rootView,id);
    if(bottomLayout==null)
    return missing(rootView,id);
    id=R.id.tagLayout;
    LinearLayout tagLayout=ViewBindings.findChildViewById(rootView,id);
    if(tagLayout==null)
    return missing(rootView,id);
    id=R.id.specLayout;
    LinearLayout specLayout=ViewBindings.findChildViewById(rootView,id);
    if(specLayout==null)
    return missing(rootView,id);
    id=R.id.extraLayout;
    LinearLayout extraLayout=ViewBindings.findChildViewById(rootView,id);
    if(extraLayout==null)
    return missing(rootView,id);
    id=R.id.summaryLayout;
    LinearLayout summaryLayout=ViewBindings.findChildViewById(rootView,id);
    if(summaryLayout==null)
    return missing(rootView,id);
    id=R.id.scrollView;
    ScrollView scrollView=ViewBindings.findChildViewById(rootView,id);
    if(scrollView==null)
    return missing(rootView,id);
    id=R.id.priceText;
    TextView priceText=ViewBindings.findChildViewById(rootView,id);
    if(priceText==null)
    return missing(rootView,id);
    id=R.id.stockText;
    TextView stockText=ViewBindings.findChildViewById(rootView,id);
    if(stockText==null)
    return missing(rootView,id);
    id=R.id.brandText;
    TextView brandText=ViewBindings.findChildViewById(rootView,id);
    if(brandText==null)
    return missing(rootView,id);
    id=R.id.colorText;
    TextView colorText=ViewBindings.findChildViewById(rootView,id);
    if(colorText==null)
    return missing(rootView,id);
    id=R.id.sizeText;
    TextView sizeText=ViewBindings.findChildViewById(rootView,id);
    if(sizeText==null)
    return missing(rootView,id);
    id=R.id.ratingText;
    TextView ratingText=ViewBindings.findChildViewById(rootView,id);
    if(ratingText==null)
    return missing(rootView,id);
    id=R.id.countText;
    TextView countText=ViewBindings.findChildViewById(rootView,id);
    if(countText==null)
    return missing(rootView,id);
    // The last required lookup; reaching the return below means every check above found its view.
    id=R.id.bannerLayout;
    LinearLayout bannerLayout=ViewBindings.findChildViewById(rootView,id);
    if(bannerLayout==null)
    return missing(rootView,id);
    // The cast assumes the layout root is a LinearLayout, and the arguments follow the
    // constructor's parameter order one for one.
    return new DetailPageBinding((LinearLayout)rootView,coverImage,toolbar,titleText,headerLayout,
        subtitleText,priceLayout,stockLayout,brandLayout,colorLayout,sizeLayout,detailLayout,
        shippingLayout,returnLayout,reviewLayout,ratingLayout,questionLayout,sellerLayout,
        couponLayout,relatedLayout,recommendLayout,toolbarLayout,bottomLayout,tagLayout,specLayout,
        extraLayout,summaryLayout,scrollView,priceText,stockText,brandText,colorText,sizeText,
        ratingText,countText,bannerLayout);
  }

  /**
   * Never returns normally: it always throws a NullPointerException whose message ends with the
   * failing id's resource name in the form package:id/entry. The return type is declared only so
   * bind can write return missing(...) and satisfy the compiler. If the id is unknown to
   * rootView's resources, getResourceName throws Resources.NotFoundException instead.
   */
  private static DetailPageBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
