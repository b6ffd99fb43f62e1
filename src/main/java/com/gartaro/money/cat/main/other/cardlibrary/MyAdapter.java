/*
 * Pager adapter that shows one invite card per image url. Every card carries the same invite text,
 * circle-cropped avatar and QR bitmap over its own background image. Cards are kept by position in
 * itemViews so updateCheckmark can show the check on the selected card and hide it on the others.
 * instantiateItem reads the same selectedIndex, so cards built later match the current selection.
 * The url list sets both the page count and the number of view slots, fixed at construction.
 */
package com.gartaro.money.cat.main.other.cardlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.main.bean.InviteFriendEntity;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends PagerAdapter {

    /**
     * Holds one slot per url, null until the card at that position is first built. destroyItem
     * does not clear the slot.
     */
    private List<View> itemViews;
    private List<String> urls = new ArrayList<>();
    private Context context;
    private Bitmap qrBitmap;
    private InviteFriendEntity inviteFriend;
    /**
     * Defaults to 0, so the first card is the selected one until updateCheckmark is called.
     */
    private int selectedIndex;

    public MyAdapter(List<String> urls, Context context, Bitmap qrBitmap, InviteFriendEntity inviteFriend) {
        this.urls = urls;
        this.context = context;
        this.qrBitmap = qrBitmap;
        this.inviteFriend = inviteFriend;
        this.itemViews = new ArrayList<>();
        for (int i = 0; i < this.urls.size(); ++i) {
            itemViews.add(null);
        }
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the card's root view as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    /**
     * Walks every slot and skips cards not yet built. For example, with four cards and index 2,
     * card 2 shows the check and cards 0, 1 and 3 hide it. An index outside 0..size-1 hides every
     * check.
     */
    public void updateCheckmark(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        for (int i = 0; i < urls.size(); ++i) {
            View currentItemView = itemViews.get(i);
            if (currentItemView != null) {
                ImageView ivCheck = currentItemView.findViewById(R.id.iv_check);
                if (ivCheck != null) {
                    if (selectedIndex == i) {
                        ivCheck.setVisibility(View.VISIBLE);
                    } else {
                        ivCheck.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View currentItemView = LayoutInflater.from(context).inflate(R.layout.view_card_item, container, false);
        // Overwrites any earlier view for this position, so updateCheckmark reaches the card now
        // shown.
        itemViews.set(position, currentItemView);
        ImageView iv = currentItemView.findViewById(R.id.imageView);
        ImageView iv_qr = currentItemView.findViewById(R.id.zxing_image);
        ImageView iv_check = currentItemView.findViewById(R.id.iv_check);
        TextView tv_des = currentItemView.findViewById(R.id.tv_des);
        TextView tv_name = currentItemView.findViewById(R.id.tv_name);
        ImageView iv_avatar = currentItemView.findViewById(R.id.iv_avatar);

        // 描述
        tv_des.setText(inviteFriend.getDesc());
        tv_name.setText(inviteFriend.getName());
        Glide.with(context)
                .load(inviteFriend.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_avatar);

        // A freshly created card shows the check only if it is the selected one, at first position
        // 0, the default selection.
        iv_check.setVisibility(View.GONE);
        if (position == selectedIndex) {
            iv_check.setVisibility(View.VISIBLE);
        }

        // 辅图
        iv_qr.setImageBitmap(qrBitmap);

        // This marker url selects the bundled share_bg image; any other url is loaded through
        // Glide.
        if ("defaultShareImage".equals(urls.get(position))) {
            iv.setImageResource(R.mipmap.share_bg);
        } else {
            Glide.with(context).load(urls.get(position)).into(iv);
        }
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(currentItemView);
        return currentItemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the view; its itemViews slot keeps the old reference until the position is
        // rebuilt.
        container.removeView((View) object);
    }
}
