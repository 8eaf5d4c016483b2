/*
 * Binds the title bar's four required child views and keeps them alongside the Toolbar root. The
 * last four fields are aliases set only in the constructor, three pointing at the root and one at
 * leftLayout, so they always hold the same objects as those fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binding for the title bar the screens include. The root is the Toolbar;
 * rootToolbar, titleBar and statusBar name it, back names leftLayout.
 */
public final class ToolbarBinding {
  public final Toolbar rootView;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public final Toolbar rootToolbar;

  public final Toolbar titleBar;

  public final Toolbar statusBar;

  public final LinearLayout back;

  /**
   * No nulls are checked here; bind is the path that guarantees all four children exist.
   */
  public ToolbarBinding(Toolbar rootView, LinearLayout leftLayout,
      LinearLayout rightLayout, TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.rootToolbar = rootView;
    this.titleBar = rootView;
    this.statusBar = rootView;
    this.back = leftLayout;
  }

  public static ToolbarBinding bind(View rootView) {
    // Any missing child view leaves the block; its id is then reported.
    int id;
    // Lookups run in the order left, right, title, subtitle, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a Toolbar throws
      // ClassCastException.
      return new ToolbarBinding((Toolbar) rootView, leftLayout, rightLayout, titleView,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
