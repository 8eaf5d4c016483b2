/*
 * Binds the list_scroll layout. inflate builds the view tree and always goes through bind, which
 * fills four references, one of them a nested ActionBarBinding for the included toolbar header.
 * Lookups run in a fixed order, and the first absent id ends binding with an exception that names
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.nordetor.dmyyzrpd.view.ListViewForScrollView;

import app.R;

public final class ListScrollBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding headerBinding;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ListViewForScrollView listView;

  @NonNull
  public final ScrollView scrollView;

  public ListScrollBinding(@NonNull LinearLayout rootView, @NonNull ActionBarBinding headerBinding,
      @NonNull Button actionButton, @NonNull ListViewForScrollView listView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.actionButton = actionButton;
    this.listView = listView;
    this.scrollView = scrollView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent supplies layout params only. Attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScrollBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.action_bar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ActionBarBinding casts the header to Toolbar and checks its own four children. If one of
      // those is absent, the exception from that call names the inner id, not action_bar, and the
      // lookups below are skipped.
      ActionBarBinding headerBinding = ActionBarBinding.bind(header);

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListViewForScrollView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout for the cast
      // to pass.
      return new ListScrollBinding((LinearLayout) rootView, headerBinding, actionButton, listView,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
