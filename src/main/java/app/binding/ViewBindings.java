package app.binding;

import android.view.View;

/**
 * Typed child-view lookup; the caller's variable decides the view type.
 */
public final class ViewBindings {
  public static final class ViewFinder {
    /** Returns the view with this id under rootView, or null when there is none. */
    public static <T extends View> T findChildView(View rootView, int id) {
      return rootView.findViewById(id);
    }
  }
}
