/*
 * Supplies one page of anchor cards to a grid. The caller's full list is split into fixed-size
 * pages, and this adapter shows only page mIndex, turning grid positions into absolute list
 * indexes by adding mIndex * mPageSize. Each card shows the anchor's avatar and nick, with a
 * breathing animation when live or an offline overlay otherwise; absolute index 19 is a "view
 * more" card instead. Clicks go to ThemeEventMoreOptionsCallbacks with a GenericLiveItem holding a
 * copy of the whole list, not just this page.
 */
package com.samsung.android.game.gamehome.live.gridview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.live.LiveConstants;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItem;
import com.samsung.android.game.gamehome.live.recyclerview.viewholder.ThemeEventMoreOptionsCallbacks;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AnchorGridViewAdapter extends BaseAdapter {

    /**
     * The caller's list, kept by reference; every page indexes into it.
     */
    private List<GenericLiveInfo> mDatas;
    /**
     * Rebuilt on every getView as a copy of mDatas and placed into liveListThemeInfo.
     */
    private List<GenericLiveInfo> listGenericInfo;
    private LayoutInflater mLayoutInflater;
    /**
     * One item shared by every card's click listener, so a click carries the list as of the latest
     * getView.
     */
    private GenericLiveItem liveListThemeInfo = new GenericLiveItem();
    private ThemeEventMoreOptionsCallbacks mEventCallbacks;
    private Context mContext;

    private int mIndex;
    private int mPageSize;

    /**
     * Holds only the animation most recently started.
     */
    private AnimationDrawable breathAnim;

    /**
     * Caches a card's child views in its tag, so recycled views skip findViewById.
     */
    static class ViewHolder {
        public TextView nickname;
        public ImageView offlinetransparency;
        public ImageView thumbnail;
        public ImageView breathdeep;
        public ImageView breathlight;
    }

    public AnchorGridViewAdapter(ThemeEventMoreOptionsCallbacks callbacks, Context mContext, List<GenericLiveInfo> mDatas, int pageIndex, int mPageSize) {
        this.mEventCallbacks = callbacks;
        this.mContext = mContext;
        this.mDatas = mDatas;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        this.mIndex = pageIndex;
        this.mPageSize = mPageSize;
    }

    @Override
    public int getCount() {
        LogUtil.d("mDatas.size() = " + mDatas.size()+ ", mPageSize = " + mPageSize + ", (mDatas.size()-mIndex*mPageSize) = " + (mDatas.size() - mIndex*mPageSize));
        // With 20 items and a page size of 8, page 0 gives 8 (20 > 8) and page 2 gives 20 - 16 = 4
        // (20 <= 24).
        return mDatas.size() <= (mIndex + 1) * mPageSize ? (mDatas.size() - mIndex * mPageSize) : mPageSize;
    }

    @Override
    public Object getItem(int position) {
        // Maps a page position to its absolute index in mDatas.
        return mDatas.get(position + mIndex * mPageSize);
    }

    @Override
    public long getItemId(int position) {
        // mIndex is widened to long before multiplying, so the product cannot overflow int.
        return position + (long) mIndex * mPageSize;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.view_live_generic_anchorcard, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.thumbnail = view.findViewById(R.id.Anchorthumbnail);
            viewHolder.nickname = view.findViewById(R.id.nick_name);
            viewHolder.offlinetransparency = view.findViewById(R.id.offline_transparency);
            viewHolder.breathdeep = view.findViewById(R.id.breath_deep);
            viewHolder.breathlight = view.findViewById(R.id.breath_light);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // On page 2 of size 8, grid position 3 becomes absolute index 19.
        final int pos = position + mIndex * mPageSize;
        viewHolder.nickname.setVisibility(View.VISIBLE);
        // The twentieth slot shows the "view more" entry instead of an anchor
        if (pos == 19){
            ImageLoader.load(viewHolder.thumbnail, R.drawable.live_more_anchor_chn);
            viewHolder.nickname.setText(R.string.IDS_SM_OPT_VIEW_MORE);

            viewHolder.offlinetransparency.setVisibility(View.GONE);
            viewHolder.breathlight.setVisibility(View.GONE);
            viewHolder.breathdeep.setVisibility(View.GONE);

        } else {
            // Clearing the image when there is no thumbnail stops a recycled card from showing the
            // previous anchor's picture.
            if(mDatas.get(pos).getAnchorThumb() != null){
                ImageLoader.load(viewHolder.thumbnail, mDatas.get(pos).getAnchorThumb());
            } else {
                viewHolder.thumbnail.setImageDrawable(null);
            }
            viewHolder.nickname.setText(mDatas.get(pos).getAnchorNick());

            // Both branches set all three overlays because a recycled card may carry the other
            // state.
            if(mDatas.get(pos).getIsLive()){
                viewHolder.breathlight.setVisibility(View.VISIBLE);
                viewHolder.breathdeep.setVisibility(View.VISIBLE);
                viewHolder.offlinetransparency.setVisibility(View.GONE);

                ImageLoader.load(viewHolder.breathdeep, R.drawable.live_anchor_breath_deep_icon);
                viewHolder.breathlight.setImageResource(R.drawable.live_anchor_breathlight_chn);
                // The cast only works while this resource inflates to an AnimationDrawable;
                // otherwise it throws ClassCastException.
                breathAnim = (AnimationDrawable) viewHolder.breathlight.getDrawable();
                breathAnim.start();
            } else {
                viewHolder.offlinetransparency.setVisibility(View.VISIBLE);
                viewHolder.breathlight.setVisibility(View.GONE);
                viewHolder.breathdeep.setVisibility(View.GONE);
            }
        }

        // Copies every item of mDatas, not just this page, so the callback receives the full list.
        listGenericInfo = new ArrayList<>();
        for (int j = 0; j < mDatas.size(); j++) {
            GenericLiveInfo liveInfo = mDatas.get(j);
            listGenericInfo.add(liveInfo);
        }
        liveListThemeInfo.setGenericLiveInfo(listGenericInfo);
        liveListThemeInfo.setCardType(GenericLiveItem.CARD_TYPE.ANCHOR_CARD);

        // A new listener is attached on each bind so it captures this card's pos. Index 19 goes to
        // the more-options handler; any other card passes pos as its absolute index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pos == 19) {
                    mEventCallbacks.onMoreOptionClick(LiveConstants.QUERY_TYPE.ANCHOR.ordinal(), liveListThemeInfo);
                } else {
                    mEventCallbacks.onItemClick(LiveConstants.QUERY_TYPE.ANCHOR.ordinal(), liveListThemeInfo, pos);
                }
            }
        });

        return view;
    }

}
