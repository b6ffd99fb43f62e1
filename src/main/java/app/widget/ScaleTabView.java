package app.widget;

import app.util.AppUtils;

import android.content.Context;
import android.text.TextPaint;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ScaleTabView extends SimplePagerTitleView {
  public float minScale = 0.8f;
  public TextPaint textPaint;

  public ScaleTabView(Context context) {
    super(context);
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {
    setTextColor(AppUtils.evaluateColor(leavePercent, selectedColor, normalColor));
    // Shrinks from 1.0 at leavePercent 0 down to minScale at 1; with 0.8, halfway gives 0.9.
    setScaleX(1 + (minScale - 1) * leavePercent);
    setScaleY(1 + (minScale - 1) * leavePercent);
    textPaint = getPaint();
    // Fake bold is turned off when leaving and on when entering.
    textPaint.setFakeBoldText(false);
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean isLeftToRight) {
    setTextColor(AppUtils.evaluateColor(enterPercent, normalColor, selectedColor));
    // With minScale 0.8, enterPercent 0 gives 0.8, 0.5 gives 0.9 and 1 gives 1.0.
    setScaleX(minScale + (1.0f - minScale) * enterPercent);
    setScaleY(minScale + (1.0f - minScale) * enterPercent);
    textPaint = getPaint();
    textPaint.setFakeBoldText(true);
  }

  public float getMinScale() {
    return minScale;
  }

  public void setMinScale(float minScale) {
    this.minScale = minScale;
  }
}
