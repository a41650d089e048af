/*
 * Each page builds a PhotoView and loads it through GlideLoader after ImageUtils turns the stored
 * address into a URL. The page listener keeps the n/total indicator in step with the visible page,
 * and the adapter creates and removes page views as the pager asks.
 */
package com.lc.baishanbenmu.image;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lc.baishanbenmu.R;
import com.lc.baishanbenmu.base.BaseActivity;
import com.lc.baishanbenmu.utils.ImageUtils;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图浏览: extras "imgs" 图片地址列表, "position" 从第几张开始; 可缩放, 点一下关闭
 */
public class ImageBrowseActivity extends BaseActivity {

    private ArrayList<String> imgs;
    private TextView indicatorTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        imgs = getIntent().getStringArrayListExtra("imgs");
        // A missing extra becomes an empty list, so the pager shows no pages rather than failing
        // on null.
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);

        indicatorTv = findViewById(R.id.tv_image_indicator);
        ViewPager viewPager = findViewById(R.id.vp_image);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Jumps without animation. The indicator is then set directly, because at position 0 no
        // page change happens and the listener is not called.
        viewPager.setCurrentItem(position, false);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // Shows a count starting at 1: position 2 of 5 images reads 3/5.
        indicatorTv.setText((position + 1) + "/" + imgs.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // ImageUtils.getImageUrl turns the stored address into the URL that is loaded.
            GlideLoader.getInstance().load(ImageBrowseActivity.this, ImageUtils.getImageUrl(imgs.get(position)), photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            // The page view must be added to the container and also returned, since
            // isViewFromObject matches the two by identity.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem returned as its key.
            container.removeView((View) object);
        }
    }
}
