/*
 * Gives typed access to the list_panel layout: a header, a button, a list, an image, a scroll view
 * and a text label under a LinearLayout root. inflate builds the tree and hands its root to bind.
 * bind searches for each child in a fixed order and either returns a binding with every field set
 * or throws with the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.view.ListViewForScrollView;
import app.R;
import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding {
    public final LinearLayout root;

    public final ToolbarBinding header;

    public final Button button;

    public final ListViewForScrollView list;

    /**
     * Filled from R.id.listImage, not from an ID named image.
     */
    public final ImageView image;

    public final ScrollView scrollView;

    /**
     * Filled from R.id.title, so the field name and the layout ID differ.
     */
    public final TextView label;

    public ListPanelBinding(LinearLayout root, ToolbarBinding header, Button button,
            ListViewForScrollView list, ImageView image, ScrollView scrollView,
            TextView label) {
        this.root = root;
        this.header = header;
        this.button = button;
        this.list = list;
        this.image = image;
        this.scrollView = scrollView;
        this.label = label;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ListPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; otherwise addView throws
     * NullPointerException.
     */
    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Follows the same fixed-order scheme as ListFooterBinding.bind, with two more lookups.
     * Example: with header, button and list present but no listImage, id equals R.id.listImage at
     * the throw, and the message names that resource.
     */
    public static ListPanelBinding bind(View rootView) {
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
                    id = R.id.listImage;
                    ImageView image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = R.id.scrollView;
                        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = R.id.title;
                            TextView label = ViewBindings.findChildViewById(rootView, id);
                            if (label != null) {
                                // The root is cast to LinearLayout only here, after all six
                                // children were found.
                                return new ListPanelBinding((LinearLayout) rootView, header, button, list, image, scrollView, label);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
