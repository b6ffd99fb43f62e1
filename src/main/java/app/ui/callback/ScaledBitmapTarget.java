/*
 * Handles a finished Glide load by scaling the bitmap with the activity's imageConfig, storing it
 * in bitmaps[position] and showing it. The scale type is chosen by height. Unlike the cached
 * targets, it touches neither the progress listeners nor the progress bar.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.startup.AppLinkUtil;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.ui.activity.ImageAcitivity;

public class ScaledBitmapTarget extends SimpleTarget<Object> {
    public final ImageAcitivity.ImageHolder holder;
    public final int position;

    public ScaledBitmapTarget(ImageAcitivity.ImageHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public void applyBitmap(@NonNull Bitmap bitmap) {
        // The stored result is read straight away below, so scaleBitmap is expected to return a
        // non-null bitmap.
        holder.activity.bitmaps[position] = AppLinkUtil.scaleBitmap(bitmap, holder.activity.imageConfig);
        // Heights above the dp_640 dimension in pixels are cropped to fill, and smaller ones are
        // fitted whole. At a 1920 px threshold, 2000 px is cropped and 1000 px is fitted.
        if (holder.activity.bitmaps[position].getHeight() > AppLinkUtil.getDimenPx(holder.activity, R.dimen.dp_640)) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        holder.imageView.setImageBitmap(holder.activity.bitmaps[position]);
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
        applyBitmap((Bitmap) resource);
    }
}
