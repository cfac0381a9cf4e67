package com.king.guide.guidepage;

// Stand-in for the GuidePage library (not served): full-screen guide images laid over the activity;
// a tap moves to the next page, the last page shows the done button, skip (when shown) ends at once.
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GuidePage {
    public interface OnGuidePageChangeCallback {
        void onPageDone(boolean skip);
    }

    private final int[] pages;
    private int doneDrawable;
    private boolean showIndicator = true;
    private boolean showSkip = true;
    private boolean lastPageHideSkip;
    private OnGuidePageChangeCallback callback;
    private int current;

    private GuidePage(int[] pages) {
        this.pages = pages;
    }

    public static GuidePage load(int[] pages) {
        return new GuidePage(pages);
    }

    public GuidePage pageDoneDrawableResource(int resId) {
        doneDrawable = resId;
        return this;
    }

    public GuidePage showIndicator(boolean show) {
        showIndicator = show;
        return this;
    }

    public GuidePage showSkip(boolean show) {
        showSkip = show;
        return this;
    }

    public GuidePage lastPageHideSkip(boolean hide) {
        lastPageHideSkip = hide;
        return this;
    }

    public GuidePage onGuidePageChangeCallback(OnGuidePageChangeCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setContentDescription("guide_page");
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        Button indicator = new Button(activity);
        indicator.setClickable(false);
        Button skip = new Button(activity);
        skip.setText("跳过");
        Button done = new Button(activity);
        done.setText("立即体验");
        if (doneDrawable != 0) done.setBackgroundResource(doneDrawable);
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
        root.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        root.addView(done, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        Runnable show = () -> {
            boolean last = current == pages.length - 1;
            image.setImageResource(pages[current]);
            indicator.setText((current + 1) + "/" + pages.length);
            indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
            skip.setVisibility(showSkip && !(last && lastPageHideSkip) ? View.VISIBLE : View.GONE);
            done.setVisibility(last ? View.VISIBLE : View.GONE);
        };
        // Pages move only forward, by a tap on the image, and a tap on the last page does nothing
        // in this stub, unlike the library's pages, which are swiped in a ViewPager.
        image.setOnClickListener(v -> {
            if (current < pages.length - 1) {
                current++;
                show.run();
            }
        });
        skip.setOnClickListener(v -> finish(root, true));
        done.setOnClickListener(v -> finish(root, false));
        show.run();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(root, new FrameLayout.LayoutParams(-1, -1));
    }

    private void finish(View root, boolean skip) {
        ((ViewGroup) root.getParent()).removeView(root);
        if (callback != null) callback.onPageDone(skip);
    }
}
