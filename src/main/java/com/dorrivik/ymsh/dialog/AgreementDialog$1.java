package com.dorrivik.ymsh.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import com.dorrivik.ymsh.dialog.AgreementDialog;

/**
 * Keeps the UnderlineSpan type but turns the underline off, so the span only recolours its text to
 * dark grey.
 */
public class AgreementDialog$1 extends UnderlineSpan {

    /**
     * The dialog argument is not stored.
     */
    public AgreementDialog$1(AgreementDialog dialog) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#424242"));
        ds.setUnderlineText(false);
    }
}
