/*
 * Shows a bottom sheet that slides up from the screen's bottom edge with two horizontal rows:
 * share targets on top and page functions below, both taken from the toolbar operation in the
 * launching Intent. onCreate reads the Intent extras, builds both rows, then creates the slide
 * animators and plays the slide-in at once. Closing plays the slide-out and finishes the activity
 * through a handler message posted 500 ms later. Background taps, the cancel text, the back key
 * and function taps close the sheet this way. Share taps go through shareToPlatform to
 * OnekeyShare, whose callback posts a ShareResult on EventBus. Function taps post reload or
 * copy-link events carrying the activity id. The shown and animating flags, shared by every caller
 * of animateSheet, let only one animation run at a time.
 */
package com.gartaro.money.cat.main.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gartaro.js.GetInfo.GetSetShareOperate;
import com.gartaro.js.GetInfo.GetSetShareOperateMap;
import com.gartaro.js.GetInfo.GetSetToolBarOperation;
import com.gartaro.js.PostInfo.OpenShareFunctionOption;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.main.bean.BusMessageEvent;
import com.gartaro.money.cat.main.utils.DpUtils;
import com.gartaro.money.cat.main.utils.AppLog;
import com.gartaro.money.cat.main.utils.ToastUtil;
import com.gartaro.money.cat.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 多功能工具栏 分享活动
 */

public class MultifunctionalShareActivity extends Activity implements View.OnClickListener {

    /**
     * Views looked up in initViews; shareFrame is the sheet that both animators move, and
     * backgroundLayout is the area around it that closes the sheet when tapped.
     */
    RelativeLayout shareFrame;
    RecyclerView shareRecycler;
    RecyclerView functionRecycler;
    RelativeLayout backgroundLayout;
    TextView cancelText;
    /**
     * True from the moment the slide-in starts until a slide-out starts; dismissSheet and
     * onKeyDown only play the slide-out while it is true.
     */
    private Boolean shown = false;
    /**
     * Set while an AnimatorSet runs and cleared in its onAnimationEnd. animateSheet returns early
     * while it is true, so a dismiss during the 500 ms slide-in skips the slide-out but still
     * finishes through closeHandler.
     */
    private Boolean animating = false;
    /**
     * Pixel form of heightDp, computed in initAnimators; the sheet sits this far below its resting
     * place when hidden.
     */
    private int slideDistance;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Deserialized from the launching Intent; each stays null when its extra is absent.
     */
    private GetSetToolBarOperation toolBarOperation;
    private GetSetShareOperateMap shareOperateMap;
    private OpenShareFunctionOption shareFunctionOption;
    /**
     * The activity itself, used for toasts and for reading string resources in shareToPlatform.
     */
    private Context appContext;

    /**
     * 各种分享选项的 详情
     */
    private HashMap<String, ShareItem> shareItemMap = new HashMap<>();
    /**
     * 工具栏高度 DP
     */
    private int heightDp = 58;
    /**
     * 当前分享对应的 activityId
     */
    private String activityId = "";

    /**
     * The order matters: loadIntentExtras must run before initViews, whose row adapters read
     * toolBarOperation. initAnimators must come after initViews, because the animators target
     * shareFrame, which initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multifunctionnal_share);
        appContext = this;
        // 系统版本 4.4 及以上, 状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Makes the status bar translucent on API 19 and above, so the content is drawn behind
            // it.
            setTranslucentStatus(true);
        }
        AppLog.infoWithPrefix("MultifunctionalShareActivity", "onCreate", "dev");
        loadIntentExtras();
        initViews();
        initAnimators();

    }

    /**
     * A missing extra leaves its field null. initViews checks toolBarOperation, and share taps
     * check shareOperateMap.
     */
    private void loadIntentExtras() {
        if (getIntent() != null) {
            toolBarOperation = (GetSetToolBarOperation) getIntent().getSerializableExtra("getSetToolBarOperation");
            shareOperateMap = (GetSetShareOperateMap) getIntent().getSerializableExtra("getSetShareOperateMap");
            shareFunctionOption = (OpenShareFunctionOption) getIntent().getSerializableExtra("openShareFunctionOption");
        }
    }

