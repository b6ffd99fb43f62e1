/*
 * Handles a finished Glide load the same way as the resizing target, but scales with the
 * activity-wide imageConfig through scaleBitmap instead of a per-holder size config. The scaled
 * result is stored in bitmaps[position] and shown after a scale type is chosen by height.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import app.startup.AppLinkUtil;
import app.startup.ProgressInterceptor;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.ui.activity.ImageAcitivity;

public class CachedScaledBitmapTarget extends SimpleTarget<Object> {
    public final ImageAcitivity.ImageHolder holder;
    public final String url;
    public final int position;

    public CachedScaledBitmapTarget(ImageAcitivity.ImageHolder holder, String url, int position) {
        this.holder = holder;
        this.url = url;
        this.position = position;
    }

    public void applyBitmap(@NonNull Bitmap bitmap) {
        // Removing the URL's listener first ends progress reporting for this image as soon as it
        // has arrived.
        ProgressInterceptor.listeners.remove(url);
        holder.activity.progressBar.setVisibility(View.GONE);
        holder.activity.bitmaps[position] = AppLinkUtil.scaleBitmap(bitmap, holder.activity.imageConfig);
        // The height test reads the stored result directly, so this path expects scaleBitmap to
        // return a non-null bitmap. Anything taller than the dp_640 dimension in pixels is cropped
        // to fill the view.
        if (holder.activity.bitmaps[position].getHeight() > AppLinkUtil.getDimenPx(holder.activity, R.dimen.dp_640)) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        holder.imageView.setImageBitmap(holder.activity.bitmaps[position]);
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
        // Glide hands over an Object, so the cast requires the request to have been loaded as a
        // Bitmap; any other type throws ClassCastException.
        applyBitmap((Bitmap) resource);
    }
}
