/*
 * Supplies one inflated page per recent game to a ViewPager. instantiateItem casts the item to
 * RecentGameItem, loads its icon, and writes the suspended flag into the container tag that
 * AlphaPageTransformer reads. It then shows either the play statistics or a tap-to-play hint,
 * depending on the hide flag, and wires clicks to a growth log and the registered listener.
 * setDataList replaces the whole list, and getItemPosition returns POSITION_NONE, so every page is
 * rebuilt after each change.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.GrowthLogger;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.ui.main.detail.PlayTime;
import com.samsung.android.game.gamehome.util.FormatUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.utility.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameIconViewPagerAdapter extends PagerAdapter {

    /**
     * The adapter owns this list. setDataList empties it and refills it in place.
     */
    private ArrayList<RecentItem> mGameItemList = new ArrayList<>();
    private GameIconViewPagerAdapter.OnRecentItemTouchListener mOnRecentItemTouchListener;
    /**
     * When true, pages show tap-to-play instead of play times and the share button. The flag is
     * read only when a page is instantiated.
     */
    private boolean mHidePlayTime;

    public void setOnItemTouchListener(GameIconViewPagerAdapter.OnRecentItemTouchListener onRecentItemTouchListener) {
        this.mOnRecentItemTouchListener = onRecentItemTouchListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        final View itemView = inflater.inflate(R.layout.view_recent_app_icon_item, container, false);
        itemView.setTag(position);

        // The cast requires every item given to the pager to be a RecentGameItem.
        final RecentGameItem data = (RecentGameItem) getData(position);

        final View iconContainer = itemView.findViewById(R.id.icon_container);
        final ImageView gameItemIcon = itemView.findViewById(R.id.game_item_icon);
        bindNormalItem(iconContainer, gameItemIcon, data);

        // The play-time views are looked up under the icon container, not under the whole page.
        hidePlayTimeIfNeeded(mHidePlayTime, iconContainer);

        if (!mHidePlayTime) {
            setPlayTime(itemView, data);
        }

        // The position is captured when the page is created. The click is logged before the
        // listener is notified, and the icon view is handed to the listener.
        iconContainer.setOnClickListener(v -> {
            sendGameClickLogEvents(data, position);
            mOnRecentItemTouchListener.onItemClick(gameItemIcon, data, position);
        });
        // Accessibility text is the game name followed by the localized button label.
        iconContainer.setContentDescription(data.getGameName() + ", " + container.getContext().getString(R.string.button_text));
        container.addView(itemView);

        return itemView;
    }

    /**
     * Reports one impression of a stub item on the main screen through three logging channels.
     * Each channel receives the same package name and position, and two of them also receive the
     * link.
     */
    public void sendStubImpressionLogEvents(RecentStubItem data, int itemPosition) {
        final String packageName = data.getPackageName();
        final String link = data.getLink();

        BigData.sendImpressionEventForRecommendation(data.getLogKey(), "main", packageName, itemPosition);
        GrowthLogger.logImpressionEvent("main", "stub", 1, itemPosition, packageName, link, data.getGameName());
        BigData.with(LogData.Main.StubShowed).putPackageName(packageName).putLink(link).put("Position", itemPosition).logEvent();
    }

    private void sendGameClickLogEvents(RecentGameItem item, int itemPosition) {
        GrowthLogger.logPlayEvent("main", itemPosition, item.getPackageName());
    }

    private void bindNormalItem(View iconContainer, ImageView gameItemIcon, RecentItem gameItem) {
        // Items that are not RecentGameItem skip the store label and the suspended tag, and their
        // icon is loaded with this default package name.
        String packageName = "";
        if (gameItem instanceof RecentGameItem) {
            RecentGameItem recentGameItem = (RecentGameItem) gameItem;
            packageName = recentGameItem.getPackageName();
            final TextView fromGalaxyStoreText = iconContainer.findViewById(R.id.from_galaxy_store_text);
            final Context context = iconContainer.getContext();
            String galaxyStore = context.getString(R.string.main_galaxy_store_app_label);
            // Formats the store's app label into the main_from_ps string. The result is shown only
            // when the game was installed from that store.
            String label = context.getString(R.string.main_from_ps, galaxyStore);
            fromGalaxyStoreText.setText(label);
            fromGalaxyStoreText.setVisibility(recentGameItem.isFromGalaxyStore() ? View.VISIBLE : View.GONE);
            iconContainer.setTag(recentGameItem.isSuspended());
        }
        // The same default image is passed for both placeholder arguments.
        ImageLoader.loadAppIconOfHighDensityWithPlaceholders(gameItemIcon, packageName, 0, R.drawable.ic_default_image,
                R.drawable.ic_default_image);
    }

    private void setPlayTime(View itemView, RecentGameItem item) {
        PlayTime playTime = item.getPlayTime();
        Long totalPlayTime = playTime.getTotalPlayedTime();
        Long lastPlayTime = playTime.getLastPlayedTime();

        // Both times must be present before either text is filled. If one is null, the texts keep
        // their layout values, but the share button is still wired below.
        if (totalPlayTime != null && lastPlayTime != null) {
            TextView totalPlayTimeData = itemView.findViewById(R.id.total_play_time_data);
            TextView lastPlayedData = itemView.findViewById(R.id.last_played_data);

            String totalPlayTimeText = FormatUtil.getTimeText(totalPlayTime);
            totalPlayTimeData.setText(totalPlayTimeText);
            totalPlayTimeData.setContentDescription(totalPlayTimeText);
            lastPlayedData.setText(FormatUtil.getLastPlayedTime(itemView.getContext(), lastPlayTime, true));
        }

        ImageView shareButton = itemView.findViewById(R.id.share_button);
        ViewUtil.applyMaterialTouchTargetSpecs(shareButton);
        final String packageName = item.getPackageName();
        // The package name is captured now, so a share tap reports the game this page was built
        // for.
        shareButton.setOnClickListener(v -> mOnRecentItemTouchListener.onShareBtnClick(packageName));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so removing it from the container
        // releases the page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its own view, so identity comparison is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return mGameItemList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager discard and re-create every page on
        // notifyDataSetChanged, so new data and the hide flag always reach the views.
        return POSITION_NONE;
    }

    /**
     * Returns null for out-of-range positions such as -1 or getCount().
     */
    public RecentItem getData(int position) {
        return (position >= 0 && position < getCount()) ? mGameItemList.get(position) : null;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to recentItems reach
     * the pager only through another call.
     */
    public void setDataList(@NonNull List<RecentItem> recentItems, int currentClickedItemPosition) {
        mGameItemList.clear();
        mGameItemList.addAll(recentItems);
        notifyDataSetChanged();
    }

    /**
     * Affects only pages instantiated afterwards. A later setDataList rebuilds all pages with the
     * new value.
     */
    public void setHidePlayTime(boolean hidePlayTime) {
        mHidePlayTime = hidePlayTime;
    }

    /**
     * Tap-to-play is always the inverse of the five play-time views. When hidden, it shows and the
     * stats and share button go away.
     */
    private void hidePlayTimeIfNeeded(boolean hidePlayTime, View itemView) {
        final View tapToPlay = itemView.findViewById(R.id.tap_to_play);
        final View totalPlayTimeHeader = itemView.findViewById(R.id.total_play_time_header);
        final View totalPlayTimeData = itemView.findViewById(R.id.total_play_time_data);
        final View lastPlayedHeader = itemView.findViewById(R.id.last_played_header);
        final View lastPlayedData = itemView.findViewById(R.id.last_played_data);
        final View shareButton = itemView.findViewById(R.id.share_button);

        tapToPlay.setVisibility(hidePlayTime ? View.VISIBLE : View.GONE);
        totalPlayTimeHeader.setVisibility(hidePlayTime ? View.GONE : View.VISIBLE);
        totalPlayTimeData.setVisibility(hidePlayTime ? View.GONE : View.VISIBLE);
        lastPlayedHeader.setVisibility(hidePlayTime ? View.GONE : View.VISIBLE);
        lastPlayedData.setVisibility(hidePlayTime ? View.GONE : View.VISIBLE);
        shareButton.setVisibility(hidePlayTime ? View.GONE : View.VISIBLE);
    }


    /**
     * Page click callbacks. The adapter calls them without a null check.
     */
    public interface OnRecentItemTouchListener {
        void onItemClick(View view, RecentItem gameItem, int position);

        void onShareBtnClick(String packageName);
    }
}
