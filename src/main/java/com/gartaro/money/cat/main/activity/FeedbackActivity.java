/*
 * Feedback form with a live remaining-character counter and a submit button. Submitting only
 * checks that the text is not empty and shows a toast; this code neither sends nor clears the
 * text.
 */
package com.gartaro.money.cat.main.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gartaro.money.cat.R;
import com.gartaro.money.cat.main.utils.ToastUtil;

public class FeedbackActivity extends AppCompatActivity {


    private EditText contentInput = null;
    private TextView countText = null;
    private Button submitButton = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        contentInput = findViewById(R.id.et_content);
        countText = findViewById(R.id.text_count);
        submitButton = findViewById(R.id.btn_submit);

        // Only afterTextChanged does work; the other two callbacks are empty because the
        // TextWatcher interface requires them.
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count is 200 minus the current length. For example, 150 typed characters
                // show 50.
                countText.setText("剩余字数：" + (200 - editable.length()));
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is the only check. Whitespace-only input counts as feedback.
                if (contentInput.length() == 0) {
                    ToastUtil.showToast(FeedbackActivity.this, "请输入反馈信息~");
                } else {
                    ToastUtil.showToast(FeedbackActivity.this, "信息已提交,感谢您的反馈！");
                }
            }
        });
    }


}
