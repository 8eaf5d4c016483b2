/*
 * Gives typed access to the list_footer layout: a header, one button, a list and a scroll view
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * each child in order and throws with the ID of the first missing one rather than returning a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nordetor.dmyyzrpd.view.ListViewForScrollView;
import app.R;
import androidx.viewbinding.ViewBindings;

public final class ListFooterBinding {
    public final LinearLayout root;

    public final ToolbarBinding header;

    public final Button button;

    public final ListViewForScrollView list;

    public final ScrollView scrollView;

    public ListFooterBinding(LinearLayout root, ToolbarBinding header, Button button,
            ListViewForScrollView list, ScrollView scrollView) {
        this.root = root;
        this.header = header;
        this.button = button;
        this.list = list;
        this.scrollView = scrollView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ListFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout root. When attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order header, button, list, scrollView. id is overwritten before each
     * search, so only the first missing ID is reported.
     */
    public static ListFooterBinding bind(View rootView) {
        int id;
        id = R.id.header;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            ToolbarBinding header = ToolbarBinding.bind(toolbarView);
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.list;
                ListViewForScrollView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    id = R.id.scrollView;
                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                        // The cast to LinearLayout comes after all lookups, so a different root
                        // type throws ClassCastException only once every child exists.
                        return new ListFooterBinding((LinearLayout) rootView, header, button, list, scrollView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
