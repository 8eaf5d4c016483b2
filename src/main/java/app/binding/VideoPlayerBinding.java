/*
 * Binds the video_player layout, holding the toolbar binding, the play button, the controls
 * container, a cover image, a scroll view, a bottom layout and the VideoView. inflate creates the
 * tree and may attach it to a parent, then calls bind. bind resolves each view by id in turn and
 * stops with a NullPointerException from missing at the first one not found; otherwise it builds
 * the binding from the results.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import app.R;
import androidx.viewbinding.ViewBindings;

/**
 * Video player layout binding
 */
public final class VideoPlayerBinding {
  public final LinearLayout root;

  public final ToolbarBinding toolbar;

  public final Button playButton;

  public final RelativeLayout controlsLayout;

  /**
   * Looked up by the id videoCoverImage, not coverImage, so the field name and the layout id
   * differ.
   */
  public final ImageView coverImage;

  public final ScrollView scrollView;

  /**
   * Bound from the id videoBottomLayout; renaming the id in the layout means changing the lookup
   * in bind as well.
   */
  public final LinearLayout bottomLayout;

  public final VideoView videoView;

  public VideoPlayerBinding(LinearLayout root,
      ToolbarBinding toolbar,
      Button playButton,
      RelativeLayout controlsLayout,
      ImageView coverImage,
      ScrollView scrollView,
      LinearLayout bottomLayout,
      VideoView videoView) {
    this.root=root;
    this.toolbar=toolbar;
    this.playButton=playButton;
    this.controlsLayout=controlsLayout;
    this.coverImage=coverImage;
    this.scrollView=scrollView;
    this.bottomLayout=bottomLayout;
    this.videoView=videoView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater,null,false);
  }

  /**
   * Inflates detached and attaches by hand, so the binding wraps the new root rather than the
   * parent; a null parent with attachToParent true throws NullPointerException at addView.
   */
  public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root=inflater.inflate(R.layout.video_player,parent,false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each null lookup ends the method through missing, so this order decides which id the error
   * names when several views are missing. rootView must be the layout's LinearLayout root for the
   * final cast.
   */
  public static VideoPlayerBinding bind(View rootView) {
    int id;
    id=R.id.toolbar;
    View viewToolbar=ViewBindings.findChildViewById(rootView,id);
    if(viewToolbar==null)
    return missing(rootView,id);
    // ToolbarBinding.bind is given the toolbar view found just above, only after the null check
    // has passed.
    ToolbarBinding toolbar=ToolbarBinding.bind(viewToolbar);
    id=R.id.playButton;
    Button playButton=ViewBindings.findChildViewById(rootView,id);
    if(playButton==null)
    return missing(rootView,id);
    id=R.id.controlsLayout;
    RelativeLayout controlsLayout=ViewBindings.findChildViewById(rootView,id);
    if(controlsLayout==null)
    return missing(rootView,id);
    id=R.id.videoCoverImage;
    ImageView coverImage=ViewBindings.findChildViewById(rootView,id);
    if(coverImage==null)
    return missing(rootView,id);
    id=R.id.scrollView;
    ScrollView scrollView=ViewBindings.findChildViewById(rootView,id);
    if(scrollView==null)
    return missing(rootView,id);
    id=R.id.videoBottomLayout;
    LinearLayout bottomLayout=ViewBindings.findChildViewById(rootView,id);
    if(bottomLayout==null)
    return missing(rootView,id);
    id=R.id.videoView;
    VideoView videoView=ViewBindings.findChildViewById(rootView,id);
    if(videoView==null)
    return missing(rootView,id);
    // Arguments must follow the constructor's parameter order exactly; several are plain layouts
    // whose types would not catch a swap.
    return new VideoPlayerBinding((LinearLayout)rootView,toolbar,playButton,controlsLayout,
        coverImage,scrollView,bottomLayout,videoView);
  }

  /**
   * Always throws a NullPointerException naming the missing id's resource; the return type exists
   * only so bind can use return missing(...).
   */
  private static VideoPlayerBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
