/*
 * Adapter, despite its name, that lays out the cards of one section: live cards, anchor cards or
 * game cards. setData copies the section's live and game lists into the adapter's own lists, caps
 * them unless expanded was set beforehand, and notifies the RecyclerView. Every position shares
 * one view type taken from the section's card type, which picks the layout inflated in
 * onCreateViewHolder and the holder that onBindViewHolder feeds. Each holder tags its root view
 * with the bound position and, on click, reports the section id's ordinal, the section and that
 * position to the HolderEventCallbacks given to the constructor.
 */
package com.samsung.android.game.gamehome.live.recyclerview.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.live.LiveConstants;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericGameListInfo;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItem;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GenericLiveCardHolder extends RecyclerView.Adapter<BaseCardHolder> {

    @Override
    public void onBindViewHolder(BaseCardHolder holder, int position) {
        // Live and anchor holders index the items list, and game holders index the games list; a
        // holder of any other type is left unbound.
        if (holder instanceof LiveCardHolder) {
            ((LiveCardHolder) holder).bindData(section, items, resolvePosition(position));
        } else if (holder instanceof GameCardHolder) {
            ((GameCardHolder) holder).bindData(section, games, resolvePosition(position));
        } else if (holder instanceof AnchorCardHolder) {
            ((AnchorCardHolder) holder).bindData(section, items, resolvePosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // A game-type section uses games. Other sections use items when non-empty, otherwise games.
        if (section != null && getItemViewType(0) == 1) {
            return games.size();
        }
        // Example: a live section with no live items but 5 games reports 5, and each live holder
        // then gets a position past the end of the empty items list and hides itself.
        int size = items.size();
        return size == 0 ? games.size() : size;
    }

    @NonNull
    @Override
    public BaseCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 0 inflates a live card, 2 an anchor card, and any other value, including 1, a game
        // card; all holders share the adapter's listener.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_live_generic_livecard, parent, false);

            return new LiveCardHolder(view, listener);
        } else if (viewType == 2) {  //anchor
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_live_generic_anchorcard, parent, false);

            return new AnchorCardHolder(view, listener);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_live_generic_gamelistcard, parent, false);

            return new GameCardHolder(view, listener);
        }
    }

    /**
     * Ignores position, so a section shows one kind of card throughout; section must already be
     * set by setData. Any card type other than live or anchor maps to 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 0 is live, 1 is game, 2 is anchor
        return section.getCardType() == GenericLiveItem.CARD_TYPE.LIVE_CARD ? 0 : section.getCardType() == GenericLiveItem.CARD_TYPE.ANCHOR_CARD ? 2 : 1;
    }

    /**
     * Adapter positions index the lists directly, with no header or offset.
     */
    private int resolvePosition(int position) {
        return position;
    }

    // anchor item
    private static class AnchorCardHolder extends BaseCardHolder implements View.OnClickListener {

        protected GenericLiveItem section;
        protected ImageView thumbnail;

        private TextView nickName;

        protected ImageView offlineBadge;


        protected ImageView breathDeepView;
        protected ImageView breathLightView;
        private View rootView;
        protected HolderEventCallbacks listener;

        /**
         * Taken from breathLightView after its image resource is set, so that resource must be an
         * animation-list drawable or the cast fails.
         */
        private AnimationDrawable breathAnimation;

        AnchorCardHolder(View v, HolderEventCallbacks listener) {
            super(v);
            initViews(listener);
        }


        /**
         * Called once from the constructor; the view lookups are cached so each bind only updates
         * contents, and nickName is forced visible whatever the layout's default is.
         */
        void initViews(HolderEventCallbacks listener) {
            this.listener = listener;
            rootView = itemView.findViewById(R.id.itemRootView);
            thumbnail = (ImageView) itemView.findViewById(R.id.Anchorthumbnail);
            nickName = itemView.findViewById(R.id.nick_name_more);
            nickName.setVisibility(View.VISIBLE);

            offlineBadge = (ImageView) itemView.findViewById(R.id.offline_transparency);
            breathDeepView = (ImageView) itemView.findViewById(R.id.breath_deep);
            breathLightView = (ImageView) itemView.findViewById(R.id.breath_light);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.itemRootView:
                    // The tag holds the Integer set by bindData; a root view that was never bound
                    // has no tag, and the click is dropped.
                    Object position = view.getTag(R.id.TAG_THUM_VIDEO_POS);
                    if (position == null) {
                        return;
                    }
                    int videoPos = (int) position;
                    HolderEventCallbacks listener = this.listener;
                    if (listener != null) {
                        // section is assigned during a successful bind, which also installs this
                        // click listener. The first argument is an enum ordinal, so receivers
                        // depend on the QUERY_TYPE order.
                        listener.onItemClick(section.getId().ordinal(), section, videoPos);
                    } else {
                        LogUtil.d("LiveCardHolder is null");
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Hides the card instead of throwing when the position is outside data, which happens when
         * getItemCount falls back to the game count. Otherwise it records the section for clicks,
         * fills the views and installs the click handler last.
         */
        void bindData(GenericLiveItem section, List<GenericLiveInfo> data, int position) {
            if (data == null || position < 0 || position >= data.size()) {
                hideItem();
                LogUtil.d("AnchoreCardHolder bind invalid anchor, return");
                return;
            }
            this.section = section;
            GenericLiveInfo com = data.get(position);

            showItem();

            if (com.getAnchorThumb() != null) {
                ImageLoader.load(thumbnail, com.getAnchorThumb());
            } else {
                // Cleared because RecyclerView reuses holders; otherwise the previous anchor's
                // picture would remain.
                thumbnail.setImageDrawable(null);
            }

            nickName.setText(com.getAnchorNick());

            // A live anchor shows both breathing-light views, starts the animation and hides the
            // offline badge; an offline anchor shows only the badge.
            if(com.getIsLive()){
                breathDeepView.setVisibility(View.VISIBLE);
                breathLightView.setVisibility(View.VISIBLE);
                offlineBadge.setVisibility(View.GONE);
                breathLightView.setImageResource(R.drawable.live_anchor_breathlight_chn);
                breathAnimation = (AnimationDrawable) breathLightView.getDrawable();
                breathAnimation.start();
            } else {
                offlineBadge.setVisibility(View.VISIBLE);
                breathDeepView.setVisibility(View.GONE);
                breathLightView.setVisibility(View.GONE);
            }

            // The position is stored on the view so onClick reports the position of the latest
            // bind, not the one from when the holder was created.
            rootView.setTag(R.id.TAG_THUM_VIDEO_POS, position);
            rootView.setOnClickListener(this);
        }
    }

    // Game item
    private static class GameCardHolder extends BaseCardHolder implements View.OnClickListener {

        protected GenericLiveItem section;
        protected ImageView icon;
        private TextView name;
        protected HolderEventCallbacks listener;

        private View rootView;

        GameCardHolder(View v, HolderEventCallbacks listener) {
            super(v);
            initViews(listener);
        }

        void initViews(HolderEventCallbacks listener) {
            this.listener = listener;
            rootView = itemView.findViewById(R.id.itemRootView);
            icon = (ImageView) itemView.findViewById(R.id.GameIcon);
            name = itemView.findViewById(R.id.gamename);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.itemRootView:
                    // Same tag protocol as the anchor holder: the position comes from bindData,
                    // and a view that was never bound ignores clicks.
                    Object position = view.getTag(R.id.TAG_THUM_VIDEO_POS);
                    if (position == null) {
                        return;
                    }
                    int videoPos = (int) position;
                    HolderEventCallbacks listener = this.listener;
                    if (listener != null) {
                        listener.onItemClick(section.getId().ordinal(), section, videoPos);
                    } else {
                        LogUtil.d("LiveCardHolder is null");
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Same bounds check as the other holders; a valid bind stores the section, sets the name
         * and icon, and tags the root view.
         */
        void bindData(GenericLiveItem section, List<GenericGameListInfo> data, int position) {
            if (data == null || position < 0 || position >= data.size()) {
                hideItem();
                LogUtil.d("GameCardHolder bind invalid video, return");
                return;
            }
            this.section = section;
            GenericGameListInfo com = data.get(position);

            showItem();

            name.setText(com.getGameName());
            // Picasso fetches the thumbnail asynchronously, so the icon can update after bindData
            // returns.
            Picasso.with(icon.getContext()).load(com.getGameThumb()).into(icon);

            rootView.setTag(R.id.TAG_THUM_VIDEO_POS, position);
            rootView.setOnClickListener(this);
        }
    }

    //normal live
    private static class LiveCardHolder extends BaseCardHolder implements View.OnClickListener {

        protected GenericLiveItem section;
        protected HolderEventCallbacks listener;

        protected ImageView thumbnail;
        private TextView nickText;
        private TextView vendorText;
        private TextView viewCount;
        private TextView category;
        private TextView title;
        private View rootView;

        LiveCardHolder(View v, HolderEventCallbacks listener) {
            super(v);
            initViews(listener);
        }

        void initViews(HolderEventCallbacks listener) {
            this.listener = listener;
            rootView = itemView.findViewById(R.id.itemRootView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            category = (TextView) itemView.findViewById(R.id.category);
            title = (TextView) itemView.findViewById(R.id.title);
            nickText = (TextView) itemView.findViewById(R.id.nick_text);
            viewCount = itemView.findViewById(R.id.view_count);
            vendorText = itemView.findViewById(R.id.vendor_text);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.itemRootView:
                    Object position = view.getTag(R.id.TAG_THUM_VIDEO_POS);
                    if (position == null) {
                        return;
                    }
                    int videoPos = (int) position;
                    HolderEventCallbacks listener = this.listener;
                    if (listener != null) {
                        listener.onItemClick(section.getId().ordinal(), section, videoPos);
                    } else {
                        LogUtil.d("LiveCardHolder is null");
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Hides out-of-range positions like the other holders; a valid bind fills the thumbnail,
         * view count, title, category, anchor nickname and vendor label.
         */
        void bindData(GenericLiveItem section, List<GenericLiveInfo> data, int position) {
            if (data == null || position < 0 || position >= data.size()) {
                hideItem();
                LogUtil.d("LiveCardHolder bind invalid video, return");
                return;
            }
            this.section = section;
            GenericLiveInfo com = data.get(position);

            showItem();
            if (com.getThumbnail() != null) {
                ImageLoader.load(thumbnail, com.getThumbnail());
            }
            // Counts above 9999 are shown in tens of thousands with one decimal and the
            // ten-thousand unit character. For example, 123456 becomes 12.3456, formatted as
            // "12.3" plus the unit, and 15000 becomes "1.5" plus the unit. Smaller counts are
            // shown as plain integers. DecimalFormat uses the default locale's decimal separator.
            double viewNum = com.getViewCount().intValue();
            String numStr;
            if (viewNum > 9999) {
                double realNum1 = viewNum / 10000;
                DecimalFormat df = new DecimalFormat(".0");
                numStr = df.format(realNum1) + "万";
                viewCount.setText(numStr);
            }else {
                viewCount.setText(Integer.toString(com.getViewCount().intValue()));
            }

            title.setText(com.getTitle());

            category.setText(com.getCategory());
            nickText.setText(com.getAnchorNick());
            // The source is an int compared with SOURCE enum ordinals, so reordering that enum
            // changes which label appears. Any other source clears the label so that a reused
            // holder does not keep the previous vendor.
            if (com.getSource() == LiveConstants.SOURCE.DOUYU.ordinal()) {
                vendorText.setText("斗鱼");
            } else if (com.getSource() == LiveConstants.SOURCE.HUYA.ordinal()) {
                vendorText.setText("虎牙");
            } else {
                vendorText.setText("");
            }

            rootView.setTag(R.id.TAG_THUM_VIDEO_POS, position);
            rootView.setOnClickListener(this);
        }
    }

    /**
     * Read only by setData, so setExpanded must be called before setData to change the caps.
     */
    private boolean expanded;
    /**
     * Adapter-owned copies refilled by setData; they start empty and are never replaced, so
     * getItemCount returns 0 before the first setData.
     */
    private List<GenericLiveInfo> items = new ArrayList<>();
    private List<GenericGameListInfo> games = new ArrayList<>();
    private HolderEventCallbacks listener;
    /**
     * The section being shown; getItemViewType and every holder click depend on it.
     */
    private GenericLiveItem section;


    public GenericLiveCardHolder(HolderEventCallbacks listener) {
        this.listener = listener;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    // max caps the live item list when not expanded; games are capped at 100
    public void setData(GenericLiveItem section, int max) {
        LogUtil.d("GenericAdapter setData");
        // A null section leaves the previous section and lists in place and sends no notification.
        if (section == null) {
            return;
        }

        this.section = section;

        // Both lists are cleared first so that nothing from an earlier section survives a rebind.
        items.clear();
        games.clear();
        if (expanded) {

            // Expanded mode copies every entry with no cap.
            items.addAll(section.getGenericLiveInfo());
            games.addAll(section.getGenericGameListInfo());

        } else {

            // anchor list
            int itemNum = Math.min(section.getGenericLiveInfo().size(), max);
            // Example: 10 live entries with max 6 copy the first 6; with 4 entries, all 4 are
            // copied.
            if (!section.getGenericLiveInfo().isEmpty()) {
                items.addAll(section.getGenericLiveInfo().subList(0, itemNum));
            }

            // game list
            if (!section.getGenericGameListInfo().isEmpty()) {
                // Example: 150 games copy only the first 100.
                int gameNum = Math.min(section.getGenericGameListInfo().size(), 100);
                games.addAll(section.getGenericGameListInfo().subList(0, gameNum));
            }
        }
        // Rebinds every visible card, since individual changes are not tracked.
        notifyDataSetChanged();
    }
}
