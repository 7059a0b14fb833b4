/** Stand-in for Transferee (com.hitomi.tilibrary.transfer), not served: what the viewer shows and from where. */
package com.hitomi.tilibrary.transfer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.loader.ImageLoader;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;

import java.util.ArrayList;
import java.util.List;

public class TransferConfig {
    List<String> sourceImageList = new ArrayList<>();
    ProgressBarIndicator progressIndicator;
    NumberIndexIndicator indexIndicator;
    ImageLoader imageLoader;
    boolean justLoadHitImage;
    RecyclerView recyclerView;
    int imageId;
    int nowThumbnailIndex;

    public static Builder build() {
        return new Builder();
    }

    public void setNowThumbnailIndex(int index) {
        nowThumbnailIndex = index;
    }

    /** The thumbnail shown in the bound list at a position, as the page's placeholder; null if off screen. */
    Drawable thumbnail(int position) {
        // The library also animates the picture out of this thumbnail; here it only serves as a
        // placeholder.
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        View v = holder == null ? null : holder.itemView.findViewById(imageId);
        return v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceImageList(List<String> list) {
            config.sourceImageList = list;
            return this;
        }

        public Builder setProgressIndicator(ProgressBarIndicator indicator) {
            config.progressIndicator = indicator;
            return this;
        }

        public Builder setIndexIndicator(NumberIndexIndicator indicator) {
            config.indexIndicator = indicator;
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            config.imageLoader = loader;
            return this;
        }

        /**
         * Only stored: this stub's viewer loads every page the pager builds, whereas the library
         * loads only the picture on screen when this is set.
         */
        public Builder setJustLoadHitImage(boolean just) {
            config.justLoadHitImage = just;
            return this;
        }

        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            config.recyclerView = recyclerView;
            config.imageId = imageId;
            return config;
        }
    }
}
