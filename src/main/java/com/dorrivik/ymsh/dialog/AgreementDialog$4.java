package com.dorrivik.ymsh.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import com.dorrivik.ymsh.dialog.AgreementDialog;

/**
 * Same as AgreementDialog$1 but with the orange highlight colour, and still no underline.
 */
public class AgreementDialog$4 extends UnderlineSpan {

    public AgreementDialog$4(AgreementDialog dialog) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#FF8636"));
        ds.setUnderlineText(false);
    }
}
