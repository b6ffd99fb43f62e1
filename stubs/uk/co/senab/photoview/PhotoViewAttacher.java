// Stand-in for PhotoView 1.x's PhotoViewAttacher: a single tap is reported as on the photo (with
// the tap's place as fractions of the photo) or outside it; a double tap zooms in three times
// around the tap and back; a long press is the view's long click.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {

    /** Taps on the photo and outside it. */
    public interface OnPhotoTapListener {

        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    /** Whether zooming is on. */
    public boolean mZoomEnabled = true;

    final ImageView view;
    OnPhotoTapListener tapListener;
    private final GestureDetector detector;
    private ImageView.ScaleType unzoomedScaleType;

    PhotoViewAttacher(final ImageView view) {
        this.view = view;
        detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF photo = photoRect();
                if (tapListener != null) {
                    if (photo != null && photo.contains(e.getX(), e.getY())) {
                        tapListener.onPhotoTap(view, (e.getX() - photo.left) / photo.width(), (e.getY() - photo.top) / photo.height());
                    } else {
                        tapListener.onOutsidePhotoTap();
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mZoomEnabled) {
                    zoom(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                view.performLongClick();
            }
        });
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /** Where the photo lies in the view, or null with no photo. */
    private RectF photoRect() {
        if (view.getDrawable() == null) {
            return null;
        }
        RectF rect = new RectF(view.getDrawable().getBounds());
        view.getImageMatrix().mapRect(rect);
        rect.offset(view.getPaddingLeft(), view.getPaddingTop());
        return rect;
    }

    private void zoom(float x, float y) {
        if (unzoomedScaleType == null) {
            unzoomedScaleType = view.getScaleType();
            Matrix matrix = new Matrix(view.getImageMatrix());
            matrix.postScale(3f, 3f, x, y);
            view.setScaleType(ImageView.ScaleType.MATRIX);
            view.setImageMatrix(matrix);
        } else {
            view.setScaleType(unzoomedScaleType);
            unzoomedScaleType = null;
        }
    }
}
