// Stand-in for Glide: a bitmap transformation, given the size of the view the bitmap goes into.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public interface Transformation {

    Bitmap transform(Bitmap source, int outWidth, int outHeight);
}
