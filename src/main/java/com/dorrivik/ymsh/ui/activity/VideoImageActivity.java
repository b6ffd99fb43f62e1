/*
 * Shows the goods' media in a horizontal list that snaps one page at a time, with each row loading
 * a single image into its view. The position label starts at "1/size". Two scroll listeners are
 * handed the activity, and onScrollIdle is where the resting page index is written into
 * currentPosition. The list, the label and the adapter all read the same imageList.
 */
package com.dorrivik.ymsh.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.VideoMultyItemBean;

import java.util.ArrayList;
import java.util.List;

import app.startup.AppLinkUtil;
import app.ui.callback.VideoPlayScrollListener;
import app.ui.callback.VideoPositionScrollListener;
import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

/**
 * The goods' pictures and videos (extra "images", VideoMultyItemBean: flag 1 a video shown by its
 * cover), one a page, with "n/size" under them.
 */
public class VideoImageActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public TextView positionText;
    public List<VideoMultyItemBean> imageList;
    /**
     * The page the list came to rest on.
     */
    public int currentPosition;

    /**
     * The list has come to rest: the page it shows becomes the current one.
     */
    public static void onScrollIdle(VideoImageActivity activity, RecyclerView recyclerView) {
        // findFirstVisibleItemPosition can stand for the page index because PagerSnapHelper leaves
        // exactly one full item on screen at rest. The cast holds because onCreate installs a
        // LinearLayoutManager. For example, after two swipes to the right this yields 2.
        activity.currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_video_image);
        // The caller must put a serializable ArrayList under "images", since the label and the
        // adapter below read its size and items directly.
        imageList = (ArrayList<VideoMultyItemBean>) getIntent().getSerializableExtra("images");
        positionText = findViewById(R.id.video_position);
        positionText.setText("1/" + imageList.size());
        recyclerView = findViewById(R.id.video_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper makes every fling stop on a single item, which gives the
        // one-item-per-page paging.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new BaseItemAdapter<VideoMultyItemBean, BaseViewHolder>(R.layout.ymsh_2021_video_image_item, imageList) {
            @Override
            public void convert(BaseViewHolder helper, VideoMultyItemBean item) {
                // Items of type 1 load their cover URL, and every other item loads its own URL
                // into the same ImageView.
                AppLinkUtil.loadImage(VideoImageActivity.this, item.getItemType() == 1 ? item.getCoverUrl() : item.getUrl(), (ImageView) helper.getView(R.id.video_image));
            }
        });
        recyclerView.addOnScrollListener(new VideoPlayScrollListener(this));
        recyclerView.addOnScrollListener(new VideoPositionScrollListener(this));
    }
}
