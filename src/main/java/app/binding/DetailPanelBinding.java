/*
 * Gives typed access to the views of the detail_panel layout: four buttons, a header, seven rows,
 * a scroll view and ten text views, all held in final fields. Either inflate overload builds the
 * tree from R.layout.detail_panel and passes its root to bind. bind looks up every child by ID in
 * a fixed order and constructs the binding only when all are found. A missing view stops the
 * lookups at the first gap and raises an exception naming that ID, so a caller never receives a
 * partly filled binding. The object holds nothing beyond the view references set in the
 * constructor, so it refers only to the tree passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import app.R;
import androidx.viewbinding.ViewBindings;

/**
 * Instances normally come from bind, directly or through inflate. The public constructor checks
 * nothing, so building one by hand with null views loses the non-null fields that bind guarantees.
 */
public final class DetailPanelBinding {
    /**
     * Top of the bound tree. bind casts the view it is given to LinearLayout, so the layout's root
     * must be a LinearLayout or bind throws ClassCastException.
     */
    public final LinearLayout root;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final Button fourthButton;

    /**
     * Holds the child with ID header wrapped by ToolbarBinding.bind rather than the raw view.
     */
    public final ToolbarBinding header;

    public final LinearLayout row1;

    public final LinearLayout row2;

    public final LinearLayout row3;

    public final LinearLayout row4;

    public final LinearLayout row5;

    public final LinearLayout row6;

    public final LinearLayout row7;

    public final TextView label1;

    /**
     * Filled from R.id.detailScrollView, not from an ID matching the field name, so renaming that
     * ID in the layout must be mirrored in bind.
     */
    public final ScrollView scrollView;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public final TextView label5;

    public final TextView label6;

    public final TextView label7;

    /**
     * Despite its name this field is a TextView, found under R.id.container.
     */
    public final TextView container;

    public final TextView label8;

    public final TextView label9;

    /**
     * Parameters follow the same order as the lookups in bind, and each is stored as given with no
     * null check.
     */
    public DetailPanelBinding(LinearLayout root, Button firstButton, Button secondButton,
            Button thirdButton, Button fourthButton, ToolbarBinding header,
            LinearLayout row1, LinearLayout row2, LinearLayout row3,
            LinearLayout row4, LinearLayout row5, LinearLayout row6,
            LinearLayout row7, TextView label1, ScrollView scrollView,
            TextView label2, TextView label3, TextView label4,
            TextView label5, TextView label6, TextView label7,
            TextView container, TextView label8, TextView label9) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.header = header;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.label1 = label1;
        this.scrollView = scrollView;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.container = container;
        this.label8 = label8;
        this.label9 = label9;
    }

    /**
     * Returns the top-level view of the bound tree, which callers need when they inflated without
     * attaching to a parent.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment. The root therefore gets no layout parameters from
     * a parent, and the caller must add getRoot() to a container itself.
     */
    public static DetailPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException.
     */
    public static DetailPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false for attachToRoot lets parent supply layout parameters while leaving
        // attachment to the explicit addView below. inflate then returns the layout's own root
        // rather than parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.detail_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before searching and runs only when the previous view was found. At the
     * throw below, id therefore holds the first ID in lookup order that found nothing, and later
     * IDs are never searched. Example: if row3 is absent, the four buttons, header, row1 and row2
     * are found; id becomes R.id.row3, the lookup returns null, and the message names row3's
     * resource.
     */
    public static DetailPanelBinding bind(View rootView) {
        // One variable is shared by all lookups, so the failure path can report which one failed
        // without a separate flag.
        int id;
        id = R.id.firstButton;
        Button firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = R.id.thirdButton;
                Button thirdButton = ViewBindings.findChildViewById(rootView, id);
                if (thirdButton != null) {
                    id = R.id.fourthButton;
                    Button fourthButton = ViewBindings.findChildViewById(rootView, id);
                    if (fourthButton != null) {
                        id = R.id.header;
                        // Fetched as a plain View and handed to ToolbarBinding.bind before the
                        // remaining lookups run. If a later view is missing, that header binding
                        // is dropped along with everything else.
                        View toolbarView = ViewBindings.findChildViewById(rootView, id);
                        if (toolbarView != null) {
                            ToolbarBinding header = ToolbarBinding.bind(toolbarView);
                            id = R.id.row1;
                            LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
                            if (row1 != null) {
                                id = R.id.row2;
                                LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
                                if (row2 != null) {
                                    id = R.id.row3;
                                    LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
                                    if (row3 != null) {
                                        id = R.id.row4;
                                        LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
                                        if (row4 != null) {
                                            id = R.id.row5;
                                            LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
                                            if (row5 != null) {
                                                id = R.id.row6;
                                                LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
                                                if (row6 != null) {
                                                    id = R.id.row7;
                                                    LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
                                                    if (row7 != null) {
                                                        id = R.id.label1;
                                                        TextView label1 = ViewBindings.findChildViewById(rootView, id);
                                                        if (label1 != null) {
                                                            // The lookup ID here differs from the field name
                                                            // scrollView that receives this view.
                                                            id = R.id.detailScrollView;
                                                            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                            if (scrollView != null) {
                                                                id = R.id.label2;
                                                                TextView label2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (label2 != null) {
                                                                    id = R.id.label3;
                                                                    TextView label3 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (label3 != null) {
                                                                        id = R.id.label4;
                                                                        TextView label4 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (label4 != null) {
                                                                            id = R.id.label5;
                                                                            TextView label5 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (label5 != null) {
                                                                                id = R.id.label6;
                                                                                TextView label6 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (label6 != null) {
                                                                                    id = R.id.label7;
                                                                                    TextView label7 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (label7 != null) {
                                                                                        id = R.id.container;
                                                                                        // The lookup is generic, so a view of another type
                                                                                        // under this ID fails with ClassCastException on
                                                                                        // this assignment instead of producing null.
                                                                                        TextView container = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (container != null) {
                                                                                            id = R.id.label8;
                                                                                            TextView label8 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (label8 != null) {
                                                                                                id = R.id.label9;
                                                                                                TextView label9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (label9 != null) {
                                                                                                    // Reached only when all twenty-three child lookups
                                                                                                    // succeeded. The root cast happens last, so a root
                                                                                                    // of the wrong type is detected only after every
                                                                                                    // child has been found.
                                                                                                    return new DetailPanelBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton, fourthButton, header, row1, row2, row3, row4, row5, row6, row7, label1, scrollView, label2, label3, label4, label5, label6, label7, container, label8, label9);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the ID, such as a package-qualified
        // id/row3. If the ID is not a known resource, it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view is signalled by this NullPointerException; bind
        // never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
