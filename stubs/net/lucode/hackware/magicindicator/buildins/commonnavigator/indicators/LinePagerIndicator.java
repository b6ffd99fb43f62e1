// Stand-in for MagicIndicator's line indicator: a (rounded) line at the bottom of the title row,
// under the current tab, sliding to the next one as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Line as wide as the tab. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Line as wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** Line of the given width. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth, lineHeight = 6, roundRadius, yOffset;
    private List<Integer> colors = new ArrayList<>();
    private List<View> titleViews = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** Distance of the line from the bottom. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /** The line's colour under each tab, in turn. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void setTitleViews(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position >= titleViews.size()) {
            return;
        }
        float[] here = span(titleViews.get(position));
        float[] next = span(titleViews.get(Math.min(position + 1, titleViews.size() - 1)));
        line.set(here[0] + (next[0] - here[0]) * positionOffset, getHeight() - yOffset - lineHeight,
                here[1] + (next[1] - here[1]) * positionOffset, getHeight() - yOffset);
        paint.setColor(colors.isEmpty() ? 0xFF000000 : colors.get(position % colors.size()));
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    /** Left and right of the line under a title. */
    private float[] span(View title) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        if (mode == MODE_EXACTLY) {
            return new float[]{center - lineWidth / 2, center + lineWidth / 2};
        }
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            float textWidth = ((TextView) title).getPaint().measureText(((TextView) title).getText().toString());
            return new float[]{center - textWidth / 2, center + textWidth / 2};
        }
        return new float[]{title.getLeft(), title.getRight()};
    }
}
