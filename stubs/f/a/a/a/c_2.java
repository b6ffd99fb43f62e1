// Stand-in for PhotoView 1.x's PhotoView (the code calls it by this name): an ImageView whose
// attacher reports taps on and outside the photo and zooms in and out on a double tap.
package f.a.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class c_2 extends ImageView {

    /** The attacher that handles the gestures. */
    public d_2 a;

    public c_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        a = new d_2(this);
    }

    public void setOnPhotoTapListener(d_2.f_2 listener) {
        a.tapListener = listener;
    }
}
