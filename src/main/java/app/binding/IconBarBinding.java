/*
 * Binds the icon bar layout's views to typed final fields. inflate expands the layout and passes
 * its root to bind, which looks up the toolbar, three icons and three panels by ID and hands them
 * to the constructor. bind stops at the first ID it cannot find. The toolbar's own children are
 * bound by passing the found toolbar view to ToolbarBinding.bind. Fields are set once and never
 * reassigned, so a binding stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.icon_bar: a toolbar binding plus matching left, center and right icons
 * and panels.
 */
public final class IconBarBinding {
    
    public final LinearLayout root;
    
    public final ToolbarBinding titleBar;
    
    public final ImageView iconLeft;
    public final ImageView iconCenter;
    public final ImageView iconRight;
    
    public final LinearLayout leftPanel;
    public final LinearLayout centerPanel;
    public final LinearLayout rightPanel;
    
    /**
     * Takes views that have already been found; only bind checks that each one is present, so a
     * direct caller must supply non-null views itself.
     */
    public IconBarBinding(
			final LinearLayout root,
			final ToolbarBinding titleBar,
			final ImageView iconLeft,
			final ImageView iconCenter,
			final ImageView iconRight,
			final LinearLayout leftPanel,
			final LinearLayout centerPanel,
			final LinearLayout rightPanel) {

        this.root = root;
        this.titleBar = titleBar;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
    }
	
	/**
	 * Inflates with no parent, so the root gets no layout params from a container and is not
	 * attached anywhere; the caller adds it where needed.
	 */
	public static IconBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconBarBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent) {
			
			// Passing parent lets the inflater build layout params suited to that container, while
			// false keeps the view detached, so attaching depends only on the attachToParent flag
			// below.
			final View view = inflater.inflate(R.layout.icon_bar, parent, false);
			if (attachToParent) {
            parent.addView(view);
        }
        return IconBarBinding.bind(view);
    }
    
    public static IconBarBinding bind(final View rootView) {
			
		// Each lookup searches the descendants of rootView; a null result throws
		// NullPointerException naming the resource, so when several IDs are absent only the first
		// one in this order is reported.
		final View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.toolbar));
        }
        final ToolbarBinding titleBar = ToolbarBinding.bind(toolbar);
		
		final ImageView iconLeft = ViewBindings.findChildViewById(rootView, R.id.iconLeft);
		if (iconLeft == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.iconLeft));
        }
        
		final ImageView iconCenter = ViewBindings.findChildViewById(rootView, R.id.iconCenter);
        if (iconCenter == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.iconCenter));
        }
        
		final ImageView iconRight = ViewBindings.findChildViewById(rootView, R.id.iconRight);
        if (iconRight == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.iconRight));
        }

		final LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, R.id.leftPanel);
        if (leftPanel == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.leftPanel));
        }
        
		final LinearLayout centerPanel = ViewBindings.findChildViewById(rootView, R.id.centerPanel);
        if (centerPanel == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.centerPanel));
        }
        
		final LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, R.id.rightPanel);
        if (rightPanel == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.rightPanel));
        }

        // The cast requires the layout's root to be a LinearLayout; any other root type fails here
        // with ClassCastException, after every lookup has already succeeded.
        return new IconBarBinding(
			(LinearLayout) rootView, titleBar, iconLeft, iconCenter, iconRight,
			leftPanel, centerPanel, rightPanel);
    }
    
    public LinearLayout getRoot() {
        return this.root;
    }
}
