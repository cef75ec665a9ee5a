/*
 * Builds the pages of a looping featured-item carousel for a ViewPager, scales and fades them by
 * their distance from the centre as the page transformer, and sends a page's clicks to the
 * listener only when that page is the current one. Each page stores its adapter position as a tag
 * on carrousel_root_item. updateDexRecommendedGames, updateTransfromParams and isEnableClickItem
 * read that tag back and map it to an item through getRealPosition. The ViewPager reference is
 * captured in the first transformPage call, so until then clicks are ignored and
 * updateTransfromParams does nothing.
 */
package com.raltarex.discovery.view;

import com.samsung.android.game.gamehome.dex.discovery.view.CircularViewPagerAdapter;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.samsung.android.game.gamehome.dex.base.BaseViewHelper;
import com.raltarex.discovery.controller.CarrouselItemClickListener;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.FeaturedItem;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CarrouselPageAdapter extends CircularViewPagerAdapter
        implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final String TAG = CarrouselPageAdapter.class.getSimpleName();
    /**
     * Every created page is appended here and removed again when destroyItem detaches it from the
     * container.
     */
    List<LinearLayout> mPages = new ArrayList<>();
    /**
     * Holds a copy of the list given to setData. Pages index into it through getRealPosition, so
     * it must cover the real position of every live page.
     */
    private List<FeaturedItem> mItems = new ArrayList<>();

    private ViewPager viewPager;

    public static final float BIG_SCALE = 1.0f;
    public static final float DIFF_SCALE = 0.19999999f;
    public static final float SMALL_SCALE = BIG_SCALE - DIFF_SCALE;
    /**
     * With SMALL_SCALE at 0.8 and this at 0.3, a page one ViewPager width from the centre is drawn
     * at 80% size and 30% opacity.
     */
    public static final float FULL_ALPHA = 0.3f;


    private Context context;
    private CarrouselItemClickListener mListener;


    /**
     * Available Item types
     */
    enum CarrouselItemType {
        installedDexGame, nonInstalledDexGame, webBanner, videoBanner
    }

    public CarrouselPageAdapter(Context context) {
        this.context = context;
    }

    public void setCarrouselItemClickListener(CarrouselItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * index counts pages in mPages, in creation order with destroyed ones removed, not adapter
     * positions.
     */
    public View getPage(int index) {
        return mPages.get(index);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
        mPages.remove(object);
    }

    @Override
    public float getPageWidth(int position) {
        return BIG_SCALE;
    }

    @Override
    public int getDataCount() {
        return mItems.size();
    }

    /**
     * Re-checks whether each game page's package is installed, then either shows the launch button
     * with a fresh click handler or hides it. It can therefore be called after the install state
     * changes without rebuilding any pages. A page counts as a game page when its game section is
     * visible, which initGameItem sets.
     */
    public void updateDexRecommendedGames() {
        for (int i = 0; i < mPages.size(); i++) {
            final View page = mPages.get(i);
            int position = (int) page.findViewById(R.id.carrousel_root_item).getTag();
            // The item lookup happens before the game check, so every live page needs a valid item
            // even if it is not a game.
            final FeaturedItem dataItem = mItems.get(getRealPosition(position));
            boolean isGame = page.findViewById(R.id.game).getVisibility() == View.VISIBLE;
            if (isGame) {
                boolean isInstalledGame = CommonUtil.isGameInstalled(context, dataItem.pkg_name);
                View launchButton = page.findViewById(R.id.lauchButton); // Launch button
                if (isInstalledGame) {
                    launchButton.setVisibility(View.VISIBLE);
                    launchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mListener != null && isEnableClickItem(page)) {
                                mListener.onGameLaunchClick(dataItem.pkg_name);
                            }
                        }
                    });
                } else {
                    launchButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }



    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        return createPage(viewGroup, position);
    }

    protected Object createPage(ViewGroup viewGroup, final int position) {
        // The page is inflated without a parent, so its layout params are set after addView, using
        // the defaults of ViewPager.LayoutParams.
        LinearLayout pageView = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dex_carrouselitem, null, false);
        View carrouselRootItem = pageView.findViewById(R.id.carrousel_root_item);
        // The adapter position is stored, and getRealPosition maps it to a data index wherever the
        // tag is read.
        carrouselRootItem.setTag(new Integer(position));
        // With no data yet, the page is added with its layout defaults and no item bound.
        if(!mItems.isEmpty()) {
            FeaturedItem item = mItems.get(getRealPosition(position));
            initView(carrouselRootItem, item);
        }
        viewGroup.addView(pageView);
        pageView.setLayoutParams(new ViewPager.LayoutParams());
        mPages.add(pageView);
        return pageView;
    }

    public void updateTransfromParams() {
        if (viewPager != null) {
            for (View page : mPages) {
                int position = (int) page.findViewById(R.id.carrousel_root_item).getTag();
                transformPage(page, position);
            }
        }
    }

    /**
     * Scale depends on the page's laid-out centre, not on position, which is used only for
     * logging. With a 1000 px ViewPager, a page 500 px off centre gets rate 500×0.2/1000 = 0.1,
     * scale 0.9 and alpha 3.5×0.9−2.5 = 0.65, while a centred page gets scale 1 and alpha 1.
     */
    public void transformPage(View page, float position) {
        Log.d(TAG, "transformPage position=" + position + " page= "+ page);
        if (viewPager == null) {
            // The first page passed in supplies the ViewPager, so that page must already be
            // attached to it.
            viewPager = ((ViewPager) page.getParent());
        }

        int pageLeft = page.getLeft() - viewPager.getScrollX();
        int pageCenter = pageLeft + page.getMeasuredWidth() / 2;
        int parentCenter = viewPager.getMeasuredWidth() / 2;
        int parentOffset = pageCenter - parentCenter;

        float diffScaleInCenterRate = parentOffset * DIFF_SCALE / viewPager.getMeasuredWidth();
        float factorScale = BIG_SCALE - Math.abs(diffScaleInCenterRate);

        // When the offset reaches five parent widths or more, the factor is zero or below and the
        // scale is left unchanged.
        if(factorScale > 0) {
            page.setScaleX(factorScale);
            page.setScaleY(factorScale);

            // FACTOR_ALPHA works out to 3.5, which maps scale 1.0 to alpha 1.0 and scale 0.8 to
            // alpha 0.3 on a straight line.
            final float FACTOR_ALPHA = (BIG_SCALE - FULL_ALPHA) / DIFF_SCALE;
            float calcAlpha = FACTOR_ALPHA * factorScale + (1 - FACTOR_ALPHA);
            page.setAlpha(calcAlpha);
        }

        //Here just to force alpha not zero
        if(factorScale < SMALL_SCALE) {
            // Below scale 0.8 the linear formula keeps falling and turns negative under about
            // 0.714, so alpha is made proportional to scale instead, for example 0.375×0.7 ≈ 0.26
            // at scale 0.7.
            page.setAlpha(FULL_ALPHA / SMALL_SCALE * factorScale);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "position="+position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initView(View carrouselRoot, FeaturedItem dexItem) {
        // A null item leaves the page with only its layout defaults.
        if (dexItem == null) {
            Log.e(TAG, "FeaturedItem is null");
            return;
        }

        final ImageView cover = (ImageView) carrouselRoot.findViewById(R.id.cover);
        ImageLoader.load(cover, dexItem.cover_image_url);
        // type must not be null, because a switch on a String dereferences it. An unknown type
        // gets only the cover image and no click handler.
        switch (dexItem.type) {
            case "WEB":
                initWebItem(carrouselRoot, cover, dexItem);
                break;
            case "YOUTUBE":
                initVideoItem(carrouselRoot, cover, dexItem);
                break;
            case "GAME": {
                boolean isInstalledGame = CommonUtil.isGameInstalled(context, dexItem.pkg_name);
                initGameItem(carrouselRoot, cover, dexItem, isInstalledGame);
                break;
            }
        }
    }

    /**
     * Shows the game section and fills in name, developer and genre only when they are non-empty;
     * empty ones keep their layout visibility. For an installed game the launch button is shown,
     * and focus moving up from the cover goes to it. Otherwise the button is left as the layout
     * has it.
     */
    private void initGameItem(final View carrouselRoot, final ImageView cover, final FeaturedItem dexItem, boolean isInstalledGame) {
        View nonInstalledGame = carrouselRoot.findViewById(R.id.game);
        nonInstalledGame.setVisibility(View.VISIBLE);
        ImageView imageIcon = (ImageView) nonInstalledGame.findViewById(R.id.image_icon);

        BaseViewHelper.load(context, imageIcon, dexItem.icon_image, dexItem.icon_image_date);
        if (!TextUtils.isEmpty(dexItem.game_name)) {
            TextView titleGame = (TextView) nonInstalledGame.findViewById(R.id.title_game);
            titleGame.setText(dexItem.game_name);
            titleGame.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(dexItem.company)) {
            TextView developerGame = (TextView) nonInstalledGame.findViewById(R.id.developer_game);
            developerGame.setText(dexItem.company);
            developerGame.setVisibility(View.VISIBLE);

        }

        if (!TextUtils.isEmpty(dexItem.genre)) {
            TextView categoty = (TextView) nonInstalledGame.findViewById(R.id.category_game);
            categoty.setText(dexItem.genre);
            categoty.setVisibility(View.VISIBLE);
        }

        cover.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mListener != null && isEnableClickItem(carrouselRoot)) {
                    mListener.onGameCoverClick(dexItem.pkg_name);
                }
            }
        });

        //Handle next focus id
        if (isInstalledGame) {
            cover.setNextFocusUpId(R.id.lauchButton);
            View launchButton = carrouselRoot.findViewById(R.id.lauchButton); // Launch button
            launchButton.setVisibility(View.VISIBLE);
            launchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null && isEnableClickItem(carrouselRoot)) {
                        mListener.onGameLaunchClick(dexItem.pkg_name);
                    }
                }
            });

        }
    }

    public boolean isEnableClickItem(View root) {
        int position = (int) root.findViewById(R.id.carrousel_root_item).getTag();
        // Only the page at the ViewPager's current item reacts, so taps on the scaled side pages
        // do nothing. Before a ViewPager is known, every click is refused.
        return viewPager != null ? position == viewPager.getCurrentItem() : false;
    }

    private void initVideoItem(final View carrouselRoot, final ImageView cover, final FeaturedItem dexItem) {
        View video = carrouselRoot.findViewById(R.id.video);
        video.setVisibility(View.VISIBLE);

        cover.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mListener != null && isEnableClickItem(carrouselRoot)) {
                    // Video items hand the whole item to the listener, while web items pass only
                    // link_url.
                    mListener.onYouTubeItemClick(dexItem);
                }
            }
        });
    }

    private void initWebItem(final View carrouselRoot, final ImageView cover, final FeaturedItem dexItem) {
        cover.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mListener != null && isEnableClickItem(carrouselRoot)) {
                    mListener.onWebItemClick(dexItem.link_url);
                }
            }
        });
    }

    public void setData(List<FeaturedItem> itemList) {
        mItems.clear();
        // The entries are copied, so later edits to the caller's list do not reach the adapter.
        mItems.addAll(itemList);
        notifyDataSetChanged();
    }

    public List<FeaturedItem> getDexItemList() {
        // Returns the backing list itself, not a copy.
        return mItems;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Reference equality works because instantiateItem returns the page view itself as the
        // key.
        return view == (LinearLayout) o;
    }

}
