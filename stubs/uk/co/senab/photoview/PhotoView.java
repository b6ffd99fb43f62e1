// Stand-in for PhotoView 1.x's PhotoView: an ImageView whose attacher reports taps on and outside
// the photo and zooms in and out on a double tap.
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /** The attacher that handles the gestures. */
    public PhotoViewAttacher mAttacher;

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.tapListener = listener;
    }
}
