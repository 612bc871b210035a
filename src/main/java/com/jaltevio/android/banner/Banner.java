/*
 * Cycles a set of full-size images inside a FrameLayout and draws page dots over them. setImages
 * builds one stacked ImageView per image and then starts auto-play; show keeps only the current
 * view visible. The turn runnable advances the index and re-posts itself on a main-looper handler,
 * but only while the view is attached and holds two or more images. onAttachedToWindow and
 * onDetachedFromWindow start and stop that loop, and dispatchDraw paints the dots after the
 * children so they sit on top of the image.
 */
package com.jaltevio.android.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one image at a time and turns to the next every delay time. Images are resource ids or
 * anything Glide loads, or are loaded by an OnLoadImageListener. Style 0 hides the dots; indicator
 * gravity 5 puts them left, 7 right, anything else centre.
 */
public class Banner extends FrameLayout {
    /**
     * Bound to the main looper, so turn and the view changes it makes always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so turn and dispatchDraw do nothing until setImages fills it.
     */
    private ImageView[] views = new ImageView[0];
    /**
     * Index into views of the one visible image; dispatchDraw also uses it to pick the highlighted
     * dot.
     */
    private int current;
    /**
     * Gates startAutoPlay, so nothing is posted while the view is off screen.
     */
    private boolean attached;
    /**
     * Milliseconds between turns, passed straight to postDelayed.
     */
    private int delayTime = 2000;
    private int bannerStyle = 1;
    /**
     * The default 6 matches neither 5 nor 7, so dots start centred.
     */
    private int indicatorGravity = 6;
    private OnBannerClickListener bannerClickListener;

    /**
     * Re-posts only after a successful step and wraps at the end: with 3 views and current 2, (2 +
     * 1) % 3 gives 0. Once fewer than two views remain, it stops re-posting and the loop ends.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (views.length > 1) {
                show((current + 1) % views.length);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        invalidate();
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        invalidate();
    }

    /**
     * Read only when the next turn is posted, so a turn already pending keeps its old delay.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setImages(Object[] images) {
        setImages(images, null);
    }

    /**
     * A non-null listener takes over all loading; otherwise Integer values are treated as drawable
     * resource ids and everything else goes to Glide. A null array gives zero views, which means
     * no dots and no auto-play.
     */
    public void setImages(Object[] images, OnLoadImageListener loadImageListener) {
        // Drops the previous image views so that indices in views and in the layout stay aligned.
        removeAllViews();
        views = new ImageView[images != null ? images.length : 0];
        for (int i = 0; i < views.length; i++) {
            ImageView iv = new ImageView(getContext());
            views[i] = iv;
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (loadImageListener != null) {
                loadImageListener.OnLoadImage(iv, images[i]);
            } else if (images[i] instanceof Integer) {
                iv.setImageResource((Integer) images[i]);
            } else {
                Glide.with(getContext()).load(images[i]).into(iv);
            }
            // Copied into a final local so each click listener reports the index of its own image
            // in the images array.
            final int position = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null) {
                        bannerClickListener.OnBannerClick(v, position);
                    }
                }
            });
            // Every view fills the frame; they overlap, and visibility alone decides which one
            // shows.
            addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Resets to the first image and restarts the timer, so replacing the images always begins
        // a fresh cycle.
        show(0);
        startAutoPlay();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        bannerClickListener = listener;
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < views.length; i++) {
            // GONE rather than INVISIBLE, so hidden views are skipped in layout as well as in
            // drawing.
            views[i].setVisibility(i == index ? VISIBLE : GONE);
        }
        invalidate();
    }

    private void startAutoPlay() {
        // Clearing first keeps at most one pending turn; otherwise each call would add another
        // post and speed up the cycle.
        handler.removeCallbacks(turn);
        if (attached) {
            handler.postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Removed before the super call so no turn runs against a detached view.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bannerStyle == 0 || views.length < 2) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        float r = 3 * d;
        float gap = 10 * d;
        // The distance from the first dot centre to the last, not the full painted width. With
        // density 2 and 4 views: r = 6, gap = 20, width = 60.
        float width = (views.length - 1) * gap;
        float x;
        if (indicatorGravity == 5) {
            // Continuing the example, left gravity gives x = 20 + 6 = 26. Right gravity on a 400
            // px view gives 400 - 20 - 6 - 60 = 314, so the last dot's edge lands at 380. Centred
            // gives (400 - 60) / 2 = 170.
            x = 10 * d + r;
        } else if (indicatorGravity == 7) {
            x = getWidth() - 10 * d - r - width;
        } else {
            x = (getWidth() - width) / 2f;
        }
        float y = getHeight() - 10 * d;
        for (int i = 0; i < views.length; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.parseColor("#88ffffff"));
            canvas.drawCircle(x + i * gap, y, r, paint);
        }
    }

    public interface OnLoadImageListener {
        void OnLoadImage(ImageView view, Object url);
    }

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }
}
