/*
 * View that draws a progress percentage inside a circle outline at its center until finish is
 * called, after which it draws nothing. setPer and finish only store state and request a redraw,
 * and onDraw reads that state.
 */
package com.caldanor.hengyang.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class LoadingImgView extends View {
    private Paint paintLayer;
    private float per;
    private Paint textPaint;
    private Rect textbound;
    private boolean isfinished = false;

    public  LoadingImgView(Context context) {
        super(context);
        init();
    }

    public  LoadingImgView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public  LoadingImgView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        paintLayer = new Paint();
        paintLayer.setAlpha(100);
        paintLayer.setStyle(Paint.Style.STROKE);
        paintLayer.setAntiAlias(true);
        paintLayer.setColor(Color.WHITE);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(25);
        textbound = new Rect();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isfinished)
            return;
        // The float is printed as is, so a value of 42 shows as 42.0%.
        String txt = per + "%";

        textPaint.getTextBounds(txt, 0, txt.length(), textbound);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, 30, paintLayer);
        // Offsets the text by half its measured size to center it: x is the midpoint minus half
        // the width, and the baseline sits half the height below the midpoint.
        canvas.drawText(txt, getWidth()/2.0f-textbound.width()/2.0f, getHeight()/2.0f+textbound.height()/2.0f, textPaint);
    }

    public void setPer(float per) {
        this.per = per;
        // postInvalidate lets progress updates come from threads other than the UI thread.
        postInvalidate();
    }

    public void finish()
    {
        this.isfinished = true;
        postInvalidate();
    }
}
