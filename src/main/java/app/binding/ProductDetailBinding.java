/*
 * Binds the product_detail layout: the root LinearLayout, a nested ActionBarBinding for the
 * toolbar header, and eleven child views covering buttons, images, texts, a scroll view and a
 * VideoView. inflate creates the tree and hands it to bind, which runs twelve id lookups in a
 * fixed order and throws on the first one missing, naming it by its resource name. Some fields
 * take their views from ids whose names differ from the field names. A layout change must
 * therefore keep those ids, not the field names, in step.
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
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ProductDetailBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding headerBinding;

  /**
   * Taken from the action_button id, the same id that ListScrollBinding and VideoDetailBinding use
   * for their button.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Filled from the info_layout id, so a missing-view error for this field names info_layout.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final VideoView promoVideo;

  public ProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarBinding headerBinding, @NonNull Button primaryButton,
      @NonNull ImageView coverImage, @NonNull LinearLayout detailLayout,
      @NonNull TextView priceText, @NonNull ImageView thumbnailImage,
      @NonNull Button secondaryButton, @NonNull ScrollView scrollView, @NonNull TextView nameText,
      @NonNull TextView descriptionText, @NonNull LinearLayout footerLayout,
      @NonNull VideoView promoVideo) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.primaryButton = primaryButton;
    this.coverImage = coverImage;
    this.detailLayout = detailLayout;
    this.priceText = priceText;
    this.thumbnailImage = thumbnailImage;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.footerLayout = footerLayout;
    this.promoVideo = promoVideo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView, which
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Example: with the header and the first five views present but secondary_button absent, id is
    // R.id.secondary_button when the block exits, and the message ends with its resource name.
    // scroll_view through video_view are not checked, so any further absent ids surface only after
    // this one is present.
    missingId: {
      id = R.id.action_bar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ActionBarBinding casts the header to Toolbar and checks its own children. Its exception
      // names the inner id, so a message about left_layout or title_view points into the header,
      // not into this layout.
      ActionBarBinding headerBinding = ActionBarBinding.bind(header);

      id = R.id.action_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView promoVideo = ViewBindings.findChildViewById(rootView, id);
      if (promoVideo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ProductDetailBinding((LinearLayout) rootView, headerBinding, primaryButton,
          coverImage, detailLayout, priceText, thumbnailImage, secondaryButton, scrollView,
          nameText, descriptionText, footerLayout, promoVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
