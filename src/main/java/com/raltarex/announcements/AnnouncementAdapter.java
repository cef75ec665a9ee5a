/*
 * Backs the announcement RecyclerView. Each row shows a title, a dotted date and a badge, styled
 * by the item's read value. A tap through ViewHolder.open marks the item read and saves the whole
 * list to CacheManager under "announcement_list". It then opens AnnouncementDetails in place of
 * the settings fragment and logs an analytics event. The list is held in a static field so the
 * static ViewHolder can reach it, and each new adapter replaces it for all holders.
 */
package com.raltarex.announcements;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.announcement.AnnoucementItem;
import com.samsung.android.game.gamehome.utility.CacheManager;

import java.io.Serializable;
import java.util.ArrayList;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.ViewHolder>{

    /**
     * Holds the caller's list instance itself, so read changes made in open land on the same
     * objects as AnnouncementsFragment's mNoticeList.
     */
    private static ArrayList<AnnoucementItem> mAnnoucementList;

    public AnnouncementAdapter(ArrayList<AnnoucementItem> myDataset) {
        mAnnoucementList = myDataset;
    }

    @Override
    public AnnouncementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        RelativeLayout v = (RelativeLayout) LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.dex_announcement_item, parent, false);

        AnnouncementAdapter.ViewHolder viewHolder = new AnnouncementAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AnnouncementAdapter.ViewHolder holder, int position) {
        if (mAnnoucementList.isEmpty()) {
            holder.mBadge.setVisibility(View.GONE);
        } else {
            AnnoucementItem annoucementItem = mAnnoucementList.get(position);

            holder.mTitle.setText(annoucementItem.announcementTitle);
            holder.mDate.setText(convertToDate(annoucementItem.announcementDate));

            // Read value 0 shows the badge in bold, 2 hides the badge but stays bold, and any
            // other value, including the 1 set by open, is plain with no badge.
            if (annoucementItem.getRead() == 0) {
                holder.mBadge.setVisibility(View.VISIBLE);
                holder.mTitle.setTypeface(Typeface.create("sec-roboto-regular", Typeface.BOLD));
            } else if (annoucementItem.getRead() == 2) {
                holder.mBadge.setVisibility(View.GONE);
                holder.mTitle.setTypeface(Typeface.create("sec-roboto-regular", Typeface.BOLD));
            } else {
                holder.mBadge.setVisibility(View.GONE);
                holder.mTitle.setTypeface(Typeface.create("sec-roboto-regular", Typeface.NORMAL));
            }
        }
    }

    /**
     * Needs at least eight characters, split four, two, two: "12345678" becomes "1234.56.78"; a
     * shorter string throws StringIndexOutOfBoundsException.
     */
    private String convertToDate(String inputDateStr) {
        String returnStr = inputDateStr.substring(0,4) + "." + inputDateStr.substring(4,6)
                            +"." +inputDateStr.substring(6,8);
        return returnStr;
    }

    @Override
    public int getItemCount() {
        return mAnnoucementList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.announcement_badge)
        TextView mBadge;

        @BindView(R.id.announcement_title)
        TextView mTitle;

        @BindView(R.id.announcement_date)
        TextView mDate;

        public ViewHolder(RelativeLayout view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.announcement)
        void open() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            AnnoucementItem annoucementItem = mAnnoucementList.get(position);
            annoucementItem.setRead(1);
            // Writing the whole list keeps the read value for AnnouncementsList's next merge,
            // which matches items by title.
            CacheManager.putObject("announcement_list", mAnnoucementList);

            Activity activity = (Activity) mTitle.getContext();
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();

            Bundle bundle = new Bundle();
            AnnouncementDetails fragment = new AnnouncementDetails();
            // Only the tapped item is passed, under the same key the cache uses for the whole
            // list.
            bundle.putSerializable("announcement_list", (Serializable) mAnnoucementList.get(getAdapterPosition()));
            fragment.setArguments(bundle);
            // Adding to the back stack lets AnnouncementDetails.close return here with
            // popBackStack; commitAllowingStateLoss still commits after the activity has saved its
            // state.
            ft.replace(R.id.settings_fragment, fragment, "FRAGMENT_DEX_SETTINGS");
            ft.addToBackStack("FRAGMENT_DEX_SETTINGS");
            ft.commitAllowingStateLoss();

            String id = annoucementItem.getId();
            String title = annoucementItem.getAnnouncementTitle();
            // Logs the id, or the title when the id is null.
            SAUtilDeX.sendSALog("403", "4014", (null != id) ? id : title);

        }
    }
}
