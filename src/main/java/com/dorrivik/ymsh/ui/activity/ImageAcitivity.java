/*
 * Shows a list of picture URLs in a ViewPager and keeps a page counter in step with it. Each page
 * is a new ImageView made in instantiateItem. Glide loads the page's URL as a bitmap into a
 * CachedScaledBitmapTarget, which gets a holder with the view and the screen width, plus the URL
 * and the page index. The adapter uses each ImageView itself as the page key, and destroyItem
 * removes it from the container.
 */
package com.dorrivik.ymsh.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivik.ymsh.R;

import java.util.ArrayList;

import app.ui.callback.CachedScaledBitmapTarget;

/**
 * The goods' pictures (extra "images"), one a page, each scaled to the screen width and kept in
 * bitmaps; a tap closes the viewer.
 */
public class ImageAcitivity extends AppCompatActivity {

    public View progressBar;
    /**
     * One slot per URL, at the same index as in images; the array is sized once in onCreate.
     */
    public Bitmap[] bitmaps;
    /**
     * The width the pictures are scaled to.
     */
    public int imageConfig;
    public ArrayList<String> images;
    public TextView positionText;

    /**
     * One page's picture view, with the size its picture is fitted to.
     */
    public static class ImageHolder {
        public ImageAcitivity activity;
        public ImageView imageView;
        public int sizeConfig;

        public ImageHolder(ImageAcitivity activity, ImageView imageView, int sizeConfig) {
            this.activity = activity;
            this.imageView = imageView;
            this.sizeConfig = sizeConfig;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_image);
        images = getIntent().getStringArrayListExtra("images");
        bitmaps = new Bitmap[images.size()];
        // Read once at creation, in pixels, so every page gets the same target width.
        imageConfig = getResources().getDisplayMetrics().widthPixels;
        progressBar = findViewById(R.id.image_progress);
        positionText = findViewById(R.id.image_position);
        // The counter starts at the first page; for example, 4 pictures show "1/4".
        positionText.setText("1/" + images.size());
        ViewPager pager = findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view as its key, so a page matches its object only
                // when they are the same instance.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                container.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ImageHolder holder = new ImageHolder(ImageAcitivity.this, imageView, imageConfig);
                // A page that is removed and then made again starts a new load, because its
                // ImageView is new each time.
                Glide.with(ImageAcitivity.this).asBitmap().load(images.get(position))
                        .into(new CachedScaledBitmapTarget(holder, images.get(position), position));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position + 1 is added as numbers before the string join, so page index 2 of 4
                // shows "3/4", not "21/4".
                positionText.setText(position + 1 + "/" + images.size());
            }
        });
    }
}
