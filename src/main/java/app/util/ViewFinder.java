package app.util;

import android.view.View;

/**
 * Child-view lookup for the bindings; the caller checks for null.
 */
public final class ViewFinder {
  /** Returns the view with this id under rootView, or null when there is none. */
  public static View findRequiredChildView(View rootView, int id) {
    return rootView.findViewById(id);
  }
}
