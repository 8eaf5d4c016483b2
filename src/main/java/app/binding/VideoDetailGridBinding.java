/*
 * Binds the video detail layout's views: a toolbar, a player container, a VideoView, a progress
 * bar, a retry button, info text, a scroll view, a MyGridView and a control panel. inflate expands
 * R.layout.video_detail_grid and passes its root to bind. bind looks up each view by ID and throws
 * NullPointerException with the resource name on the first one that is absent; otherwise it builds
 * the binding. Fields are final and set once in the constructor, so one binding serves a single
 * inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmyyzrpd.view.MyGridView;

import app.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.video_detail_grid, found once in bind so callers read final fields instead
 * of repeating lookups.
 */
public final class VideoDetailGridBinding {
    
    public final LinearLayout root;
    public final ToolbarBinding titleBar;
    public final FrameLayout playerContainer;
    public final VideoView videoView;
    public final ProgressBar progressBar;
    public final Button retryButton;
    public final TextView infoText;
    public final ScrollView scrollView;
    public final MyGridView gridView;
    public final LinearLayout controlPanel;
	
    /**
     * The parameter order differs from the field declaration order, with gridView fourth and
     * videoView last. bind passes its arguments in this parameter order, so any change to either
     * side must keep them aligned. root and controlPanel are both LinearLayout, so a swap between
     * them would compile without error.
     */
    public VideoDetailGridBinding(
			final LinearLayout root, final ToolbarBinding titleBar, final FrameLayout playerContainer, final MyGridView gridView,
			final ProgressBar progressBar, final Button retryButton, final ScrollView scrollView, final TextView infoText, final LinearLayout controlPanel,
			final VideoView videoView) {
		
        this.root = root;
        this.titleBar = titleBar;
        this.playerContainer = playerContainer;
        this.gridView = gridView;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.scrollView = scrollView;
        this.infoText = infoText;
        this.controlPanel = controlPanel;
        this.videoView = videoView;
    }
	
	/**
	 * Inflates without a parent, leaving the root detached and without layout params from any
	 * container.
	 */
	public static VideoDetailGridBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
	
    public static VideoDetailGridBinding inflate(
        final LayoutInflater inflater,
        final ViewGroup parent,
        final boolean attachToParent) {
        // The parent, when given, only supplies layout params here; the view is attached by
        // addView below, and only when attachToParent is true.
        final View view = inflater.inflate(R.layout.video_detail_grid, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return VideoDetailGridBinding.bind(view);
    }
    
    public static VideoDetailGridBinding bind(final View rootView) {
			
        // Lookups run in a fixed order, toolbar first and videoView last, so when several IDs are
        // missing the error names only the earliest.
        final View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.toolbar));
        }
        // ToolbarBinding is built only after the toolbar view has been confirmed present.
        final ToolbarBinding titleBar = ToolbarBinding.bind(toolbar);
		
        final FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, R.id.playerContainer);
		
		if (playerContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.playerContainer));
        }

		final MyGridView gridView = ViewBindings.findChildViewById(rootView, R.id.gridView);
		if (gridView == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.gridView));
        }
        
		final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
		if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.progressBar));
        }
        
		final Button retryButton = ViewBindings.findChildViewById(rootView, R.id.retryButton);
		if (retryButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.retryButton));
        }
		
		final ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
		if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.scrollView));
        }
		
		final TextView infoText = ViewBindings.findChildViewById(rootView, R.id.infoText);
		if (infoText == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.infoText));
        }
        
		final LinearLayout controlPanel = ViewBindings.findChildViewById(rootView, R.id.controlPanel);
		if (controlPanel == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.controlPanel));
        }
		
		final VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.videoView);
		if (videoView == null) {
            throw new NullPointerException("Missing required view with ID: " +
				rootView.getResources().getResourceName(R.id.videoView));
        }
		
        // The root cast requires a LinearLayout at the top of the layout; the arguments follow the
        // constructor's parameter order, not the order the fields are declared in.
        return new VideoDetailGridBinding(
			(LinearLayout) rootView, titleBar, playerContainer, gridView,
			progressBar, retryButton, scrollView, infoText, controlPanel,
			videoView);
    }
    
    /**
     * Returns the root field, which is the same view bind received.
     */
    public LinearLayout getRoot() {
        return this.root;
    }
}
