/*
 * Binds the text item layout to a root LinearLayout, a ToolbarBinding and one TextView; inflate
 * expands the layout and passes it to bind, which throws on any missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import androidx.viewbinding.ViewBindings;

public final class TextItemBinding {
	
    public final LinearLayout root;
	
	public final ToolbarBinding titleBar;
	
	public final TextView label;
	
	public TextItemBinding(
			final LinearLayout root,
			final ToolbarBinding titleBar,
			final TextView label) {

		this.root = root;
		this.titleBar = titleBar;
		this.label = label;
	}
	
	/**
     * Inflate the layout using the resource ID
     */
    public static TextItemBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
	
    public static TextItemBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent) {
			
			// The parent, if given, only supplies layout params during inflation; the view is
			// attached separately when attachToParent is true.
			final View view = inflater.inflate(R.layout.text_item, parent, false);
			
			if (attachToParent) {
            parent.addView(view);
        }
        return TextItemBinding.bind(view);
    }
	
    public static TextItemBinding bind(final View rootView) {
			
		// The toolbar is checked before ToolbarBinding.bind runs, so a missing toolbar throws here
		// rather than inside that call.
		final View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.toolbar));
        }
        final ToolbarBinding titleBar = ToolbarBinding.bind(toolbar);
		
		// The view found under R.id.titleText is stored in the label field, so code that reads
		// label gets this view.
		final TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.titleText));
        }
		
		// Casting the root requires the layout's top view to be a LinearLayout.
		return new TextItemBinding(
			(LinearLayout) rootView, titleBar, titleText);
	}
	
    public LinearLayout getRoot() {
        return this.root;
    }
}
