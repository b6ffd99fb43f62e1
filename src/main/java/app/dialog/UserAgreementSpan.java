/*
 * Clickable span for AgreementDialog's text: a tap opens page "1" through AppLinkUtil.openPage,
 * using the dialog's context.
 */
package app.dialog;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

import app.startup.AppLinkUtil;

public class UserAgreementSpan extends ClickableSpan {
    public final AgreementDialog dialog;

    public UserAgreementSpan(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View view) {
        AppLinkUtil.openPage(dialog.context, "1");
    }
}
