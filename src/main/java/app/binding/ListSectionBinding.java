/*
 * Inflates the list section layout and binds its toolbar include and list view for direct access.
 * bind resolves titleBar first, wrapping it with ToolbarBinding.bind, then listView. It builds the
 * holder only when both exist; otherwise it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nordetor.dmyyzrpd.view.ListViewForScrollView;
import app.R;
import androidx.viewbinding.ViewBindings;

public final class ListSectionBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding titleBar;

  public final ListViewForScrollView listView;

  public ListSectionBinding(LinearLayout rootView, ToolbarBinding titleBar,
      ListViewForScrollView listView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.listView = listView;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ListSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_section, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Inflating with false above keeps the
      // returned view as the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListSectionBinding bind(View rootView) {
    // Any missing view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ToolbarBinding binding_titleBar = ToolbarBinding.bind(titleBar);

      id = R.id.listView;
      ListViewForScrollView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListSectionBinding((LinearLayout) rootView, binding_titleBar, listView);
    }
    // Resolves the failing id, either titleBar or listView, to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
