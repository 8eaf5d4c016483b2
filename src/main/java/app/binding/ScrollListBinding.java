/*
 * Binds the scroll_list layout: inflate builds it and may add it to a parent, bind looks up the
 * toolbar, the list, the content layout and the scroll view by id, and the constructor stores
 * them. Lookups run in the same order as the constructor arguments, and the first absent view ends
 * bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.R;
import androidx.viewbinding.ViewBindings;

import com.nordetor.dmyyzrpd.view.ListViewForScrollView;

/**
 * Scroll list page layout binding
 */
public final class ScrollListBinding {
  public final LinearLayout root;

  public final ToolbarBinding toolbar;

  /**
   * The lookup's generic result is cast to ListViewForScrollView by assignment, so the layout must
   * declare that type or a subclass for id listView.
   */
  public final ListViewForScrollView listView;

  public final LinearLayout contentLayout;

  public final ScrollView scrollView;

  public ScrollListBinding(LinearLayout root,
      ToolbarBinding toolbar,
      ListViewForScrollView listView,
      LinearLayout contentLayout,
      ScrollView scrollView) {
    this.root=root;
    this.toolbar=toolbar;
    this.listView=listView;
    this.contentLayout=contentLayout;
    this.scrollView=scrollView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static ScrollListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater,null,false);
  }

  /**
   * Inflates detached and adds the root to parent itself, so the binding always wraps the inflated
   * layout; parent must be non-null when attachToParent is true.
   */
  public static ScrollListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root=inflater.inflate(R.layout.scroll_list,parent,false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of scroll_list for the final cast to succeed.
   */
  public static ScrollListBinding bind(View rootView) {
    int id;
    id=R.id.toolbar;
    View viewToolbar=ViewBindings.findChildViewById(rootView,id);
    if(viewToolbar==null)
    return missing(rootView,id);
    ToolbarBinding toolbar=ToolbarBinding.bind(viewToolbar);
    id=R.id.listView;
    ListViewForScrollView listView=ViewBindings.findChildViewById(rootView,id);
    if(listView==null)
    return missing(rootView,id);
    id=R.id.contentLayout;
    LinearLayout contentLayout=ViewBindings.findChildViewById(rootView,id);
    if(contentLayout==null)
    return missing(rootView,id);
    id=R.id.scrollView;
    ScrollView scrollView=ViewBindings.findChildViewById(rootView,id);
    if(scrollView==null)
    return missing(rootView,id);
    return new ScrollListBinding((LinearLayout)rootView,toolbar,listView,contentLayout,
        scrollView);
  }

  /**
   * Always throws; its return type lets bind end each failed check with a return statement.
   */
  private static ScrollListBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
