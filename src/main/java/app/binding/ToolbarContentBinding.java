/*
 * Binds the toolbar_content layout: a root LinearLayout holding a toolbar header, bound through
 * ActionBarBinding, and a content LinearLayout. inflate creates the tree, and bind looks up
 * action_bar and then content_layout, throwing with the resource name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ToolbarContentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding headerBinding;

  @NonNull
  public final LinearLayout contentLayout;

  public ToolbarContentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarBinding headerBinding, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root when asked, and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.toolbar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.action_bar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before content_layout is looked up, so a missing child inside the header is reported
      // even when content_layout is also missing.
      ActionBarBinding headerBinding = ActionBarBinding.bind(header);

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ToolbarContentBinding((LinearLayout) rootView, headerBinding, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
