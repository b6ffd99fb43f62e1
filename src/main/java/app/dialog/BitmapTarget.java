/*
 * Glide target that receives a decoded page image for the movie ticket banner. It scales the image
 * to the dialog's screenWidth, stores it in the shared bitmaps array at its page position, and
 * shows it in the holder's photo view. The URL's entry in the progress listener map is removed
 * once the image arrives.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.dialog.MovieTicketDialog.PhotoCreator;
import app.startup.AppLinkUtil;
import app.startup.ProgressInterceptor;

public class BitmapTarget extends SimpleTarget<Bitmap> {

    public final PhotoCreator holder;
    public final String url;
    public final int position;

    public BitmapTarget(PhotoCreator holder, String url,int position) {
        super();
        this.holder = holder;
        this.url = url;
        this.position = position;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        ProgressInterceptor.listeners.remove(url);
        // position indexes MovieTicketDialog.bitmaps, so setImages must already have sized the
        // array for the current page list.
        MovieTicketDialog.bitmaps[position] = AppLinkUtil.scaleBitmap(resource, holder.dialog.screenWidth);
        holder.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.photoView.setImageBitmap(MovieTicketDialog.bitmaps[position]);
    }
}
