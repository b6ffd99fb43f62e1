/*
 * Shows one or more ticket code images in a swipeable banner with a page indicator. After convert,
 * the caller passes the image URLs to setImages. That call sizes the shared static bitmaps array,
 * installs PhotoCreator holders in the banner, wires page changes to the title and the indicator
 * dots, and shows the dialog. Glide loads each page's image into a BitmapTarget, which scales it
 * and stores it at that page's index. Tapping the root layout, tapping outside a photo or sending
 * a dismiss message to the handler closes the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.views.ConvenientBannerImage;

import app.constant.EventCodes;
import app.widget.banner.BannerAdapterFactory;
import app.widget.banner.BannerPageConfig;
import app.widget.banner.Holder;

import java.util.ArrayList;

public class MovieTicketDialog extends BaseDialog<String> {

    public TextView ticketTitleView;
    public ConvenientBannerImage bannerView;
    public ArrayList<String> imageUrls;
    public int[] pointDrawables;
    public LinearLayout rootLayout, pointLayout/*指示器*/, bottomLayout;
    public ArrayList<ImageView> pointViews;
    /**
     * Static so that BitmapTarget can reach it through the class; each setImages call replaces it
     * with one slot per URL.
     */
    public static Bitmap[] bitmaps;
    /**
     * Width used for scaling page bitmaps unless a caller assigns another value.
     */
    public int screenWidth = 1080;

    public MovieTicketDialog(Context context, String url) {
        super(context, R.layout.ymsh_2022_dialog_movie_ticket, url, true, false);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == EventCodes.dismissDialog&&(boolean) msg.obj){
                dismiss();
            }
        }
    };

    /**
     * Must run after convert, because it uses bannerView, ticketTitleView and the layouts looked
     * up there.
     */
    public void setImages(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.pointDrawables = new int[]{R.drawable.ymsh_2022_point_unfocus, R.drawable.ymsh_2022_point_focus};
        pointViews = new ArrayList<>();
        bitmaps = new Bitmap[this.imageUrls.size()];
        bannerView.setPointViewVisible(false);
        // With several images, the title is numbered from 1 and the dot indicator replaces the
        // bottom layout; a single image keeps the plain title and the bottom layout.
        if (imageUrls != null && imageUrls.size() > 1) {
            ticketTitleView.setText("取票码1");
            bottomLayout.setVisibility(View.GONE);
            pointLayout.setVisibility(View.VISIBLE);
        } else {
            ticketTitleView.setText("取票码");
            bottomLayout.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.GONE);
        }

        BannerAdapterFactory factory = new BannerAdapterFactory() {
            @Override
            public Object createHolder() {
                return new PhotoCreator(handler);
            }
        };

        bannerView.setPages(factory, this.imageUrls);

        // Selecting page index 2 numbers the title 3 and rebuilds the dots with the third one
        // focused.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                ticketTitleView.setText("取票码" + (i + 1));
                updatePoints(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        bannerView.onPageChangeListener = pageChangeListener;
        // The listener goes into the banner's page config when one exists, and otherwise straight
        // onto its ViewPager.
        BannerPageConfig pageConfig = bannerView.pageConfig;
        if (pageConfig != null) {
            pageConfig.onPageChangeListener = pageChangeListener;
        } else {
            bannerView.viewPager.setOnPageChangeListener(pageChangeListener);
        }
        // Draws the dots for page 0 so the indicator matches the item selected just below before
        // the dialog is shown.
        updatePoints(0);

        this.bannerView.setcurrentitem(0);
        this.bannerView.setCanLoop(false);
        show();
    }

    /**
     * Recreates every dot on each call instead of toggling existing ones; with three URLs and pos
     * 1 it adds unfocused, focused and unfocused dots. One or no URL draws nothing.
     */
    public final void updatePoints(int pos) {
        pointLayout.removeAllViews();
        pointViews.clear();
        if (imageUrls != null && imageUrls.size() > 1) {
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView pointImageView = new ImageView(getContext());
                pointImageView.setPadding(8, 0, 8, 0);
                if (i == pos) {
                    pointImageView.setImageResource(pointDrawables[1]);
                } else {
                    pointImageView.setImageResource(pointDrawables[0]);
                }
                pointViews.add(pointImageView);
                pointLayout.addView(pointImageView);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder) {
        bottomLayout = (LinearLayout) holder.itemView.findViewById(R.id.bottom_layout);
        LinearLayout imageLayout = (LinearLayout) holder.itemView.findViewById(R.id.image_layout);
        pointLayout = (LinearLayout) holder.itemView.findViewById(R.id.point_layout);
        ticketTitleView = (TextView) holder.itemView.findViewById(R.id.ticket_title);
        ticketTitleView.getPaint().setFakeBoldText(true);
        rootLayout = (LinearLayout) holder.itemView.findViewById(R.id.layout_root);
        rootLayout.setOnClickListener(this);
        bannerView = (ConvenientBannerImage) holder.itemView.findViewById(R.id.imagebanner);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_root) {
            dismiss();
        }
    }

    /**
     * Banner page holder: createView builds one zoomable photo view per page, updateUI starts a
     * Glide load of that page's URL, and a tap outside the photo closes the dialog.
     */
    public class PhotoCreator implements View.OnLongClickListener, Holder, uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener
    {

        public uk.co.senab.photoview.PhotoView photoView;
        // outer dialog, read by BitmapTarget
        public final MovieTicketDialog dialog = MovieTicketDialog.this;

        public PhotoCreator(Handler handler) {
        }

        @Override
        public View createView(Context context) {

            photoView = new uk.co.senab.photoview.PhotoView(context, null, 0);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(layout);
            boolean attacherFlag = photoView.mAttacher.mZoomEnabled;
            photoView.setOnLongClickListener(this);
            photoView.setOnPhotoTapListener(this);
            return photoView;
        }

        @Override
        public void updateUI(Context context, int i, Object data) {
            String url = (String) data;
            // The page index i is passed along so the bitmap lands in the matching slot of
            // bitmaps.
            Glide.with(context).asBitmap().load(url).into(new BitmapTarget(this, url,i));
        }

        @Override
        public void onPhotoTap(View view, float x, float y) {

        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so no further long-click handling runs.
            return true;
        }

        @Override
        public void onOutsidePhotoTap() {
            dismiss();
        }
    }
}
