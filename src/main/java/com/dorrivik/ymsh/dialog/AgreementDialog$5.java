package com.dorrivik.ymsh.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import com.dorrivik.ymsh.dialog.AgreementDialog;

/**
 * Same orange, non-underlined styling as AgreementDialog$4, as a separate span object.
 */
public class AgreementDialog$5 extends UnderlineSpan {

    public AgreementDialog$5(AgreementDialog dialog) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#FF8636"));
        ds.setUnderlineText(false);
    }
}
