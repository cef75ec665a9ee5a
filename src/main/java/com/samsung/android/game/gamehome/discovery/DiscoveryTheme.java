/*
 * Builds the discovery screen's vertical list of themes, where each row is either a titled,
 * horizontally scrolling list of games or a paged banner carousel. Adapter.setData turns a
 * DiscoveryResult into ThemeInfo rows, one per group plus at most one banner row. getItemViewType
 * then picks the holder class from each row's info type. Game-list holders keep each row's
 * horizontal offset inside its GameListThemeInfo, so a recycled holder can rewind and restore it.
 * Clicks on titles and banners go through createDiscoveryThemeActivityIntent or
 * processBannerAction, which start the theme screen, the game-details screen or a URL view.
 */
package com.samsung.android.game.gamehome.discovery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.DiscoveryDbManager;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryResult;
import com.samsung.android.game.gamehome.network.model.discovery.banner.Banner;
import com.samsung.android.game.gamehome.network.model.discovery.banner.BannerItem;
import com.samsung.android.game.gamehome.network.model.discovery.group.GroupInfo;
import com.samsung.android.game.gamehome.network.model.discovery.group.GroupItem;
import com.samsung.android.game.gamehome.ui.CircleIndicator;
import com.samsung.android.game.gamehome.dex.discovery.view.CircularViewPagerAdapter;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.ui.SpaceItemDecoration;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoveryTheme {

    /**
     * Extra key under which the serialized GameListThemeInfo travels; getGameListThemeInfo reads
     * it back on the receiving side.
     */
    private static final String KEY_GAME_LIST_THEME_INFO = "key_game_list_theme_info";

    /**
     * Builds the intent for the theme screen of one game list. The info is put in as a
     * Serializable extra, so its scrolledPositionX goes along with it. DiscoveryBaseActivity
     * helpers add the navigate-up and navigation-history data, with null as the last history
     * argument.
     */
    public static Intent createDiscoveryThemeActivityIntent(Context context, GameListThemeInfo gameListThemeInfo) {
        Intent intent = new Intent(context, DiscoveryThemeActivity.class);
        intent.putExtra(KEY_GAME_LIST_THEME_INFO, gameListThemeInfo);
        DiscoveryBaseActivity.setNavigateUpIntent(context, intent);
        DiscoveryBaseActivity.setGameNavigationHistory(context, intent, gameListThemeInfo, null);

        SLog.d("gameListThemeInfo: " + gameListThemeInfo);

        return intent;
    }

    static GameListThemeInfo getGameListThemeInfo(Intent intent) {
        GameListThemeInfo gameListThemeInfo = (GameListThemeInfo) intent.getSerializableExtra(KEY_GAME_LIST_THEME_INFO);
        // The offset was copied from the sender's row, so it is zeroed here and the new screen
        // starts at the list's start. A missing extra returns null.
        if (gameListThemeInfo != null) {
            gameListThemeInfo.scrolledPositionX = 0;
        }

        return gameListThemeInfo;
    }

    /**
     * Returns true only when the current screen is a game-details screen whose up target is the
     * theme screen and whose theme info matches this one. In that case it navigates up instead of
     * stacking a second theme screen. Any other context returns false, and the caller starts a new
     * activity.
     */
    private static boolean tryNavigateUp(Context context, GameListThemeInfo gameListThemeInfo) {
        boolean navigatedUp = false;

        if (context instanceof DiscoveryGameDetailsActivity) {
            DiscoveryGameDetailsActivity activity = (DiscoveryGameDetailsActivity) context;
            if (DiscoveryBaseActivity.isNavigateUpTargetSame(activity, DiscoveryThemeActivity.class) && activity.isGameListThemeInfoSame(gameListThemeInfo)) {
                DiscoveryBaseActivity.navigateUp(context);
                navigatedUp = true;
            }
        }

        return navigatedUp;
    }

    private static View createView(ViewGroup parent, int layoutId) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches row views itself; passing parent
        // still gives the root view its layout params.
        return layoutInflater.inflate(layoutId, parent, false);
    }

    /**
     * The adapter always passes false here; true can only arrive through bindView.
     */
    private static ThemeViewHolder createGameListViewHolder(ViewGroup parent, boolean fromGameDetails) {
        View view = createView(parent, R.layout.view_discovery_theme_game_list);
        view.setBackgroundColor(view.getContext().getColor(R.color.discovery_game_details_background));
        return new GameListThemeViewHolder(view, fromGameDetails);
    }

    private static ThemeViewHolder createBannerListViewHolder(ViewGroup parent) {
        View view = createView(parent, R.layout.view_discovery_theme_banner_list);
        return new BannerListThemeViewHolder(view);
    }

    /**
     * Binds an already inflated game-list layout outside the adapter by wrapping it in a fresh
     * holder on each call. That holder has no previous info, so no offset is rewound.
     * fromGameDetails selects the title size dimension ending in _previous.
     */
    static void bindView(View view, ThemeInfo themeInfo, boolean fromGameDetails) {
        GameListThemeViewHolder viewHolder = new GameListThemeViewHolder(view, fromGameDetails);
        viewHolder.bind(themeInfo);
    }

    static Adapter createAdapter() {
        return new Adapter();
    }

    /* ----------------- Adapter ----------------- */
    static class Adapter extends RecyclerView.Adapter<ThemeViewHolder> {
        /**
         * Any info that is not a GameListThemeInfo maps to the banner type, and onCreateViewHolder
         * likewise treats every type other than 0 as a banner row.
         */
        private static final int VIEW_TYPE_GAME_LIST_THEME = 0;
        private static final int VIEW_TYPE_BANNER_LIST_THEME = 1;

        private List<ThemeInfo> themeInfoList = new ArrayList<>();

        @Override
        public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == VIEW_TYPE_GAME_LIST_THEME ? createGameListViewHolder(parent, false) : createBannerListViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ThemeViewHolder holder, int position) {
            ThemeInfo themeInfo = themeInfoList.get(position);
            holder.bind(themeInfo);
        }

        @Override
        public int getItemCount() {
            return themeInfoList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return (themeInfoList.get(position) instanceof GameListThemeInfo) ? VIEW_TYPE_GAME_LIST_THEME : VIEW_TYPE_BANNER_LIST_THEME;
        }

        /**
         * Rebuilds the rows from scratch: one game-list row per group in server order, then the
         * banner row if any banner exists. With more than three groups the banner is inserted at
         * index 2, so five groups give G0, G1, banner, G2, G3, G4. With three, it is appended as
         * G0, G1, G2, banner. A result with neither groups nor banners yields an empty list.
         */
        public void setData(DiscoveryResult discoveryResult) {
            themeInfoList.clear();

            GroupInfo groupInfo = discoveryResult.group;
            if (groupInfo != null) {
                for (GroupItem groupItem : groupInfo.groups) {
                    themeInfoList.add(new GameListThemeInfo(groupItem));
                }
            }

            Banner banner = discoveryResult.banner;
            if (banner != null && banner.hasBanners()) {
                BannerListThemeInfo bannerThemeInfo = new BannerListThemeInfo(banner.banners);
                if (themeInfoList.size() > 3) {
                    themeInfoList.add(2, bannerThemeInfo);
                } else {
                    themeInfoList.add(bannerThemeInfo);
                }
            }

            // A full refresh, since every row can shift when the banner is inserted mid-list.
            notifyDataSetChanged();
        }
    }

    /* ----------------- Theme ViewHolder ----------------- */
    private abstract static class ThemeViewHolder extends RecyclerView.ViewHolder {
        ThemeViewHolder(View view) {
            super(view);
        }

        /**
         * Each holder checks the type itself because bind takes the base type; a mismatch is
         * logged and the row is hidden instead of failing a cast.
         */
        abstract boolean isThemeInfoValid(ThemeInfo themeInfo);

        abstract void bind(ThemeInfo themeInfo);
    }

    private static class GameListThemeViewHolder extends ThemeViewHolder {
        private Context context;
        private View titleWrapperView;
        private TextView titleView;
        private TextView subTitleView;

        private DiscoveryGame.Adapter discoveryGameAdapter;
        private RecyclerView recyclerView;

        /**
         * The info last bound to this holder; it receives this holder's offset when scrolling
         * stops and when the holder is rebound.
         */
        private GameListThemeInfo prevGameListThemeInfo;

        /**
         * Running horizontal offset in pixels: the sum of every dx reported to onScrolled.
         */
        private int scrolledPositionX;
        private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The offset is written into the bound info once a drag or fling comes to rest.
                // This keeps the info's value current between binds, not only when the holder is
                // rebound.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && prevGameListThemeInfo != null) {
                    prevGameListThemeInfo.scrolledPositionX = scrolledPositionX;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adds movement in both directions, so scrolling 150 px right and then 30 px left
                // leaves 120.
                scrolledPositionX += dx;
            }
        };

        GameListThemeViewHolder(View view, boolean fromGameDetails) {
            super(view);
            this.context = view.getContext();

            titleWrapperView = view.findViewById(R.id.title_wrapper);
            titleView = titleWrapperView.findViewById(R.id.title);
            Context context = view.getContext();
            Resources resources = context.getResources();
            // The size is applied in raw pixels because getDimension already returns pixels.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fromGameDetails ?
                    resources.getDimension(R.dimen.discovery_theme_title_text_size_previous) : resources.getDimension(R.dimen.discovery_theme_title_text_size));
            subTitleView = titleWrapperView.findViewById(R.id.sub_title);

            discoveryGameAdapter = DiscoveryGame.createAdapter();

            recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(discoveryGameAdapter);
            recyclerView.addOnScrollListener(onScrollListener);

            // The decoration is added once, here in the constructor; bind never adds another.
            recyclerView.addItemDecoration(createItemDecoration(context));
        }

        @Override
        boolean isThemeInfoValid(ThemeInfo themeInfo) {
            return themeInfo instanceof GameListThemeInfo;
        }

        @Override
        void bind(ThemeInfo themeInfo) {
            if (isThemeInfoValid(themeInfo)) {
                // Must run first in bind. It saves the old row's offset and scrolls back to the
                // start, so the new row's offset can be applied from a known position.
                revertScroll();

                GameListThemeInfo gameListThemeInfo = (GameListThemeInfo) themeInfo;

                titleView.setText(gameListThemeInfo.title);
                subTitleView.setText(gameListThemeInfo.subTitle);
                titleWrapperView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();

                        // Selection logging happens only when a new screen is started, not when
                        // the click navigates up; the SAUtil call below runs in both cases.
                        if (!tryNavigateUp(context, gameListThemeInfo)) {
                            Intent intent = createDiscoveryThemeActivityIntent(context, gameListThemeInfo);
                            context.startActivity(intent);
                            if (gameListThemeInfo.needSelectedLog) {
                                DiscoveryDbManager.addSelectdGroupId(gameListThemeInfo.id);
                            }
                        }

                        SAUtil.sendSALog(context,
                                "1121", gameListThemeInfo.id);

                    }
                });

                // The holder's context must be a DiscoveryBaseActivity, because its
                // display-logging listener is handed to the game adapter.
                discoveryGameAdapter.setData(gameListThemeInfo, ((DiscoveryBaseActivity) context).getAddDisplayLoggingListener());

                // Runs after setData, so the game items exist when the stored offset is replayed.
                resolveScroll(gameListThemeInfo);
            } else {
                SLog.e("Invalid ThemeInfo detected from " + getClass().getSimpleName() + ": " + themeInfo);
                itemView.setVisibility(View.GONE);
            }
        }

        /**
         * The first item takes the start padding, the last item takes the end padding, and every
         * item gets the middle and bottom values. Each dimension is truncated to whole pixels.
         */
        private SpaceItemDecoration createItemDecoration(Context context) {
            Resources res = context.getResources();

            int start = (int) res.getDimension(R.dimen.discovery_theme_game_list_padding_start);
            int middle = (int) res.getDimension(R.dimen.discovery_theme_game_list_padding_middle);
            int end = (int) res.getDimension(R.dimen.discovery_theme_game_list_padding_end);
            int bottom = (int) res.getDimension(R.dimen.discovery_theme_game_list_padding_bottom);

            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
            spaceItemDecoration.setFirst(start, middle, 0, bottom);
            spaceItemDecoration.setMiddle(0, middle, 0, bottom);
            spaceItemDecoration.setLast(0, end, 0, bottom);

            return spaceItemDecoration;
        }

        /**
         * Replays the stored offset with scrollBy and skips zero. For example, a stored 240
         * scrolls 240 px right, which onScrolled also adds to the running total. The info is then
         * remembered as the one to save into on the next revert.
         */
        private void resolveScroll(GameListThemeInfo gameListThemeInfo) {
            if (gameListThemeInfo.scrolledPositionX != 0) {
                recyclerView.scrollBy(gameListThemeInfo.scrolledPositionX, 0);
            }

            prevGameListThemeInfo = gameListThemeInfo;
        }

        /**
         * Copies the running total into the previous info, then scrolls back by the same amount so
         * the holder starts over for the next row. stopScroll comes first so a fling in progress
         * cannot add more dx after the value is copied. For example, a total of 120 is saved,
         * scrollBy(-120) reports a dx of -120, and the total drops back by 120. On the first bind
         * there is no previous info, so nothing happens.
         */
        private void revertScroll() {
            if (prevGameListThemeInfo != null) {
                recyclerView.stopScroll();

                prevGameListThemeInfo.scrolledPositionX = scrolledPositionX;
                recyclerView.scrollBy(-prevGameListThemeInfo.scrolledPositionX, 0);
            }
        }
    }

    private static class BannerListThemeViewHolder extends ThemeViewHolder {
        /**
         * Banner height divided by display width, read once from a dimension resource at the end
         * of the constructor.
         */
        private final float ASPECT_RATIO;
        private Context context;
        private ViewPager bannerViewPager;
        private BannerAdapter bannerAdapter;
        private CircleIndicator circleIndicator;

        /**
         * Last page the pager reported. It is kept across binds so a rebound carousel stays where
         * the user left it; 0 means no page has been selected yet.
         */
        private int selectedPosition;

        BannerListThemeViewHolder(View view) {
            super(view);
            this.context = view.getContext();

            bannerViewPager = view.findViewById(R.id.view_pager);
            bannerAdapter = new BannerAdapter();
            bannerViewPager.setAdapter(bannerAdapter);
            // Keeps one page on each side of the current one alive.
            bannerViewPager.setOffscreenPageLimit(1);

            bannerViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int newPosition) {
                    selectedPosition = newPosition;
                    SLog.d("Selected position: " + selectedPosition);

                    // Display logging covers only pager positions from the list size up to twice
                    // the list size, and only inside the main discovery screen. getRealPosition
                    // maps the pager position back to a list index.
                    if (bannerAdapter instanceof BannerAdapter &&
                            newPosition >= ((BannerAdapter) bannerAdapter).getBannerItemList().size() &&
                            newPosition <= (((BannerAdapter) bannerAdapter).getBannerItemList().size() * 2)) {

                        int pagerPosition = ((BannerAdapter) bannerAdapter).getRealPosition(selectedPosition);
                        BannerItem item = ((BannerAdapter) bannerAdapter).getBannerItemList().get(pagerPosition);

                        Context context = bannerViewPager.getContext();

                        if (context instanceof DiscoveryMainActivity) {
                            ((DiscoveryMainActivity) bannerViewPager.getContext()).getAddDisplayLoggingListener().addShownBanner(item.id);
                        }
                    }
                }
            });

            circleIndicator = view.findViewById(R.id.indicator);
            circleIndicator.setViewPager(bannerViewPager);

            ASPECT_RATIO = CommonUiUtil.getResFloatValue(context, R.dimen.discovery_theme_banner_aspect_ratio);
        }

        @Override
        boolean isThemeInfoValid(ThemeInfo themeInfo) {
            return themeInfo instanceof BannerListThemeInfo;
        }

        @Override
        void bind(ThemeInfo themeInfo) {
            if (isThemeInfoValid(themeInfo)) {
                applyItemViewAspectRatio();

                BannerListThemeInfo bannerListThemeInfo = (BannerListThemeInfo) themeInfo;
                // Copied so that reversing for right-to-left layouts leaves the info's own list
                // untouched.
                List<BannerItem> bannerItemList = new ArrayList<>(bannerListThemeInfo.bannerItemList);

                boolean reverse = CommonUiUtil.isGameLauncherRTL(context);
                if (reverse) {
                    SLog.d("Reverse BannerItem list");
                    Collections.reverse(bannerItemList);
                }

                bannerAdapter.setData(bannerItemList);

                // Re-attached after setData so the indicator is set up against the new data.
                circleIndicator.setViewPager(bannerViewPager);

                // Restores the saved page when there is one; that value is already a pager
                // position, so it is used as is. Otherwise the pager starts on the first banner of
                // the original order, which after reversal sits at the last index. For four
                // banners in right-to-left layout that is index 3, which toInfinitePosition then
                // maps into the circular range.
                int position = 0;
                if (selectedPosition != 0) {
                    position = selectedPosition;
                } else {
                    position = reverse ? (bannerItemList.size() - 1) : 0;
                    position = bannerAdapter.toInfinitePosition(position);
                }
                bannerViewPager.setCurrentItem(position);
            } else {
                SLog.e("Invalid ThemeInfo detected from " + getClass().getSimpleName() + ": " + themeInfo);
                itemView.setVisibility(View.GONE);
            }
        }

        /**
         * Sets the row height to the display width times ASPECT_RATIO, truncated: a 1080 px wide
         * display with a ratio of 0.5 gives 540 px. It runs on every bind, so the height is
         * recomputed from the current display size.
         */
        private void applyItemViewAspectRatio() {
            // Height is derived from the display width and the banner aspect ratio
            int displayWidth = CommonUiUtil.getDisplaySize(itemView.getContext()).x;
            int itemHeight = (int) (displayWidth * ASPECT_RATIO);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            int prevHeight = layoutParams.height;
            layoutParams.height = itemHeight;
            itemView.setLayoutParams(layoutParams);

            SLog.d("itemView layoutParams height: " + prevHeight + " -> " + layoutParams.height);
        }
    }

    /* ----------------- Theme Info ----------------- */
    static class ThemeInfo implements Serializable {
    }

    /**
     * Serializable info for one horizontal game list, built from a server group, a banner item or
     * a related-games list. The fixed ids mark the latter two kinds, and the is...Theme tests
     * compare against them.
     */
    static class GameListThemeInfo extends ThemeInfo {
        private static final String DEFAULT_ID_RELATED_GAMES = "RELATED_GAMES";
        private static final String DEFAULT_ID_SINGLE_GAME_BANNER = "SINGLE_GAME_BANNER";
        private static final String DEFAULT_ID_MULTI_GAMES_BANNER = "MULTI_GAMES_BANNER";

        String id;
        String title;
        String subTitle;
        List<DiscoveryGameInfo> gameInfoList = new ArrayList<>();
        /**
         * True only for groups whose priority is not "H"; it decides whether opening the theme
         * records its id through DiscoveryDbManager.
         */
        boolean needSelectedLog;
        /**
         * Horizontal pixel offset saved by the row holder; it is private but still reachable from
         * the enclosing class.
         */
        private int scrolledPositionX;

        GameListThemeInfo(List<DiscoveryGameInfo> gameInfoList) {
            this.id = DEFAULT_ID_RELATED_GAMES;
            this.title = "";
            this.subTitle = "";
            this.gameInfoList.addAll(gameInfoList);
            this.needSelectedLog = false;
        }

        GameListThemeInfo(BannerItem bannerItem) {
            this.id = (bannerItem.isMultiGamesBanner() ? DEFAULT_ID_MULTI_GAMES_BANNER : DEFAULT_ID_SINGLE_GAME_BANNER);

            this.title = bannerItem.title;
            this.subTitle = bannerItem.description;
            this.gameInfoList.addAll(bannerItem.games);
            this.needSelectedLog = false;
        }

        GameListThemeInfo(GroupItem groupItem) {
            this.id = groupItem.id;
            this.title = groupItem.title;
            this.subTitle = groupItem.description;
            this.gameInfoList.addAll(groupItem.games);
            this.needSelectedLog = !groupItem.priority.equals("H");
        }

        DiscoveryGameInfo getFirstGameInfo() {
            // Returns null for an empty list, and a single-game banner then passes that null on to
            // the details intent.
            return (gameInfoList != null) && !gameInfoList.isEmpty() ? gameInfoList.get(0) : null;
        }

        boolean isRelatedGamesTheme() {
            return TextUtils.equals(id, DEFAULT_ID_RELATED_GAMES);
        }

        boolean isSingleGameBannerTheme() {
            return TextUtils.equals(id, DEFAULT_ID_SINGLE_GAME_BANNER);
        }

        boolean isMultiGamesBannerTheme() {
            return TextUtils.equals(id, DEFAULT_ID_MULTI_GAMES_BANNER);
        }

        boolean isBannerTheme() {
            return isSingleGameBannerTheme() || isMultiGamesBannerTheme();
        }

        /**
         * Identity is the id alone, so two infos with the same id but different titles or games
         * are equal and share a hash code.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GameListThemeInfo)) return false;

            GameListThemeInfo that = (GameListThemeInfo) o;

            return id.equals(that.id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return "{" +
                    "id: " + id +
                    ", title: " + title +
                    ", subTitle: " + subTitle +
                    ", needSelectedLog: " + needSelectedLog +
                    ", gameInfoList[" + gameInfoList.size() + "]" +
                    '}';
        }
    }

    /**
     * Holds the banner list by reference; the banner holder copies it before reversing.
     */
    private static class BannerListThemeInfo extends ThemeInfo {
        List<BannerItem> bannerItemList;

        BannerListThemeInfo(List<BannerItem> bannerItemList) {
            this.bannerItemList = bannerItemList;
        }
    }

    /**
     * Pager adapter for the carousel; createPage receives an index into bannerItemList, and the
     * circular positioning is left to CircularViewPagerAdapter.
     */
    private static class BannerAdapter extends CircularViewPagerAdapter {
        private static final String MARKET_URI_PREFIX = "market://details?id=";
        private static final String PARTNER_PACKAGE_NAME = "com.scglab.gattch";
        private static final Uri PARTNER_MARKET_URI = Uri.parse(MARKET_URI_PREFIX + PARTNER_PACKAGE_NAME);

        private List<BannerItem> bannerItemList = new ArrayList<>();

        @Override
        public int getDataCount() {
            return bannerItemList.size();
        }

        @Override
        protected Object createPage(ViewGroup container, int position) {
            BannerItem bannerItem = bannerItemList.get(position);
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_discovery_theme_banner, container, false);
            initView(view, bannerItem);
            // The view is inflated without attaching and then added by hand, because a pager page
            // must already be in the container when it is returned.
            container.addView(view);

            return view;
        }

        private void initView(View view, BannerItem bannerItem) {
            ImageView imageView = view.findViewById(R.id.image);
            ImageLoader.load(imageView, bannerItem.image);

            TextView titleView = view.findViewById(R.id.title);
            titleView.setText(bannerItem.title);

            TextView subTitleView = view.findViewById(R.id.sub_title);
            subTitleView.setText(bannerItem.description);

            View partnerLinkView = view.findViewById(R.id.partner_link);
            // INVISIBLE rather than GONE keeps the link's space, so partner and non-partner pages
            // lay out the same.
            partnerLinkView.setVisibility(bannerItem.isPartner() ? View.VISIBLE : View.INVISIBLE);
            partnerLinkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();

                    // Opens the partner app when it is installed, otherwise its market page.
                    context.startActivity(CommonUtil.isAppInstalled(context, PARTNER_PACKAGE_NAME) ? context.getPackageManager().getLaunchIntentForPackage(PARTNER_PACKAGE_NAME) : new Intent(Intent.ACTION_VIEW, PARTNER_MARKET_URI));
                    SAUtil.sendSALog(context,
                            "1129");
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();

                    processBannerAction(context, bannerItem);

                    SAUtil.sendSALog(context,
                            "1123", bannerItem.id);
                }
            });
        }

        /**
         * Copies the given list, so later changes to the caller's list do not reach the pager.
         */
        public void setData(List<BannerItem> bannerItemList) {
            this.bannerItemList.clear();
            this.bannerItemList.addAll(bannerItemList);

            notifyDataSetChanged();
        }

        public List<BannerItem> getBannerItemList() {
            return bannerItemList;
        }
    }

    /**
     * URL banners open their link in any app that can handle it, or show a toast when none can.
     * Other banners open the theme screen when they hold multiple games, or otherwise the details
     * of their first game.
     */
    public static void processBannerAction(Context context, BannerItem bannerItem) {
        if (bannerItem.isUrlBanner()) {
            Uri uri = Uri.parse(bannerItem.link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!CommonUtil.canResolve(context, intent)) {
                CommonUiUtil.showToast(context, R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE);
                SLog.e("can not found intent resolver: " + uri);
            } else {
                // setFlags replaces any earlier flags before the two additions, so the intent ends
                // with exactly CLEAR_TASK, CLEAR_TOP and NEW_TASK; NEW_TASK also lets a
                // non-activity context start it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            // The info gets one of the two fixed banner ids, so all banner themes of the same kind
            // compare equal.
            GameListThemeInfo gameListThemeInfo = new GameListThemeInfo(bannerItem);
            if (bannerItem.isMultiGamesBanner()) {
                Intent intent = createDiscoveryThemeActivityIntent(context, gameListThemeInfo);
                context.startActivity(intent);
            } else {
                DiscoveryGameInfo discoveryGameInfo = gameListThemeInfo.getFirstGameInfo();
                Intent intent = DiscoveryGameDetails.createDiscoveryGameDetailsActivityIntent(context, gameListThemeInfo, discoveryGameInfo);
                context.startActivity(intent);
            }
        }
    }
}
