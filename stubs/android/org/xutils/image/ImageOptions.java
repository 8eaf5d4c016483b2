// Stand-in for xUtils3's org.xutils.image.ImageOptions, which no registry here serves; written
// from the app's callers: the Builder's scale type, loading and failure drawables, build().
package org.xutils.image;

import android.widget.ImageView;

public class ImageOptions {
    ImageView.ScaleType imageScaleType;
    int loadingDrawableId;
    int failureDrawableId;

    ImageOptions() {
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setImageScaleType(ImageView.ScaleType imageScaleType) {
            options.imageScaleType = imageScaleType;
            return this;
        }

        public Builder setLoadingDrawableId(int loadingDrawableId) {
            options.loadingDrawableId = loadingDrawableId;
            return this;
        }

        public Builder setFailureDrawableId(int failureDrawableId) {
            options.failureDrawableId = failureDrawableId;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
