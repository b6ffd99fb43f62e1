// Stand-in for Glide's centre crop: scales the bitmap to fill the view and cuts off what lies
// outside, keeping the middle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Transformation;

public class CenterCrop implements Transformation {

    @Override
    public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
        float scale = Math.max((float) outWidth / source.getWidth(), (float) outHeight / source.getHeight());
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.translate((outWidth - source.getWidth() * scale) / 2f, (outHeight - source.getHeight() * scale) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