    /**
     * 初始化 布局
     */
    private void initViews() {
        // heightDp starts at 58 and becomes 166 here, so the sheet's slide distance in
        // initAnimators is 166 dp converted to pixels.
        heightDp += 108;
        shareFrame = findViewById(R.id.rl_frame);
        shareRecycler = findViewById(R.id.recycler_view_share);
        functionRecycler = findViewById(R.id.recycler_view_function);
        cancelText = findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(this);
        backgroundLayout = findViewById(R.id.rl_background);
        backgroundLayout.setOnClickListener(this);
        // 初始化 分享的recycler view
        if (toolBarOperation != null && toolBarOperation.getArgs().getFirstLine() != null && toolBarOperation.getArgs().getFirstLine().size() > 0) {
            shareRecycler.setVisibility(View.VISIBLE);
            // A grid with a span count of 1 in horizontal orientation gives a single row of items
            // laid out left to right.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
            shareRecycler.setLayoutManager(gridLayoutManager);
            shareRecycler.setHasFixedSize(true);
            // 去掉 微博 这一项
            if (toolBarOperation.getArgs().getFirstLine().contains("Weibo")) {
                toolBarOperation.getArgs().getFirstLine().remove("Weibo");
            }
            MyShareAdapter viewAdapter = new MyShareAdapter(toolBarOperation.getArgs().getFirstLine(), MultifunctionalShareActivity.this);
            shareRecycler.setAdapter(viewAdapter);
        } else {
            shareRecycler.setVisibility(View.GONE);
        }
        // The function row is always visible. When the second line is null or empty it falls back
        // to a single "refresh" entry, so getItemCount is then 1.
        List myDataSet = new ArrayList<>();

        if (toolBarOperation != null && toolBarOperation.getArgs().getSecondLine() != null && toolBarOperation.getArgs().getSecondLine().size() > 0) {
            myDataSet.addAll(toolBarOperation.getArgs().getSecondLine());
        } else {
            myDataSet.add("refresh");
        }
        functionRecycler.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
        functionRecycler.setLayoutManager(gridLayoutManager);
        functionRecycler.setHasFixedSize(true);
        MyAdapter viewAdapter = new MyAdapter(myDataSet, MultifunctionalShareActivity.this);
        functionRecycler.setAdapter(viewAdapter);
    }

    /**
     * 处理 BOTTOM SHEET 的动画
     */
    private void initAnimators() {
        // The adapters set in initViews bind their rows only at layout time, after onCreate
        // returns, so filling shareItemMap here is still early enough for bindItem to find the
        // titles and icons.
        fillShareItems();
        slideDistance = DpUtils.dp2px(this, heightDp); // 滑动距离为工具栏高度对应的像素
        // Slide-in moves the sheet from slideDistance below its resting spot up to 0; hideAnimator
        // below plays the reverse.
        showAnimator = ObjectAnimator.ofFloat(shareFrame, "translationY", slideDistance, 0);
        hideAnimator = ObjectAnimator.ofFloat(shareFrame, "translationY", 0, slideDistance);
        // Starts the slide-in at once, so the sheet animates up as the activity appears.
        animateSheet(true);
    }

    /**
     * 把 分享 所有的选项 都填充
     */
    private void fillShareItems() {
        // Map keys are the strings used in the toolbar lines and matched in the click switches. An
        // entry whose key is not in the map shows its raw key as the title and loads no icon.
        ShareItem shareItem1 = new ShareItem();
        shareItem1.title = "刷新";
        shareItem1.iconRes = R.mipmap.share_refresh;
        shareItemMap.put("refresh", shareItem1);

        ShareItem shareItem2 = new ShareItem();
        shareItem2.title = "复制链接";
        shareItem2.iconRes = R.mipmap.share_copy_link;
        shareItemMap.put("copyLink", shareItem2);

        ShareItem shareItem3 = new ShareItem();
        shareItem3.title = "微信好友";
        shareItem3.iconRes = R.mipmap.share_wx_friend;
        shareItemMap.put("AppMessage", shareItem3);

        ShareItem shareItem4 = new ShareItem();
        shareItem4.title = "微信朋友圈";
        shareItem4.iconRes = R.mipmap.share_wx_timeline;
        shareItemMap.put("Timeline", shareItem4);
    }

