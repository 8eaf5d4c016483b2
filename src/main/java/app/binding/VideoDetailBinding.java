/*
 * Binds the video_detail layout: the root LinearLayout, a nested ActionBarBinding header, a
 * button, a ListViewForScrollView, a ScrollView, a LinearLayout and a VideoView. inflate builds
 * the tree, and bind checks six ids in order, throwing with the resource name of the first one
 * absent. It uses the same action_bar, action_button, list_view and scroll_view ids as
 * ListScrollBinding, under other field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.nordetor.dmyyzrpd.view.ListViewForScrollView;

import app.R;

public final class VideoDetailBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding headerBinding;

  /**
   * Filled from the action_button id, so a missing-view error for this field names action_button.
   */
  @NonNull
  public final Button playButton;

  /**
   * Filled from the list_view id, so its error names list_view.
   */
  @NonNull
  public final ListViewForScrollView commentList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final VideoView videoView;

  public VideoDetailBinding(@NonNull LinearLayout rootView, @NonNull ActionBarBinding headerBinding,
      @NonNull Button playButton, @NonNull ListViewForScrollView commentList,
      @NonNull ScrollView scrollView, @NonNull LinearLayout infoLayout,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.playButton = playButton;
    this.commentList = commentList;
    this.scrollView = scrollView;
    this.infoLayout = infoLayout;
    this.videoView = videoView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root; addView attaches it when asked, and that
    // call throws if parent is null.
    View root = inflater.inflate(R.layout.video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Example: if info_layout is absent, id holds R.id.info_layout at the break, and video_view is
    // never looked up, even if it is missing too.
    missingId: {
      id = R.id.action_bar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ActionBarBinding.bind casts the header to Toolbar and throws with its own inner id if a
      // header child is absent.
      ActionBarBinding headerBinding = ActionBarBinding.bind(header);

      id = R.id.action_button;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListViewForScrollView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new VideoDetailBinding((LinearLayout) rootView, headerBinding, playButton, commentList,
          scrollView, infoLayout, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
