/*
 * After every scroll step, shows a one-based "current/total" counter in positionText. It takes the
 * first visible item from the activity's LinearLayoutManager and the size of imageList.
 */
package app.ui.callback;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorrivik.ymsh.ui.activity.VideoImageActivity;

public class VideoPositionScrollListener extends RecyclerView.OnScrollListener {
    public final VideoImageActivity activity;

    public VideoPositionScrollListener(VideoImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast requires activity.recyclerView to use a LinearLayoutManager. That view is read
        // rather than the recyclerView argument, so this listener should be attached to that same
        // view.
        int firstItem = ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // The int addition runs before string joining, so first item 0 with 12 images shows
        // "1/12". If nothing is visible, findFirstVisibleItemPosition returns NO_POSITION (-1) and
        // the text reads "0/12".
        activity.positionText.setText(firstItem + 1 + "/" + activity.imageList.size());
    }
}
