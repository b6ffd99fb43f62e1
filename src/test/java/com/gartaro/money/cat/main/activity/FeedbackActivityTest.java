/*
 * Checks the feedback screen's character counter and that submitting needs text. The screen is
 * opened through IntentNavigator.openFeedback, as the app opens it.
 */
package com.gartaro.money.cat.main.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.utils.IntentNavigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends ShellTest {

    @Test
    public void counterFollowsTheTextAndSubmitNeedsText() {
        FeedbackActivity from = start(FeedbackActivity.class);
        IntentNavigator.openFeedback(from);
        FeedbackActivity feedback = follow(from, FeedbackActivity.class);

        // Submitting while the box is still empty shows the prompt toast.
        click(feedback, R.id.btn_submit);
        assertEquals("请输入反馈信息~", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("页面打不开了");
        // Six characters typed leave 194, so the counter counts down from 200.
        assertEquals("剩余字数：194", ((TextView) feedback.findViewById(R.id.text_count)).getText().toString());
        click(feedback, R.id.btn_submit);
        assertEquals("信息已提交,感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }
}