    @Override
    public void onClick(View v) {
        // A tap on the dimmed area outside the sheet and a tap on the cancel text both close the
        // sheet the same way.
        switch (v.getId()) {
            case R.id.rl_background:
                dismissSheet();
                break;
            case R.id.tv_cancel: // 取消
                dismissSheet();
                break;
        }
    }

    /**
     * Plays the slide-out only if the sheet is showing, then finishes 500 ms later, which equals
     * the animation duration, so the slide completes first. The null check covers calls after
     * onDestroy has cleared closeHandler.
     */
    private void dismissSheet() {
        if (shown) {
            animateSheet(false);
        }
        if (closeHandler != null) {
            closeHandler.sendEmptyMessageDelayed(0x1, 500);
        }
    }

    // 延时关闭 Activity
    private Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x1) {
                finish();
            }
        }
    };


    /**
     * 截屏逻辑
     *
     * @param view
     */
    public void convertViewToBitmap(View view) {
        // Measures the view with no size limits, lays it out at its measured size, renders it into
        // its drawing cache and saves that bitmap under the name "test2".
        view.setDrawingCacheEnabled(true);

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        //图片保存到本地并刷新图库
        try {
            saveBitmap(bitmap, "test2");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bitmap belongs to the drawing cache, so the cache is released only after saveBitmap
        // has written it out.
        view.destroyDrawingCache();
    }

    private void saveBitmap(Bitmap bm, String picName) throws IOException {
        // Writes to DCIM/Camera on external storage. An existing file of the same name is deleted
        // first, so each call replaces the previous image.
        File f = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + picName + ".jpg");
        if (f.exists()) {
            f.delete();
        }
        // try-with-resources closes the stream on every path. When compress returns false, no scan
        // broadcast is sent and no toast is shown.
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (bm.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
                // The media-scanner broadcast lets the gallery index the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(f);
                intent.setData(uri);
                sendBroadcast(intent);
                ToastUtil.showToast(appContext, "保存成功");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享到对应的平台
     * @param ctx
     * @param platformStr
     * @param direct
     * @param title
     * @param desc
     * @param imagePath
     * @param linkPath
     * @param scene
     */
    public void shareToPlatform(Context ctx,
                                String platformStr,
                                boolean direct,
                                String title,
                                String desc,
                                String imagePath,
                                String linkPath,
                                String scene) {
        // Any exception thrown while setting up the share is printed, and no ShareResult is posted
        // for that attempt.
        try {
            activityId = shareFunctionOption.getActivityId();
            if (platformStr.equals(WechatMoments.NAME) ||
                    platformStr.equals(Wechat.NAME)) {
                // For either WeChat platform, the activity id is also handed to WXEntryActivity
                // through its static fragmentId field.
                WXEntryActivity.fragmentId = activityId;
            }
            OnekeyShare oks = new OnekeyShare();
            // Both callers in this file pass direct as false, so setSilent always receives true
            // here.
            oks.setSilent(!direct);
            oks.setPlatform(platformStr);
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            // 令编辑页面显示为Dialog模式
            oks.setDialogMode();
            // 在自动授权时可以禁用SSO方式
            oks.disableSSOWhenAuthorize();
            // 分享环境基本信息
            oks.setTitle(title);
            oks.setTitleUrl(linkPath);
            oks.setText(desc);
            // A null or empty image path falls back to the bundled launcher icon in assets;
            // anything else is passed on as a network image URL.
            if (imagePath == null || imagePath.length() == 0) {
                oks.setImagePath("file:///android_asset/ic_launcher.png");
            } else {
                // 网络图
                oks.setImageUrl(imagePath);
            }
            oks.setUrl(linkPath);
            // The site and venue name both come from the app_name string resource.
            oks.setSite(appContext.getString(R.string.app_name));
            oks.setSiteUrl(linkPath);
            oks.setVenueName(appContext.getString(R.string.app_name));
            oks.setVenueDescription(desc);
            // callback 是onekeyshare 这个依赖 提供的,  回调
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    sendShareResult(1, activityId);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    sendShareResult(0, activityId);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    sendShareResult(2, activityId);
                }
            });
            // 启动分享GUI
            oks.show(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the code and id in a ShareResult and posts it on EventBus under the key
     * "share_callback_multifunction", which subscribers match on.
     */
    private void sendShareResult(int code, String activityId) {
        try {
            AppLog.info("MultifunctionalShareActivity", "SHARE.RESULT");
            ShareResult shareResult = new ShareResult();
            shareResult.activityId = activityId;
            shareResult.resultCode = code;
            EventBus.getDefault().post(new BusMessageEvent("share_callback_multifunction", shareResult));
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With closeHandler null, later calls to dismissSheet or onKeyDown skip posting the
        // delayed finish.
        closeHandler = null;
        ToastUtil.cancelToast();
        setContentView(R.layout.activity_null_convert_view);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Passing 0 for both transitions turns off the window animation, so the sheet's own slide is
     * the only visible motion.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit in the window flags and leaves every
     * other flag as it is.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * The back key is consumed by returning true, so the activity is not finished at once. It
     * closes with the same slide-out and delayed finish as dismissSheet. Other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (shown) {
                    animateSheet(false);
                }
                if (closeHandler != null) {
                    closeHandler.sendEmptyMessageDelayed(0x1, 500);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Calls made while an animation runs are ignored. Both directions last 500 ms. Showing makes
     * the sheet visible right after starting, and hiding sets it to GONE only when the slide-out
     * ends.
     */
    private void animateSheet(Boolean show) {
        if (animating) {
            return;
        }
        animating = true;
        if (show) {
            shown = true;
            AnimatorSet anim = new AnimatorSet();
            anim.play(showAnimator);
            anim.setDuration(500);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    animating = false;
                }
            });
            anim.start();
            shareFrame.setVisibility(View.VISIBLE);
        } else {
            shown = false;
            AnimatorSet anim = new AnimatorSet();
            anim.play(hideAnimator);
            anim.setDuration(500);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    animating = false;
                    shareFrame.setVisibility(View.GONE);
                }
            });
            anim.start();
        }
    }

    /**
     * resultCode is 1 when the share completes, 0 on error and 2 on cancel. activityId is the id
     * from shareFunctionOption.
     */
    public static class ShareResult {
        public int resultCode;
        public String activityId;
    }

    /**
     * =================  下面的 刷新, 复制链接
     */

    public class MyAdapter extends RecyclerView.Adapter {
        /**
         * Keys of the function row, such as "refresh" or "copyLink". currentItem is overwritten on
         * each bind and only read inside bindItem.
         */
        private List<String> items = null;
        private Context context;
        private ShareItem currentItem;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int
                position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            bindItem(viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public MyAdapter(List<String> items, Context context) {
            this.items = items;
            this.context = context;
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.function_share_item, parent, false);
            return new ViewHolder(v);
        }


        /**
         * Looks up the key in shareItemMap to get the title and icon. An unknown key is shown as
         * plain text with no icon loaded.
         */
        public void bindItem(ViewHolder holder, int position) {
            currentItem = shareItemMap.get(items.get(position));
            if (currentItem != null) {
                holder.titleText.setText(currentItem.title);
                com.bumptech.glide.Glide.with(context)
                        .load(currentItem.iconRes)
                        .into(holder.iconView);
            } else {
                holder.titleText.setText(items.get(position));
            }
            // The listener captures the position this holder was bound at, and the tap looks up
            // its key again from items.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "refresh" posts reload_one_webView and "copyLink" posts
                    // copy_link_to_clip_board, each with the current activity id; any other key
                    // just closes the sheet.
                    String item = items.get(position);
                    switch (item) {
                        case "refresh": // 刷新
                            EventBus.getDefault().post(new BusMessageEvent("reload_one_webView", shareFunctionOption.getActivityId()));
                            break;
                        case "copyLink": // 复制链接
                            EventBus.getDefault().post(new BusMessageEvent("copy_link_to_clip_board", shareFunctionOption.getActivityId()));
                            break;
                        default:
                            break;
                    }
                    dismissSheet();
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Looks up the title, tap area and icon views in function_share_item; the same layout is
         * used by MyShareAdapter.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout itemLayout;
            public TextView titleText;
            public ImageView iconView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.titleText = itemView.findViewById(R.id.tv_name);
                this.itemLayout = itemView.findViewById(R.id.rl_frame);
                this.iconView = itemView.findViewById(R.id.iv_image);
            }
        }
    }


    /**
     * 单击 分享按钮后 向第三方平台进行的分享
     */
    public class MyShareAdapter extends RecyclerView.Adapter {
        /**
         * Keys of the share row, such as "AppMessage" and "Timeline". The adapter binds them the
         * same way as MyAdapter.
         */
        private List<String> items = null;
        private Context context;
        private ShareItem currentItem;

        /**
         * Defaults used until a tapped key has its own entry in shareOperateMap. Values copied
         * from an entry stay in these fields, so a later tap on a key without an entry reuses
         * them.
         */
        private String shareTitle = "云朵星球 - 免下载游戏中心";
        private String shareDesc = "精品手机游戏网页版为你推荐。“干游戏，约妹子，领礼包，提现金，云朵玩远不止这些！”进入体验>>";
        private String shareLink = "https://www.game-center.example";
        private String shareImgUrl = "https://www.game-center.example/app/tabicon/icon.png";

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int
                position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            bindItem(viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public MyShareAdapter(List<String> items, Context context) {
            this.items = items;
            this.context = context;
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.function_share_item, parent, false);
            return new ViewHolder(v);
        }


        public void bindItem(ViewHolder holder, int position) {
            currentItem = shareItemMap.get(items.get(position));
            if (currentItem != null) {
                holder.titleText.setText(currentItem.title);
                com.bumptech.glide.Glide.with(context)
                        .load(currentItem.iconRes)
                        .into(holder.iconView);
            } else {
                holder.titleText.setText(items.get(position));
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String item = items.get(position);

                    // When no share operate map was passed in, a tap does nothing at all, and the
                    // sheet stays open.
                    if (shareOperateMap != null) {
                        GetSetShareOperate getSetShareOperate = shareOperateMap.getMap().get(item);

                        if (getSetShareOperate != null) {
                            shareTitle = getSetShareOperate.getArgs().getTitle();
                            shareDesc = getSetShareOperate.getArgs().getDesc();
                            shareImgUrl = getSetShareOperate.getArgs().getImgUrl();
                            shareLink = getSetShareOperate.getArgs().getLink();
                        }

                        // Only "AppMessage" and "Timeline" start a share. Other keys fall through
                        // and just close the sheet.
                        switch (item) {
                            case "AppMessage": // 微信好友
                                shareToPlatform(context, Wechat.NAME, false, shareTitle, shareDesc, shareImgUrl, shareLink, "AppMessage");
                                break;
                            case "Timeline": // 微信朋友圈
                                shareToPlatform(context, WechatMoments.NAME, false, shareTitle, shareDesc, shareImgUrl, shareLink, "Timeline");
                                break;
                            default:
                                break;
                        }
                        dismissSheet();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout itemLayout;
            public TextView titleText;
            public ImageView iconView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.titleText = itemView.findViewById(R.id.tv_name);
                this.itemLayout = itemView.findViewById(R.id.rl_frame);
                this.iconView = itemView.findViewById(R.id.iv_image);
            }
        }
    }

    /**
     * A display entry for a row key. iconRes is a mipmap resource id that Glide loads into the
     * item's image view.
     */
    private class ShareItem {

        public String title;
        public Integer iconRes;
    }
}
