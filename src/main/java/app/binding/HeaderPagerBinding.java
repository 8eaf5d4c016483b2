/*
 * Inflates the header-pager layout and holds ten of its child views, among them a ViewPager, in
 * final fields. The inflate overloads inflate without attaching, optionally add the root to the
 * parent, then hand it to bind. bind finds each view in turn and builds the holder only after all
 * ten are found; otherwise it throws for the first missing id. There is no nested binding here, so
 * every field is a direct view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;
import app.R;

public final class HeaderPagerBinding {
  public final LinearLayout rootView;

  public final RelativeLayout headerBar;

  public final Button backButton;

  public final Button closeButton;

  public final ImageView logoImage;

  public final LinearLayout bodyLayout;

  public final Button submitButton;

  public final ViewPager pager;

  /**
   * Holds the view with id pagerTitleText, so the field name does not match its layout id.
   */
  public final TextView titleText;

  public final TextView descriptionText;

  public final RelativeLayout footerBar;

  /**
   * Only stores the references it receives and checks none of them. bind is the path that rejects
   * missing views first.
   */
  public HeaderPagerBinding(LinearLayout rootView, RelativeLayout headerBar,
      Button backButton, Button closeButton, ImageView logoImage,
      LinearLayout bodyLayout, Button submitButton, ViewPager pager,
      TextView titleText, TextView descriptionText,
      RelativeLayout footerBar) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.bodyLayout = bodyLayout;
    this.submitButton = submitButton;
    this.pager = pager;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.footerBar = footerBar;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static HeaderPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, and a non-null parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.header_pager, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so headerBar is reported before any button if both are missing.
   */
  public static HeaderPagerBinding bind(View rootView) {
    // Any missing view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.headerBar;
      RelativeLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A change to this layout id has to be mirrored here, because the field and constructor
      // argument are named titleText and will not reveal it.
      id = R.id.pagerTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.footerBar;
      RelativeLayout footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all ten lookups succeed. A root of another
      // type throws ClassCastException here.
      return new HeaderPagerBinding((LinearLayout) rootView, headerBar, backButton, closeButton,
          logoImage, bodyLayout, submitButton, pager, titleText, descriptionText, footerBar);
    }
    // Turns the failing id into its resource name for the message. The same failure path serves
    // each of the ten lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
