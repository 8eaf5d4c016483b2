/*
 * Binds the pager_screen layout, whose root LinearLayout holds a nested header binding, a
 * ViewPager and four LinearLayout sections. inflate creates the view tree and always goes through
 * bind. bind checks the six ids in order and throws on the first one missing, naming it by its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class PagerScreenBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MainContentBinding headerBinding;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final LinearLayout footerLayout;

  public PagerScreenBinding(@NonNull LinearLayout rootView,
      @NonNull MainContentBinding headerBinding, @NonNull LinearLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout navLayout, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.bottomBar = bottomBar;
    this.navLayout = navLayout;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root. When attachToParent is true,
    // the addView below attaches it, and that call throws if parent is null.
    View root = inflater.inflate(R.layout.pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Example: if main_content and tab_layout are found but view_pager is absent, id is
    // R.id.view_pager at the break, and getResourceName gives its full name in
    // package:id/view_pager form. bottom_bar, nav_layout and footer_layout are then never looked
    // up.
    missingId: {
      id = R.id.main_content;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // MainContentBinding.bind runs before tab_layout is looked up, so if it throws, none of the
      // later lookups happen and this method's own error message is not produced.
      MainContentBinding headerBinding = MainContentBinding.bind(header);

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.nav_layout;
      LinearLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new PagerScreenBinding((LinearLayout) rootView, headerBinding, tabLayout, viewPager,
          bottomBar, navLayout, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
