/*
 * Reuses GuessLikeFragment's goods list. Each time its view is built, it marks itself initialized
 * and posts the recommend title to the hosting screen over EventBus, keyed "recommend".
 */
package app.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.UpdateActivityTitleData;

import org.greenrobot.eventbus.EventBus;

/**
 * The recommend list of a second-level page: the guess-you-like goods, loaded at once, titled
 * 为你推荐.
 */
public class RecommendFragment extends GuessLikeFragment {

    public boolean inSecondLevel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initialized = true;
        // Posted every time the view is created, not only once, so the host gets the title back
        // when this fragment's view is rebuilt.
        EventBus.getDefault().post(new UpdateActivityTitleData(getString(R.string.ymsh_mallhome_recommend_title), "recommend"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
