/*
 * Acts on scroll-state changes of the video and image list. When scrolling comes to rest, the list
 * is handed to VideoImageActivity.onScrollIdle. While a fling is settling, a static call is made
 * instead. Dragging and any other state do nothing.
 */
package app.ui.callback;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.dorrivik.ymsh.ui.activity.VideoImageActivity;

public class VideoPlayScrollListener extends RecyclerView.OnScrollListener {

    public final VideoImageActivity activity;

    public VideoPlayScrollListener(VideoImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only IDLE and SETTLING are handled; SCROLL_STATE_DRAGGING falls through to the empty
        // default.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                VideoImageActivity.onScrollIdle(activity, recyclerView);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                a.a.h_2.C();
                break;
            default:
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // onScrolled adds nothing beyond the base behaviour.
        super.onScrolled(recyclerView, dx, dy);
    }
}
