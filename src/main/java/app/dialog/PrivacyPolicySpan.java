/*
 * Clickable span for AgreementDialog's text: a tap opens page "2" through AppLinkUtil.openPage,
 * using the dialog's context.
 */
package app.dialog;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

import app.startup.AppLinkUtil;

public class PrivacyPolicySpan extends ClickableSpan {

    public final AgreementDialog dialog;

    public PrivacyPolicySpan(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View view) {
        AppLinkUtil.openPage(dialog.context, "2");
    }
}
