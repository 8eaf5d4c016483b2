/*
 * Gives typed access to the scroll_page layout, whose root is a ScrollView. Under that root sit a
 * header, an image, a list, top and bottom bars, an icon and three text views. inflate builds the
 * tree and passes its root to bind, which resolves each child by ID in a fixed order. The binding
 * is built only when all nine children are found; otherwise an exception names the first ID whose
 * lookup returned null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.view.ListViewForScrollView;
import app.R;
import androidx.viewbinding.ViewBindings;

public final class ScrollPageBinding {
    /**
     * The root is a ScrollView here rather than the LinearLayout used by the other bindings, and
     * bind casts to that type.
     */
    public final ScrollView root;

    public final ToolbarBinding header;

    public final ImageView image;

    public final ListViewForScrollView list;

    public final LinearLayout topBar;

    public final LinearLayout bottomBar;

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    public final TextView footer;

    public ScrollPageBinding(ScrollView root, ToolbarBinding header, ImageView image,
            ListViewForScrollView list, LinearLayout topBar, LinearLayout bottomBar,
            ImageView icon, TextView title, TextView subtitle, TextView footer) {
        this.root = root;
        this.header = header;
        this.image = image;
        this.list = list;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static ScrollPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the ScrollView itself rather than parent, so
        // the cast in bind succeeds. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.scroll_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run header, image, list, topBar, bottomBar, icon, title, subtitle, footer, each only
     * after the previous one succeeded. Example: if topBar and everything before it exist but
     * bottomBar does not, id is R.id.bottomBar when the lookups stop, and icon through footer are
     * never searched.
     */
    public static ScrollPageBinding bind(View rootView) {
        int id;
        id = R.id.header;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            // The header binding is created before the remaining lookups and is discarded if any
            // of them fails.
            ToolbarBinding header = ToolbarBinding.bind(toolbarView);
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.list;
                ListViewForScrollView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    id = R.id.topBar;
                    LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
                    if (topBar != null) {
                        id = R.id.bottomBar;
                        LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
                        if (bottomBar != null) {
                            id = R.id.icon;
                            ImageView icon = ViewBindings.findChildViewById(rootView, id);
                            if (icon != null) {
                                id = R.id.title;
                                TextView title = ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    id = R.id.subtitle;
                                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitle != null) {
                                        id = R.id.footer;
                                        TextView footer = ViewBindings.findChildViewById(rootView, id);
                                        if (footer != null) {
                                            // Reached only with all nine children present. A root
                                            // that is not a ScrollView still fails here with
                                            // ClassCastException.
                                            return new ScrollPageBinding((ScrollView) rootView, header, image, list, topBar, bottomBar, icon, title, subtitle, footer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the last attempted ID into its resource name for the message; an ID unknown to the
        // resources makes this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
