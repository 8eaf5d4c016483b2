/*
 * Wraps the video_player_grid layout. It exposes the action bar, a frame container, a MyGridView
 * grid, a progress bar, a play button, a scroll view, a text view, an inner linear layout and a
 * VideoView. inflate creates the tree and calls bind. bind checks each required id in sequence,
 * binds the action bar with ToolbarBinding.bind, and throws with the name of the first id that
 * cannot be found. Layout and ids come from the R class imported here rather than app.R, while
 * ToolbarBinding is taken from app.binding.
 */
package binding;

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

import com.nordetor.dmyyzrpd.R;
import app.binding.ToolbarBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding actionBar;

  public final FrameLayout container;

  public final MyGridView gridView;

  public final ProgressBar progressBar;

  public final Button playButton;

  public final ScrollView scrollView;

  public final TextView textView;

  public final LinearLayout linearLayout;

  public final VideoView videoView;

  /**
   * toolbar, wordText and fullPlayButton are second names; the constructor sets them to the same
   * objects as actionBar, textView and playButton.
   */
  public final ToolbarBinding toolbar;

  public final TextView wordText;

  public final Button fullPlayButton;

  /**
   * Performs no lookups or null checks; it only stores the views it receives, so bind is the path
   * that guarantees each one was found.
   */
  public VideoPlayerBinding(LinearLayout rootView, ToolbarBinding actionBar,
      FrameLayout container, MyGridView gridView,
      ProgressBar progressBar, Button playButton,
      ScrollView scrollView, TextView textView,
      LinearLayout linearLayout, VideoView videoView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.container = container;
    this.gridView = gridView;
    this.progressBar = progressBar;
    this.playButton = playButton;
    this.scrollView = scrollView;
    this.textView = textView;
    this.linearLayout = linearLayout;
    this.videoView = videoView;
    this.toolbar = actionBar;
    this.wordText = textView;
    this.fullPlayButton = playButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout id resolves through the imported R class. attachToRoot is false, so the parent
    // only supplies layout parameters, and adding the root below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_player_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPlayerBinding bind(View rootView) {
    // Any missing child view leaves the block; its id is then reported.
    int id;
    missingId: {
      // Lookups run in this fixed order; with both container and videoView missing, the block is
      // left at container and only that id is named.
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Only the action bar's presence is checked here. Its own children are bound by
      // ToolbarBinding.bind.
      ToolbarBinding binding_actionBar = ToolbarBinding.bind(actionBar);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gridView;
      MyGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.playButton;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new VideoPlayerBinding((LinearLayout) rootView, binding_actionBar, container, gridView,
          progressBar, playButton, scrollView, textView, linearLayout, videoView);
    }
    // Reached only via a break, so id is the first id whose lookup returned null; getResourceName
    // gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
