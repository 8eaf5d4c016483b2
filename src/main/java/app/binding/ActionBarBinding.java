package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binding for the toolbar header used by the screens in this package. rootView and toolbar are the
 * same Toolbar instance.
 * Binding for a toolbar layout. It has no inflate or getRoot, so callers pass a view that is
 * already inflated.
 */
public final class ActionBarBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar rootToolbar;

  public ActionBarBinding(@NonNull Toolbar rootView, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.rootToolbar = toolbar;
  }

  /**
   * Takes the header view already found by id in an enclosing layout; its four children are
   * searched for inside it, not in the outer screen.
   */
  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    // Any missing child view leaves the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root view is the toolbar itself.
      Toolbar toolbar = (Toolbar) rootView;
      // rootView must itself be a Toolbar, or ClassCastException is thrown; this is checked only
      // after all four children are found.
      return new ActionBarBinding(toolbar, leftLayout, rightLayout, titleView,
          subtitleView, toolbar);
    }
    // id here names the first of left, right, title and subtitle found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
