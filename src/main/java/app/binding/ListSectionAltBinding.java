/*
 * Inflates the alternate list section and binds its toolbar include and list view. inflate feeds
 * the new root to bind, which checks titleBar, then listView, and throws naming the first one
 * absent. Its members match ListSectionBinding except for an extra getRoot accessor and the layout
 * it inflates.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nordetor.dmyyzrpd.view.ListViewForScrollView;
import app.R;
import androidx.viewbinding.ViewBindings;

public final class ListSectionAltBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding titleBar;

  public final ListViewForScrollView listView;

  public ListSectionAltBinding(LinearLayout rootView, ToolbarBinding titleBar,
      ListViewForScrollView listView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.listView = listView;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same rootView as getRootView, so the two accessors are interchangeable.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListSectionAltBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListSectionAltBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_section_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListSectionAltBinding bind(View rootView) {
    // Any missing view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include is wrapped by ToolbarBinding.bind before listView is searched, so a missing
      // list is reported only once the toolbar has been found.
      ToolbarBinding binding_titleBar = ToolbarBinding.bind(titleBar);

      id = R.id.listView;
      ListViewForScrollView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both views
      // were found.
      return new ListSectionAltBinding((LinearLayout) rootView, binding_titleBar, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
