/*
 * View binding for main_layout: inflate builds the view tree and hands it to bind, which looks up
 * each required child by id, wraps the toolbar in its own binding and stores everything in final
 * fields. A missing id makes bind throw a NullPointerException naming it, so a layout edit that
 * drops or renames one of these views fails at the first bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.nordetor.dmyyzrpd.R;
import com.nordetor.dmyyzrpd.view.ListViewForScrollView;

import app.binding.ToolbarBinding;

/**
 * Binding for main_layout (the personal centre): title bar, two lists, the logo, device and
 * version texts, and the exit and logout buttons under a LinearLayout root.
 */
public final class MainLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding over the included toolbar view, built by ToolbarBinding.bind, rather than the
   * view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Both lists use ListViewForScrollView, so they expand to show all their rows.
   */
  @NonNull
  public final ListViewForScrollView menuList;

  @NonNull
  public final ListViewForScrollView qrCodeList;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView deviceInfoText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final Button logoutButton;

  public MainLayoutBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull ListViewForScrollView menuList, @NonNull ListViewForScrollView qrCodeList,
      @NonNull ImageView logoImage, @NonNull TextView deviceInfoText,
      @NonNull TextView versionText, @NonNull Button exitButton, @NonNull Button logoutButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.menuList = menuList;
    this.qrCodeList = qrCodeList;
    this.logoImage = logoImage;
    this.deviceInfoText = deviceInfoText;
    this.versionText = versionText;
    this.exitButton = exitButton;
    this.logoutButton = logoutButton;
  }

  /**
   * Returns the LinearLayout that bind cast the root to.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // the view bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, while full
    // success returns from inside it.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Lookups run in the order written; the first missing id stops the search, so only one is
      // reported even if several are absent.
      id = R.id.menu_list;
      ListViewForScrollView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.qr_code_list;
      ListViewForScrollView qrCodeList = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeList == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.device_info_text;
      TextView deviceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.exit_button;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new MainLayoutBinding((LinearLayout) rootView, binding_toolbar, menuList, qrCodeList,
          logoImage, deviceInfoText, versionText, exitButton, logoutButton);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
