// Stand-in for androidx.viewbinding.ViewBindings (AndroidX ViewBinding), which no registry here
// serves; written from the bindings' calls (findChildViewById(rootView, id)).
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
  /** Returns the view with this id under rootView, or null when there is none. */
  public static <T extends View> T findChildViewById(View rootView, int id) {
    return rootView.findViewById(id);
  }
}
