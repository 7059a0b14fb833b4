/**
 * Stand-in for Transferee 1.6.x (com.hitomi.tilibrary.transfer), not served: a full-screen picture
 * viewer. It pages through the config's pictures starting at the tapped thumbnail; each page is
 * filled by the config's ImageLoader with the thumbnail as placeholder. A tap closes it.
 */
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hitomi.tilibrary.loader.ImageLoader;

public class Transferee {
    private final Context context;
    private TransferConfig config;
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (config == null || isShown()) return;
        final TransferConfig c = config;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        root.addView(pager);
        if (c.indexIndicator != null) c.indexIndicator.attach(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return c.sourceImageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                // A plain ImageView without the pinch zoom that the library's pages support.
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Closes at once; the library's viewer animates the picture back to its thumbnail
                // on close and out of it on open.
                image.setOnClickListener(v -> dialog.dismiss());
                page.addView(image);
                final View progress = c.progressIndicator == null ? null : c.progressIndicator.attach(page);
                if (c.imageLoader != null) {
                    c.imageLoader.showImage(c.sourceImageList.get(position), image, c.thumbnail(position), new ImageLoader.SourceCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onDelivered(int status) {
                            if (progress != null) progress.setVisibility(View.GONE);
                        }
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (c.indexIndicator != null) c.indexIndicator.onPageSelected(position, c.sourceImageList.size());
            }
        });
        pager.setCurrentItem(c.nowThumbnailIndex, false);
        if (c.indexIndicator != null) c.indexIndicator.onPageSelected(c.nowThumbnailIndex, c.sourceImageList.size());
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
