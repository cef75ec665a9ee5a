/*
 * Backs an expandable list of announcements, with one group per item that shows its title and a
 * dotted date, and the item's description as child text. Group rows are styled by read state.
 * Expanding a group marks that item read and writes the whole list to CacheManager under
 * "announcement_list", and collapsed rows read that cached list back to choose fonts, colours and
 * the new badge. Expanding a group also sends a logging event through BigData. Rows are inflated
 * on first use and reused through convertView after that.
 */
package com.samsung.android.game.gamehome.announcement;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.samsung.android.game.libwrapper.HoverPopupWindowWrapper;
import com.samsung.android.game.libwrapper.ViewWrapper;
import com.sec.game.gamecast.common.bigdata.BigData;

import java.util.ArrayList;

public class GLExpandableListAdapter extends BaseExpandableListAdapter{

    private Context mContext;
    /**
     * Held by reference from the caller; setRead changes these items in place, and the same list
     * is what gets cached.
     */
    private ArrayList<AnnoucementItem> mAnnouncementItem;

    public GLExpandableListAdapter(Context context, ArrayList<AnnoucementItem> announcementItem) {
        this.mContext = context;
        this.mAnnouncementItem = announcementItem;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.mAnnouncementItem.get(listPosition).getAnnouncementDesc();
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                           boolean isLastChild, View convertView, ViewGroup parent) {
        String expandedListText = (String) getChild(listPosition, expandedListPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout
                    .view_announcement_list_item, null);
        }
        TextView expandedListTextView = (TextView) convertView
                .findViewById(R.id.announceent_ListItem);
        expandedListTextView.setText(expandedListText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.mAnnouncementItem.get(listPosition).getAnnouncementTitle();
    }

    @Override
    public int getGroupCount() {
        return this.mAnnouncementItem.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        String listDate = convertToDate(this.mAnnouncementItem.get(listPosition).getAnnouncementDate());
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout
                    .view_announcement_list_group, null);
        }
        TextView listTitleTextView = (TextView) convertView
                .findViewById(R.id.announcement_list_title);
        TextView listDateTextView = (TextView) convertView
                .findViewById(R.id.announcement_list_date);

        listTitleTextView.setText(listTitle);
        listDateTextView.setText(listDate);
        ImageView listIndicator = (ImageView) convertView
                .findViewById(R.id.listview_indicator);
        TextView tvIndicator = (TextView) convertView
                .findViewById(R.id.listview_new_indicator);
        // Wraps the indicator image so that hovering over it shows a tooltip.
        ViewWrapper ivw = ViewWrapper.create(mContext, listIndicator);
        ivw.setHoverPopupType(HoverPopupWindowWrapper.TYPE_TOOLTIP);

        if (isExpanded) {
            // Expanded rows use the highlight colour and regular weight, hide the new badge and
            // record the item as read with state 1.
            int blueTextColor = mContext.getResources().getColor(R.color.color_primary_dark);
            listTitleTextView.setTextColor(blueTextColor);
            listTitleTextView.setTypeface(Typeface.create("sec-roboto-regular", Typeface.NORMAL));
            listIndicator.setBackgroundResource(R.drawable.tw_expander_open_mtrl_alpha);
            listIndicator.setContentDescription(mContext.getResources()
                    .getString(R.string.MIDS_GH_NPBODY_EXPAND));
            tvIndicator.setVisibility(View.INVISIBLE);
            mAnnouncementItem.get(listPosition).setRead(1);
            // The whole list is cached after each expanded draw, so collapsed rows, this one
            // included later, see the new read state.
            CacheManager.putObject("announcement_list", mAnnouncementItem);
        } else {
            // Collapsed rows are styled from the cached list rather than from mAnnouncementItem.
            setTextColorToGrayIfRead(listTitleTextView,tvIndicator,listPosition);
            listIndicator.setBackgroundResource(R.drawable.tw_expander_close_mtrl_alpha);
            listIndicator.setContentDescription(mContext.getResources()
                    .getString(R.string.MIDS_GH_NPBODY_COLLAPSE));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        String id = mAnnouncementItem.get(groupPosition).getId();
        String title = mAnnouncementItem.get(groupPosition).getAnnouncementTitle();
        // Prefers the item id and falls back to the title when the id is null.
        String extras = id != null ? id : title;
        BigData.sendSALog(
                "115",
                "1016",
                extras
        );
    }

    /**
     * Expects at least eight characters and keeps the first eight, joined with dots as groups of
     * four, two and two; a shorter string makes substring throw StringIndexOutOfBoundsException.
     */
    private String convertToDate(String inputDateStr) {
        String returnStr = inputDateStr.substring(0,4) + "." + inputDateStr.substring(4,6) + "."
                + inputDateStr.substring(6,8);
        return returnStr;
    }

    /**
     * Read state 1 gives regular weight in the read colour with no badge, 2 gives bold in the
     * title colour with no badge, and any other value gives bold with the new badge shown.
     */
    private void setTextColorToGrayIfRead(TextView textView, TextView tvIndicator, int listPosition) {
        ArrayList<AnnoucementItem> oldAnnouncementList = (ArrayList<AnnoucementItem>) CacheManager
                .getObject("announcement_list");
        // With no cached list, or an empty one, the views keep whatever styling they already had.
        if (oldAnnouncementList != null && !oldAnnouncementList.isEmpty()) {
            // Looks up the cached list at the same position as mAnnouncementItem, so both lists
            // must share one order and the cache must be at least as long.
            if (oldAnnouncementList.get(listPosition).getRead() == 1) {
                textView.setTypeface(Typeface.create("sec-roboto-regular", Typeface.NORMAL));
                textView.setTextColor(mContext.getColor(R.color.announcment_read_title_color_not_selected));
                tvIndicator.setVisibility(View.INVISIBLE);
            } else if (oldAnnouncementList.get(listPosition).getRead() == 2) {
                textView.setTypeface(Typeface.create("sec-roboto-medium", Typeface.BOLD));
                textView.setTextColor(mContext.getColor(R.color.grace_title_color));
                tvIndicator.setVisibility(View.INVISIBLE);
            } else {
                textView.setTypeface(Typeface.create("sec-roboto-medium", Typeface.BOLD));
                textView.setTextColor(mContext.getColor(R.color.grace_title_color));
                tvIndicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
