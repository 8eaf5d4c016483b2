package app.binding;

import android.view.View;

/**
 * Typed child-view lookup; the caller's variable decides the view type.
 */
public final class oO0u3007OO8O {
  public static final class ou3007O008o_2 {
    /** Returns the view with this id under rootView, or null when there is none. */
    public static <T extends View> T o〇O008o(View rootView, int id) {
      return rootView.findViewById(id);
    }
  }
}
