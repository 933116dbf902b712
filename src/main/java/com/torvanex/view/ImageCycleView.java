/*
 * A self-advancing image carousel. setImageResources builds one ImageView per ADInfo, asks the
 * caller's listener to load each image and forwards taps with the item and its index, then
 * installs an adapter over those views and starts the timer. The timer is a Runnable that reposts
 * itself on a Handler every CYCLE_DELAY ms and moves the ViewPager one page forward, wrapping at
 * the end. Attaching to a window restarts the timer once an adapter exists, and detaching removes
 * it.
 */
package com.torvanex.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：每隔几秒自动翻到下一张，图片由ImageCycleViewListener加载，点击回调onImageClick。
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Milliseconds before the first automatic page turn and between later ones.
     */
    private static final long CYCLE_DELAY = 3000;
    private ViewPager mViewPager;
    private List<ImageView> mImageViews = new ArrayList<ImageView>();
    private Handler mHandler = new Handler();
    private Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one image there is nothing to turn to, but the task still reposts
            // itself and keeps running until it is removed.
            if (mImageViews.size() > 1) {
                // The modulo wraps the last page back to the first: with 4 images, page 3 goes to
                // (3 + 1) % 4 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
            }
            mHandler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageResources(final ArrayList<ADInfo> infoList, final ImageCycleViewListener imageCycleViewListener) {
        mImageViews.clear();
        for (int i = 0; i < infoList.size(); i++) {
            // Final copies so each click listener reports its own item and index.
            final int position = i;
            final ADInfo info = infoList.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageCycleViewListener.onImageClick(info, position, v);
                }
            });
            // A null or empty URL makes the listener load the bundled error drawable instead of a
            // remote image.
            if (TextUtils.isEmpty(info.getUrl())) {
                imageCycleViewListener.displayImage_local(R.drawable.load_error, imageView);
            } else {
                imageCycleViewListener.displayImage(info.getUrl(), imageView);
            }
            mImageViews.add(imageView);
        }
        // The adapter reads mImageViews directly, so its count and views follow that shared list.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page's view is built once above and reused. The pager adds it to its
                // container here, and destroyItem takes it out again when the page leaves.
                container.addView(mImageViews.get(position));
                return mImageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing before posting keeps only one pending task when this is called repeatedly, so
        // the interval never shortens.
        mHandler.removeCallbacks(mCycleTask);
        mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after images have been set. The removal avoids a second task if one is
        // still queued.
        if (mViewPager.getAdapter() != null) {
            mHandler.removeCallbacks(mCycleTask);
            mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting task so it does not keep turning pages after the view leaves
        // the window.
        mHandler.removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    /**
     * Implemented by the caller: it loads the remote and local images into the given views and
     * handles a tap on the item at position.
     */
    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void displayImage_local(int resId, ImageView imageView);

        void onImageClick(ADInfo info, int position, View imageView);
    }
}
