package com.dorrivik.ymsh.base.slideback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shadow of an edge swipe: a dark band growing from the left edge (direction 0) or the right
 * edge (direction 1) by the progress in pixels. SHADOW_WIDTH is its height in dp.
 */
public class SlideBackView extends View {
    public static final int SHADOW_WIDTH = 40;

    public float progress;
    public int direction;
    public Paint paint = new Paint();

    public SlideBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x66, 0, 0, 0));
    }

    public void setProgress(float progress, int direction) {
        this.progress = progress;
        this.direction = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = direction == 0 ? 0 : getWidth() - progress;
        canvas.drawRect(left, 0, left + progress, getHeight(), paint);
    }
}
