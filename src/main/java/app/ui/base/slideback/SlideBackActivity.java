/*
 * Base activity that adds an edge-swipe gesture over its whole window. onCreate measures the
 * screen, inflates a SlideBackView and adds its container on top of the decor view. The
 * container's touch listener tracks a swipe that starts near the left or right edge, feeds the
 * view a progress value, keeps it under the finger and calls onSlideFinished on a long enough
 * release. The fields downX, slideDirection, moveDistance and sliding carry one gesture across
 * events.
 */
package app.ui.base.slideback;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.base.slideback.SlideBackView;

public class SlideBackActivity extends AppCompatActivity {
    public SlideBackView view;
    public boolean sliding = false;
    public float downX;
    public float edgeThreshold = 0;
    public float screenHeight = 0;
    public static int MODE_LEFT = 0;
    public static int MODE_RIGHT = 1;
    public static int MODE_BOTH = 2;

    public static float screenWidth;

    /**
     * A slide starts only when the down touch lies within this many dp of the chosen edge.
     */
    public int edgeWidthDp = 16;
    /**
     * Both edges respond by default.
     */
    public int mode = MODE_BOTH;

    public View slideView;
    public FrameLayout slideContainer;
    public View containerView;
    public float touchY;

    public void onSlideFinished() {
        throw null;
    }

    public void setSlideOffset(View view, int y) {
        // Centres a view of shadow height on y and keeps it on screen. With a 100 px shadow and a
        // 2000 px screen, y 30 gives -20, which is clamped to 0; y 500 gives 450; y 1980 gives
        // 1900.
        int off = y - dpToPx(SlideBackView.SHADOW_WIDTH) / 2;
        if (off < 0) {
            off = 0;
        } else if(y > screenHeight - dpToPx(SlideBackView.SHADOW_WIDTH) / 2) {
            off = (int) (screenHeight - dpToPx(SlideBackView.SHADOW_WIDTH));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getLayoutParams());
        params.topMargin = off;
        view.setLayoutParams(params);
    }

    public int slideDirection;
    public float moveDistance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        //边缘阈值为屏幕宽度的3分之1
        edgeThreshold = screenWidth / 3.0f;

        //创建滑动视图
        slideView = LayoutInflater.from(this).inflate(R.layout.ymsh_2022_chentian_view_slideback, null);
        view = (SlideBackView) slideView.findViewById(R.id.slideBackView);

        //创建拖动布局
        FrameLayout root = (FrameLayout) getWindow().getDecorView();
        containerView = LayoutInflater.from(this).inflate(R.layout.ymsh_2022_chentian_view_slide_container, null);
        slideContainer = (FrameLayout) containerView.findViewById(R.id.slide_container);
        slideContainer.addView(slideView);

        root.addView(slideContainer);

        slideContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //moveDistance = 移动横向距离+start点距离边缘的距离
                moveDistance=Math.abs(screenWidth*slideDirection-event.getRawX());
                touchY = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        if (mode == MODE_LEFT) {
                            //判断是否触摸点位于左右区域
                            if (downX > screenWidth / 2) {
                                // Returning false on a down event means this listener receives no
                                // further events of that gesture.
                                return false;
                            }

                            //区分左右方向
                            slideDirection = 0;
                        } else if (mode == MODE_RIGHT) {
                            //判断是否触摸点位于左右区域
                            if (downX < screenWidth / 2) {
                                return false;
                            }

                            //区分左右方向
                            slideDirection = 1;
                        } else if (mode == MODE_BOTH) {
                            // A touch exactly at the middle matches neither test and keeps the
                            // slideDirection of the previous gesture.
                            if (downX > screenWidth / 2) {
                                //右滑
                                slideDirection = 1;
                            } else if (downX < screenWidth / 2) {
                                //左滑
                                slideDirection = 0;
                            }
                        }
                        // Recomputed because the value at the top of the listener used the
                        // direction left from the previous gesture.
                        moveDistance=Math.abs(screenWidth*slideDirection-event.getRawX());
                        //判断是否位于自定义边缘
                        if (moveDistance <= dpToPx(edgeWidthDp)) {
                            sliding = true;
                            view.setProgress(Math.abs(moveDistance), slideDirection);
                            setSlideOffset(slideView, (int) event.getRawY());
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // For both directions this works out to rawX minus downX, the horizontal
                        // drag since the down event. Progress is half that drag while it stays
                        // within the threshold: with a width of 1080 the threshold is 360, so a
                        // 200 px drag gives 100, and past 360 the last value stays.
                        float tmp=Math.abs(screenWidth*slideDirection-moveDistance)-downX;
                        if (sliding) {
                            if(Math.abs(tmp)<=edgeThreshold){
                                view.setProgress(Math.abs(tmp)/2, slideDirection);
                            }

                            setSlideOffset(slideView, (int) event.getRawY());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (sliding ) {
                            // Release completes the slide only if the finger ends at least a third
                            // of the screen width from the edge; in either case sliding is cleared
                            // and progress reset to 0.
                            if(moveDistance >= edgeThreshold) {
                                //滑动到边缘阈值
                                onSlideFinished();
                            }
                        }
                        sliding = false;
                        view.setProgress(0, slideDirection);
                        break;
                }

                return sliding;
            }
        });
    }

    /**
     * Adding 0.5 before truncation rounds the result: 13 dp at density 1.5 is 19.5, which gives
     * 20.
     */
    public int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
