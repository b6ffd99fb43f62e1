/*
 * Builds a consent dialog: convert binds the views, turns two ranges of the agreement line into
 * orange links that open pages through UserAgreementSpan and PrivacyPolicySpan, and bolds a range
 * of the content text. onClick handles the buttons, and confirm goes ahead only once the tick box
 * has been toggled on. Confirming dismisses the dialog, asks the activity to load user info and
 * stores "has_agree" as true through AppUtils; cancelling finishes the activity and dismisses. The
 * public activity field is not set in this class, so the activity steps run only when a caller
 * assigns it.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.ui.activity.PageActivity;

import app.util.AppUtils;

@SuppressWarnings("unchecked")
public class AgreementDialog extends BaseDialog<String> {

    public PageActivity activity;

    /**
     * Starts false for each new dialog; only a click on check_layout flips it, and the confirm
     * button reads it.
     */
    public boolean checked = false;
    public ImageView checkBox;
    public TextView agreementText;
    public TextView contentText;
    /**
     * Shakes the tick box when 同意 is tapped before it is ticked.
     */
    public Animation shake;
    public View shakeView;

    public AgreementDialog(Context context,
                           String content) {
        super(context,
                R.layout.ymsh_2022_agreement_dialog,
                content,
                true,
                true);
    }

    @Override
    public void convert(final ViewHolder holder) {
        shake = AnimationUtils.loadAnimation(context,
                R.anim.ymsh_2022_translate_checkbox_shake);
        holder.setOnClickListener(R.id.check_layout, this);
        shakeView = holder.itemView.findViewById(R.id.ll_shake);
        checkBox = (ImageView) holder.itemView.findViewById(R.id.checkbox);
        agreementText = (TextView) holder.itemView.findViewById(R.id.xieyi_text);
        // A space is appended to the layout text, and the spans below reach index 23, so the
        // resulting string must have at least 23 characters or setSpan throws
        // IndexOutOfBoundsException.
        String s = agreementText.getText().toString() + " ";
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);

        // Characters 6 to 13 and 15 to 22 each get a click span and a colour span over the same
        // range; character 14 between them stays plain.
        ssb.setSpan(new UserAgreementSpan(this),
                6,
                14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new PrivacyPolicySpan(this),
                15,
                23,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new UserAgreementColorSpan(this),
                6,
                14,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new PrivacyPolicyColorSpan(this),
                15,
                23,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setText(ssb);
        // LinkMovementMethod passes taps on the text to the ClickableSpan objects; without it the
        // links are drawn but do nothing when tapped.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        contentText = (TextView) holder.itemView.findViewById(R.id.content_text);
        String conTemp = contentText.getText().toString();
        SpannableStringBuilder conSsb = new SpannableStringBuilder(conTemp);
        ContentHighlightSpan contentSpan = new ContentHighlightSpan(this);

        // Characters 8 to 15 of the content text are drawn bold, in dark grey and with no
        // underline.
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        conSsb.setSpan(styleSpan, 8, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        conSsb.setSpan(contentSpan, 8, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        contentText.setText(conSsb);
        if (agreementText instanceof TextView) {
            agreementText.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            //关键代码，去掉点击后的背景色
        }
        holder.setOnClickListener(R.id.cancel, this);
        holder.setOnClickListener(R.id.sure, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel) //取消
        {
            if (activity != null) {
                activity.finish();

            }
            dismiss();
        } else if (view.getId() == R.id.sure) {
            if (!checked) {
                shakeView.startAnimation(shake);
                return;
            }
            // The order is dismiss, then loadUserInfo, then storing the flag; with no activity
            // assigned, loadUserInfo is skipped but the flag is still stored.
            dismiss();
            if (activity != null) {

                activity.loadUserInfo();
            }
            AppUtils.putValue(context, "has_agree", true);
        } else if (view.getId() == R.id.check_layout) {
            checked = !checked;
            // A second tap on the row unticks the box again and restores the unchecked background.
            checkBox.setBackgroundResource(checked ? R.drawable.ymsh_2021_xieyi_check_bg : R.drawable.ymsh_2021_xieyi_uncheck_bg);
        }
    }

    /**
     * Extends UnderlineSpan only to restyle the paint: it sets the #424242 colour and turns the
     * underline off, so the range is coloured, not underlined.
     */
    public class ContentHighlightSpan extends UnderlineSpan {

        public ContentHighlightSpan(AgreementDialog dialog) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#424242"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as ContentHighlightSpan but with the orange highlight colour, and still no underline.
     */
    public class UserAgreementColorSpan extends UnderlineSpan {

        public UserAgreementColorSpan(AgreementDialog dialog) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF8636"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same orange, non-underlined styling as UserAgreementColorSpan, as a separate span object.
     */
    public class PrivacyPolicyColorSpan extends UnderlineSpan {

        public PrivacyPolicyColorSpan(AgreementDialog dialog) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF8636"));
            ds.setUnderlineText(false);
        }
    }
}
