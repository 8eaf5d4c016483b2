/*
 * Inflates the card layout and gathers the toolbar include plus twenty-five child views into one
 * holder of final fields, so callers reach each view directly instead of looking it up. Both
 * inflate overloads end in bind, which looks up every id in a fixed order and only then calls the
 * constructor. The constructor itself does no checking. When a view is absent, bind stops at the
 * first missing id and turns that id into the exception message. The holder keeps references to
 * the live views of the inflated hierarchy, so changes made through its fields show on that
 * hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;
import app.R;
import androidx.viewbinding.ViewBindings;

public final class CardBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails with ClassCastException.
   */
  public final LinearLayout rootView;

  /**
   * Nested binding that ToolbarBinding.bind builds from the included view found under
   * R.id.titleBar, rather than the raw view itself.
   */
  public final ToolbarBinding titleBar;

  public final Button actionButton;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final ImageView iconImage;

  public final LinearLayout headerLayout;

  public final LinearLayout footerLayout;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final ImageView badgeImage;

  public final ImageView thumbnailImage;

  public final ImageView overlayImage;

  public final LinearLayout infoLayout;

  public final LinearLayout detailLayout;

  public final LinearLayout listLayout;

  public final TextView nameText;

  public final TextView priceLabel;

  public final TextView dateText;

  public final RelativeLayout bannerLayout;

  public final LinearLayout cardLayout;

  public final ImageView playIcon;

  public final ScrollView scrollView;

  public final LinearLayout bottomLayout;

  public final VideoView videoView;

  /**
   * Only stores the references it is given and checks no argument, so nulls pass through here.
   * Instances that come from bind have every view checked first.
   */
  public CardBinding(LinearLayout rootView, ToolbarBinding titleBar,
      Button actionButton, ImageView leftImage, ImageView rightImage,
      ImageView iconImage, LinearLayout headerLayout,
      LinearLayout footerLayout, LinearLayout contentLayout,
      TextView titleText, TextView subtitleText, TextView priceText,
      ImageView badgeImage, ImageView thumbnailImage,
      ImageView overlayImage, LinearLayout infoLayout,
      LinearLayout detailLayout, LinearLayout listLayout,
      TextView nameText, TextView priceLabel, TextView dateText,
      RelativeLayout bannerLayout, LinearLayout cardLayout,
      ImageView playIcon, ScrollView scrollView, LinearLayout bottomLayout,
      VideoView videoView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.actionButton = actionButton;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.badgeImage = badgeImage;
    this.thumbnailImage = thumbnailImage;
    this.overlayImage = overlayImage;
    this.infoLayout = infoLayout;
    this.detailLayout = detailLayout;
    this.listLayout = listLayout;
    this.nameText = nameText;
    this.priceLabel = priceLabel;
    this.dateText = dateText;
    this.bannerLayout = bannerLayout;
    this.cardLayout = cardLayout;
    this.playIcon = playIcon;
    this.scrollView = scrollView;
    this.bottomLayout = bottomLayout;
    this.videoView = videoView;
  }

  /**
   * Returns the same object held in rootView, typed as LinearLayout rather than plain View.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container. Add it to one yourself afterwards.
   */
  public static CardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself, not the parent. A
    // non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order the fields are declared. With several views missing, only the first is
   * reported; for example, titleBar is reported before actionButton.
   */
  public static CardBinding bind(View rootView) {
    // Any missing view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the presence of the included view is checked at this point. ToolbarBinding.bind then
      // resolves that view's own children.
      ToolbarBinding binding_titleBar = ToolbarBinding.bind(titleBar);

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      // This is the only RelativeLayout lookup. findChildViewById is generic, so a view with this
      // id but another type fails the implied cast with ClassCastException.
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast of rootView to LinearLayout
      // happens here, after every id was found.
      return new CardBinding((LinearLayout) rootView, binding_titleBar, actionButton, leftImage,
          rightImage, iconImage, headerLayout, footerLayout, contentLayout, titleText, subtitleText,
          priceText, badgeImage, thumbnailImage, overlayImage, infoLayout, detailLayout, listLayout,
          nameText, priceLabel, dateText, bannerLayout, cardLayout, playIcon, scrollView,
          bottomLayout, videoView);
    }
    // getResourceName gives the full package:type/entry form, so a missing actionButton yields a
    // message ending in id/actionButton. It throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so this path never hands a caller a binding with a null
    // view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
