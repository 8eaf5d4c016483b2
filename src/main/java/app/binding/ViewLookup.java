package app.binding;

import android.view.View;

/**
 * Child-view lookup used by the bindings that read ids from AppResources.
 */
public final class ViewLookup {
  public static final class ViewFinder {
    /** Returns the view with this id under rootView, or null when there is none. */
    public static View findChildViewById(View rootView, int id) {
      return rootView.findViewById(id);
    }
  }
}
