/*
 * Builds typed access to the main_content layout: its action bar, a title, two
 * ListViewForScrollView lists, an image, two buttons, and description and footer text. The inflate
 * overloads inflate the layout and hand its root to bind. bind finds each required child by id in
 * a fixed order and binds the action bar through ToolbarBinding.bind. It throws with the resource
 * name of the first id it cannot find. The constructor also pulls three views out of the action
 * bar's binding, so those fields share objects with actionBar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.nordetor.dmyyzrpd.view.ListViewForScrollView;
import app.R;

public final class MainContentBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding actionBar;

  public final TextView titleView;

  public final ListViewForScrollView firstListView;

  public final ListViewForScrollView secondListView;

  public final ImageView imageView;

  public final Button firstButton;

  public final TextView descriptionView;

  public final Button secondButton;

  public final TextView footerView;

  /**
   * homeMyButton, settingsButton and statusBar are not looked up in this layout; the constructor
   * copies them from actionBar's leftLayout, rightLayout and rootToolbar fields, so they hold
   * whatever ToolbarBinding bound there.
   */
  public final LinearLayout homeMyButton;

  public final LinearLayout settingsButton;

  public final Toolbar statusBar;

  public MainContentBinding(LinearLayout rootView, ToolbarBinding actionBar,
      TextView titleView, ListViewForScrollView firstListView,
      ListViewForScrollView secondListView, ImageView imageView,
      Button firstButton, TextView descriptionView,
      Button secondButton, TextView footerView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.titleView = titleView;
    this.firstListView = firstListView;
    this.secondListView = secondListView;
    this.imageView = imageView;
    this.firstButton = firstButton;
    this.descriptionView = descriptionView;
    this.secondButton = secondButton;
    this.footerView = footerView;
    // These reads dereference actionBar, so the constructor needs a non-null ToolbarBinding; bind
    // passes the one it has just built.
    this.homeMyButton = actionBar.leftLayout;
    this.settingsButton = actionBar.rightLayout;
    this.statusBar = actionBar.rootToolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MainContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachToRoot is false; adding the
    // root is done below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainContentBinding bind(View rootView) {
    // Any missing child view leaves the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Presence is all that is checked here. The action bar's inner views are bound by
      // ToolbarBinding.bind.
      ToolbarBinding binding_actionBar = ToolbarBinding.bind(actionBar);

      // Checks run top to bottom; with both contentTitleView and footerView absent, the block is
      // left at contentTitleView and only that name reaches the message.
      id = R.id.contentTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.firstListView;
      ListViewForScrollView firstListView = ViewBindings.findChildViewById(rootView, id);
      if (firstListView == null) {
        break missingId;
      }

      id = R.id.secondListView;
      ListViewForScrollView secondListView = ViewBindings.findChildViewById(rootView, id);
      if (secondListView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new MainContentBinding((LinearLayout) rootView, binding_actionBar, titleView,
          firstListView, secondListView, imageView, firstButton, descriptionView, secondButton,
          footerView);
    }
    // Only reached through a break, so id holds the first id whose lookup returned null, and
    // getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
