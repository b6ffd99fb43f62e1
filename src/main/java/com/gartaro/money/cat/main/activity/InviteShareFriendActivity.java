/*
 * Invite screen that shows a swipeable gallery of share images, each carrying a QR code of the
 * invite link, and lets the user copy the link, save the current page as an image, or share it to
 * WeChat friends or Moments. The invite data arrives as JSON in the "data" intent extra and must
 * be parsed before the views are built. Storage permission is requested on entry, and each save or
 * share needs it. A share leaves its rendered image path in imageUrlPath so that onResume can
 * delete the temporary file after the user returns from the share.
 */
package com.gartaro.money.cat.main.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.SoulPermission;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.main.bean.InviteFriendEntity;
import com.gartaro.money.cat.main.other.ZoomOutPageTransformer;
import com.gartaro.money.cat.main.other.cardlibrary.MyAdapter;
import com.gartaro.money.cat.main.utils.AppLog;
import com.gartaro.money.cat.main.utils.ImageDeleteUtil;
import com.gartaro.money.cat.main.utils.ImageSaveUtil;
import com.gartaro.money.cat.main.utils.QrCodeUtils;
import com.gartaro.money.cat.main.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InviteShareFriendActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only by parseIntent. initViews, initViewPager and onClick use it without a null check,
     * so the "data" extra must be present.
     */
    private InviteFriendEntity inviteInfo;
    /**
     * Holds the page sources: the background names from the invite data plus a default entry, in
     * reversed order.
     */
    private List<String> imageList = new ArrayList<>();

    private Context context;
    private RecyclerView recyclerView;
    private MyAdapter adapter;
    private ViewPager viewPager;
    /**
     * Written by the permission callbacks. shareImage reads it and refuses to proceed while it is
     * false.
     */
    private boolean storagePermissionGranted = false;
    /**
     * Path of the last rendered share image. onResume deletes the file and resets this to null.
     * Saving clears it at once so the saved file is kept.
     */
    private String imageUrlPath = null;
    /**
     * Page that save and share act on. It is 0 once the pager is set up and follows onPageSelected
     * after that.
     */
    private int currentPage = -1;

    /**
     * Last-action timestamps in milliseconds for the 1500 ms throttle, one per action. With a
     * start value of 1, the difference on the first tap is huge, so the first tap is never
     * throttled.
     */
    private long lastWechatShareTime = 1;
    private long lastMomentsShareTime = 1;
    private long lastSaveTime = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_share_friend);
        // Must come before initViews, which reads inviteInfo straight away.
        parseIntent();
        initViews();
    }


    private void parseIntent() {
        if (getIntent() != null) {
            String data = getIntent().getStringExtra("data");
            if (data != null && data.length() > 0) {
                inviteInfo = new Gson().fromJson(data, InviteFriendEntity.class);
            }
        }
    }

    private void initViews() {
        context = this;
        // Example: a background array [A, B] gives [default, A, B], which the reverse turns into
        // [B, A, default], so the default image is shown last.
        imageList.add("defaultShareImage");
        imageList.addAll(inviteInfo.getImageBgArray());
        Collections.reverse(imageList);

        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.ll_copy_link).setOnClickListener(this);
        findViewById(R.id.ll_save_image).setOnClickListener(this);
        findViewById(R.id.ll_wx_friend).setOnClickListener(this);
        findViewById(R.id.ll_wx_timeline).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        initViewPager();
        //请求存储权限
        requestStoragePermission();
    }

    private void requestStoragePermission() {
        // Both storage permissions are asked for together. The result arrives later through the
        // callback, so the flag may still be false just after this returns.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] grantedItems) {
                //用户已经同意该权限
                storagePermissionGranted = true;
            }

            @Override
            public void onPermissionDenied(Permission[] deniedItems) {
                storagePermissionGranted = false;
            }

        });
    }


    private void initViewPager() {
        viewPager = findViewById(R.id.vp_gallery_vp);
        // Encodes the invite link as an 800x800 black-on-white QR bitmap. The same bitmap is
        // handed to the adapter for every page.
        Bitmap linkQrImage = QrCodeUtils.createQrCode(inviteInfo.getLink(), 800, 800, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        adapter = new MyAdapter(imageList, context, linkQrImage, inviteInfo);
        viewPager.setAdapter(adapter);
        // Keeps every page created rather than only its neighbours. shareImage finds the current
        // page with getChildAt(currentPage), which indexes the pager's attached children.
        viewPager.setOffscreenPageLimit(imageList.size());
        viewPager.setPageMargin(10);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // Touches anywhere in the outer gallery layout are forwarded to the pager, so swipes there
        // also change the page.
        findViewById(R.id.ll_gallery_outer).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

        // onPageSelected does not fire for the starting page, so page 0 and its checkmark are set
        // here by hand.
        currentPage = 0;
        adapter.updateCheckmark(currentPage);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppLog.info("InviteShareFriendActivity", "onPageSelected------>" + position);
                currentPage = position;
                adapter.updateCheckmark(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Action codes passed to shareImage: 1 saves to the device, 2 shares to Moments, 3 shares
        // to a WeChat friend.
        switch (v.getId()) {
            case R.id.ll_copy_link: {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(inviteInfo.getLink());
                ToastUtil.showToast(context, "复制成功！");
                break;
            }
            case R.id.ll_save_image:
                shareImage(1);
                break;
            case R.id.ll_wx_friend:
                shareImage(3);
                break;
            case R.id.ll_wx_timeline:
                shareImage(2);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


    //保存或分享当前页的图片
    private void shareImage(int type) {
        // Without permission the tap is dropped after asking again, so the user must tap once more
        // after granting.
        if (!storagePermissionGranted) {
            //请求权限
            requestStoragePermission();
            return;
        }

        View view = null;
        RelativeLayout rlMain;
        long nowTime = System.currentTimeMillis();
        // Only a non-null page view with an rl_main layout gets rendered. Otherwise the failure is
        // logged and nothing else happens.
        view = viewPager.getChildAt(currentPage);
        if (view != null) {
            rlMain = view.findViewById(R.id.rl_main);
            if (rlMain == null) {
                AppLog.error("InviteShareFriendActivity", "rlMain==null");

            } else {
                switch (type) {
                    case 1:
                        //保存到手机
                        //限制操作频率
                        if ((nowTime - lastSaveTime) < 1500)
                            return;
                        lastSaveTime = nowTime;

                        imageUrlPath = ImageSaveUtil.shareViewAsImage(rlMain, context);
                        if (imageUrlPath != null && imageUrlPath.length() > 0) {//保存SD卡成功
                            ToastUtil.showToast(context, "保存成功");
                        }
                        // Clearing the path here stops onResume from deleting the image the user
                        // just saved.
                        this.imageUrlPath = null;//恢复，不进行自动删除
                        break;
                    case 2:
                        //分享到朋友圈
                        //限制操作频率
                        if ((nowTime - lastMomentsShareTime) < 1500)
                            return;
                        lastMomentsShareTime = nowTime;

                        // The path is left set, so the rendered file is removed by onResume when
                        // the user comes back from WeChat.
                        imageUrlPath = ImageSaveUtil.shareViewAsImage(rlMain, context);
                        if (imageUrlPath != null && imageUrlPath.length() > 0) {//保存SD卡成功
                            shareToPlatform(context, WechatMoments.NAME, false, "", "", imageUrlPath, "", "Timeline");
                        }
                        break;
                    case 3:
                        //分享到微信好友
                        //限制操作频率
                        if ((nowTime - lastWechatShareTime) < 1500)
                            return;
                        lastWechatShareTime = nowTime;

                        imageUrlPath = ImageSaveUtil.shareViewAsImage(rlMain, context);
                        if (imageUrlPath != null && imageUrlPath.length() > 0) {//保存SD卡成功
                            shareToPlatform(context, Wechat.NAME, false, "", "", imageUrlPath, "", "AppMessage");
                        }
                        break;
                }
            }
        } else {
            AppLog.error("InviteShareFriendActivity", "save_image.view==null");
        }
    }

    /**
     * Configures a OnekeyShare request and shows it. Any exception is caught and printed, so a
     * failed share ends silently for the caller.
     */
    public void shareToPlatform(Context context, String platform, boolean isShowDialog, String title, String content, String imgPath, String appUrl, String scene) {
        try {
            final OnekeyShare oks = new OnekeyShare();

            // Callers in this class always pass false, so sharing goes straight to the chosen
            // platform without the edit dialog.
            oks.setSilent(!isShowDialog);

            if (platform != null) {
                //指定平台
                oks.setPlatform(platform);
            }
            // 令编辑页面显示为Dialog模式
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            oks.setDialogMode();

            // 关闭sso授权
            oks.disableSSOWhenAuthorize();

            oks.setTitle(title);
            oks.setTitleUrl(appUrl);//超链接
            oks.setText(content);
            // imagePath是图片地址
            oks.setImagePath(imgPath);
            // The site and venue names use the app name from the context field. This differs from
            // the context parameter, which is used only for show.
            oks.setSite(this.context.getString(R.string.app_name));
            oks.setSiteUrl(appUrl);//超链接
            oks.setVenueName(this.context.getString(R.string.app_name));
            oks.setVenueDescription(content);
            oks.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.debug("InviteShareFriendActivity", "--deleteImage--onResume:");
        // The Runnable reads imageUrlPath when it runs, 100 ms later, then deletes that file and
        // resets the field. This onResume also runs on first entry, but the field is null at that
        // point, so nothing is deleted.
        if (imageUrlPath != null) {
            AppLog.debug("InviteShareFriendActivity", "--deleteImage--onResume:imageUrlPath=" + imageUrlPath);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLog.debug("InviteShareFriendActivity", "--deleteImage--onResume:postDelayed");
                    ImageDeleteUtil.deleteImage(context, imageUrlPath);
                    imageUrlPath = null;
                }
            }, 100);
        }
    }

}
