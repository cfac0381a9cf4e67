/*
 * setWebProgress and hide() act at once here, whereas the library's bar animates to the new value
 * and fades out.
 */
package me.jingbin.progress;

// Stand-in for the WebProgress view (not served): a thin horizontal ProgressBar with a settable colour.
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class WebProgress extends ProgressBar {
    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setWebProgress(int progress) {
        setProgress(progress);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
