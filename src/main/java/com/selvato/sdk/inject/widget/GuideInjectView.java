/*
 * Shows one full ImageView page per drawable id passed to the constructor, in a ViewPager with a
 * CircleIndicator, back and next arrows, and a "know" button that ends the guide. The constructor
 * stores the ids before inflating and calling initViews, because initViews builds every page from
 * them. A page-change listener then shows the buttons that fit the page: back is hidden on the
 * first page, and on the last page "know" replaces next. Finishing, by the know button or by
 * tapping the last image, is reported through GuideItemClickListener.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvato.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 自定义viewpager作指引告诉页面
 * </pre>
 */
public class GuideInjectView extends FrameLayout {
    public ImageView backButton;
    public ImageView nextButton;
    public ViewPager viewPager;
    public CircleIndicator indicator;
    public GuidePagerAdapter adapter;
    public ArrayList<View> pageViews;
    public TextView knowButton;
    public List<Integer> resIds = new ArrayList<>();
    public GuideItemClickListener itemClickListener;

    public GuideInjectView(Context context, AttributeSet attrs, List<Integer> images) {
        this(context, null, 0, images);
    }

    public GuideInjectView(Context context, AttributeSet attrs, int defStyleAttr, List<Integer> images) {
        super(context, attrs, defStyleAttr);
        // This assignment must happen before initViews, which builds one page for each entry.
        this.resIds = images;
        LayoutInflater.from(getContext()).inflate(R.layout.guide_inject_view, this);
        initViews();
    }

    public final void initViews() {
        knowButton = findViewById(R.id.inject_knwo);
        pageViews = new ArrayList<>();
        // The listener is null-checked at click time, so setOnItemClickListener may be called
        // after construction.
        knowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onFinish();
                }
            }
        });

        backButton = findViewById(R.id.back_imgs);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the requested item to the page range, so back on page 0 or next
                // on the last page leaves the pager where it is.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        nextButton = findViewById(R.id.next_imgs);
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        viewPager = (ViewPager) findViewById(R.id.guide_viewpager2);
        indicator = (CircleIndicator) findViewById(R.id.guide_indicator2);

        for (int i = 0; i < resIds.size(); i++) {
            // A final copy is needed so each image's click handler can tell which page it belongs
            // to.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(resIds.get(i));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with 3 images, tapping image 2 finishes the guide, while tapping
                    // image 0 moves the pager to item 1.
                    if (position == resIds.size() - 1) {
                        if (itemClickListener != null) {
                            itemClickListener.onFinish();
                        }
                    } else {
                        int nowItem = viewPager.getCurrentItem();
                        int currentPos;
                        if (nowItem + 1 > resIds.size()) {
                            currentPos = viewPager.getCurrentItem();
                        } else {
                            currentPos = viewPager.getCurrentItem() + 1;
                        }
                        viewPager.setCurrentItem(currentPos);
                    }
                }
            });
            // The pages are built only once, and the adapter hands out these same instances each
            // time.
            pageViews.add(imageView);
        }
        adapter = new GuidePagerAdapter();

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setPageMargin(0);
        // This call comes after setAdapter because CircleIndicator.setViewPager builds dots only
        // when the pager already has an adapter.
        indicator.setViewPager(viewPager);

        // With a single page "know" is shown and next and the dots are hidden; back is made
        // visible here but is hidden again below because the current item is 0.
        if (pageViews.size() == 1) {
            knowButton.setVisibility(VISIBLE);
            nextButton.setVisibility(GONE);
            indicator.setVisibility(GONE);
            backButton.setVisibility(VISIBLE);
        }
        // The listener is added after setCurrentItem(0), so it does not see the starting page; the
        // checks just before and after it set the initial button state.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: with 3 pages, position 2 shows know and back and hides next; position 0
                // takes the else branch and then hides back.
                if (position == pageViews.size() - 1) {
                    knowButton.setVisibility(VISIBLE);
                    nextButton.setVisibility(GONE);
                    backButton.setVisibility(VISIBLE);
                } else {
                    knowButton.setVisibility(GONE);
                    nextButton.setVisibility(VISIBLE);
                    backButton.setVisibility(VISIBLE);
                }
                if (position == 0) {
                    backButton.setVisibility(GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Hides back on the first page for any page count, since the listener above has not been
        // called for it.
        if (viewPager.getCurrentItem() == 0) {
            backButton.setVisibility(GONE);
        }
    }

    public void setOnItemClickListener(GuideItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Serves the prebuilt pageViews, so instantiateItem returns the view itself and
     * isViewFromObject can compare by identity.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A page that leaves the pager's kept range is only removed from the container; the
            // same view is added back when it returns.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // -2 is WRAP_CONTENT for both width and height.
            container.addView(pageViews.get(position), -2, -2);
            return pageViews.get(position);
        }
    }

    public interface GuideItemClickListener {
        void onFinish();
    }
}
