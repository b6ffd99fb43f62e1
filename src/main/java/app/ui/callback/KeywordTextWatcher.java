/*
 * Watches the keyword box on the multi-platform search screen. The clear icon shows only while
 * there is text. Each non-empty edit replaces the activity's params with just the keyword, resets
 * the list and sends a suggestion request, whose reply SearchThinkCallback handles through the
 * presenter.
 */
package app.ui.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.mvp.SearchThinkCallback;
import app.mvp.SearchThinkPresenter;

import com.dorrivik.ymsh.ui.activity.MorePlSearchListActivity;

import java.util.Map;

public class KeywordTextWatcher implements TextWatcher {
    public final MorePlSearchListActivity activity;


    public KeywordTextWatcher(MorePlSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Visibility is set here on every change and again in afterTextChanged. The later call
        // decides the final state.
        if (charSequence.length() > 0) {
            activity.delImage.setVisibility(View.VISIBLE);
        } else {
            activity.delImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text only hides the icon and sends no request.
        if (editable.toString().equals("")) {
            activity.delImage.setVisibility(View.GONE);

        } else {
            activity.delImage.setVisibility(View.VISIBLE);

            // params is cleared first, so the request carries only the keyword key. Every
            // keystroke that leaves text sends a fresh request.
            activity.params.clear();
            activity.params.put("keyword", editable.toString());
            activity.resetList();
            // The cast requires the activity's presenter to be a SearchThinkPresenter; any other
            // type throws ClassCastException.
            SearchThinkPresenter presenter = (SearchThinkPresenter) activity.presenter;
            presenter.apiService.searchGoodsSuggestion((Map) activity.params).enqueue(new SearchThinkCallback(presenter));
        }

    }
}
