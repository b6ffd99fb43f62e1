/*
 * Handles a finished Glide load for one page of the image viewer. It drops the progress listener
 * registered under this URL, hides the activity's progress bar, and resizes the bitmap with the
 * holder's own size config. The result goes into slot position of the activity's shared bitmaps
 * array and is shown in the holder's ImageView. Glide calls onResourceReady, which casts the
 * resource to Bitmap and passes it to applyBitmap.
 */
package app.ui.callback;

import android.content.Context;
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

public class CachedBitmapTarget extends SimpleTarget<Object> {
    public final ImageAcitivity.ImageHolder holder;
    public final String url;
    public final int position;
    public final Context context;

    public CachedBitmapTarget(ImageAcitivity.ImageHolder holder, String url, int position, Context context) {
        this.holder = holder;
        this.url = url;
        this.position = position;
        this.context = context;
    }

    public void applyBitmap(@NonNull Bitmap bitmap) {
        ProgressInterceptor.listeners.remove(url);
        holder.activity.progressBar.setVisibility(View.GONE);
        // resizeBitmap may return null. In that case the slot stays null and the ImageView is left
        // as it was, which the check below guards.
        holder.activity.bitmaps[position] = AppLinkUtil.resizeBitmap(context, bitmap, holder.sizeConfig);
        if (holder.activity.bitmaps[position] != null) {
            // Bitmaps taller than the dp_640 dimension in pixels fill the view with CENTER_CROP,
            // and shorter ones are fitted whole. For example, if that dimension resolves to 1920
            // px, a 2400 px tall bitmap is cropped and a 1500 px one is fitted.
            if (holder.activity.bitmaps[position].getHeight() > AppLinkUtil.getDimenPx(holder.activity, R.dimen.dp_640)) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            holder.imageView.setImageBitmap(holder.activity.bitmaps[position]);
        }
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
        applyBitmap((Bitmap) resource);
    }
}
