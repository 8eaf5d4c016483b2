package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Binding for a toolbar layout. It has no inflate or getRoot, so callers pass a view that is
 * already inflated.
 */
public final class ActionBarBinding {
  public final Toolbar rootView;

  public final Toolbar toolbar;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * The toolbar parameter comes last, although the field is declared second. bind passes the root
   * for both rootView and toolbar.
   */
  public ActionBarBinding(Toolbar rootView, LinearLayout leftLayout,
      LinearLayout rightLayout, TextView titleView,
      TextView subtitleView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public static ActionBarBinding bind(View rootView) {
    // Any missing child view leaves the block; its id is then reported.
    int id;
    missingId: {
      id = AppResources.Id.leftLayout;
      LinearLayout leftLayout = ViewBindings.ViewFinder.findChildView(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = AppResources.Id.rightLayout;
      LinearLayout rightLayout = ViewBindings.ViewFinder.findChildView(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = AppResources.Id.titleView;
      TextView titleView = ViewBindings.ViewFinder.findChildView(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.Id.subtitleView;
      TextView subtitleView = ViewBindings.ViewFinder.findChildView(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A missing child is therefore
      // reported first, and a root that is not a Toolbar fails afterwards with ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionBarBinding((Toolbar) rootView, leftLayout, rightLayout, titleView,
          subtitleView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
