/*
 * Inflates or wraps the image_buttons layout and holds typed references to its two buttons, two
 * images and action bar. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id and hands the action bar to ToolbarBinding.bind. If any
 * lookup returns null, it throws with that id's resource name. Several fields are second names for
 * the same view objects, so either name reaches the same widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import app.R;
import androidx.viewbinding.ViewBindings;

public final class ImageButtonsBinding {
  public final LinearLayout rootView;

  public final Button firstButton;

  public final Button secondButton;

  public final ToolbarBinding actionBar;

  public final ImageView imageView1;

  public final ImageView imageView2;

  /**
   * titleBar, wxQrImage, aliQrImage, wxConfirmButton and aliConfirmButton add no views of their
   * own; the constructor points them at the objects already held by actionBar, imageView1,
   * imageView2, firstButton and secondButton.
   */
  public final ToolbarBinding titleBar;

  public final ImageView wxQrImage;

  public final ImageView aliQrImage;

  public final Button wxConfirmButton;

  public final Button aliConfirmButton;

  public ImageButtonsBinding(LinearLayout rootView, Button firstButton,
      Button secondButton, ToolbarBinding actionBar,
      ImageView imageView1, ImageView imageView2) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.actionBar = actionBar;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.titleBar = actionBar;
    this.wxQrImage = imageView1;
    this.aliQrImage = imageView2;
    this.wxConfirmButton = firstButton;
    this.aliConfirmButton = secondButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only with attachToRoot false, so it can supply layout
    // parameters without the root being added; attaching is done separately below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.image_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageButtonsBinding bind(View rootView) {
    // Any missing child view leaves the block; its id is then reported.
    int id;
    missingId: {
      // Views are checked in this fixed order, so when several are missing only the first one
      // reached, for example imageFirstButton, is named in the exception.
      id = R.id.imageFirstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.imageSecondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Only the action bar's presence is checked here. Its children are bound by
      // ToolbarBinding.bind.
      ToolbarBinding binding_actionBar = ToolbarBinding.bind(actionBar);

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here instead of the missing-view exception.
      return new ImageButtonsBinding((LinearLayout) rootView, firstButton, secondButton,
          binding_actionBar, imageView1, imageView2);
    }
    // This is reached only through a break, with id still holding the id that failed;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
