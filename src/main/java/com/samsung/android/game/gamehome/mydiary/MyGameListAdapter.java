/*
 * Binds a list of MyGameItem objects to RecyclerView rows, one row per item, each showing an icon,
 * a title and one extra statistic. The holder finds its views once in its constructor and offers
 * setters. onBindViewHolder takes the title and icon from the item's name and icon URL, or else
 * from the installed app through PackageManager. The statistic depends on mSortingType, set
 * through setSortingType: play time, play count, play days, or installed days with the install
 * date.
 */
package com.samsung.android.game.gamehome.mydiary;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyGameListAdapter extends RecyclerView.Adapter<MyGameListAdapter.HistoryGameItemHolder> {

    /**
     * Stored as passed, so later changes to the caller's list show once rows are rebound and the
     * item count is read again.
     */
    private List<MyGameItem> mItems;
    private Context mContext;

    /**
     * Selects the statistic: 0 play time, 1 play count, 2 play days, 3 installed days and date;
     * any other value hides the statistic view.
     */
    private int mSortingType = 0;

    public class HistoryGameItemHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mLayout;
        private ImageView mIcon;
        private TextView mTitle;
        private TextView mAdditionalInfo;

        public void setOnClickListener(View.OnClickListener listener) {
            mLayout.setOnClickListener(listener);
        }

        public void setIcon(Context context, String iconUrl) {
            // Visibility is reset because a recycled holder may have been hidden by setHideIcon;
            // the placeholder shows until Picasso finishes loading.
            mIcon.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(iconUrl)
                    .placeholder(R.drawable.game_image_and_chart_my_default)
                    .into(mIcon);
        }

        public void setIcon(Context context, Uri iconUrl) {
            mIcon.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(iconUrl)
                    .placeholder(R.drawable.game_image_and_chart_my_default)
                    .into(mIcon);
        }

        public void setDefaultIcon(Context context) {
            mIcon.setVisibility(View.VISIBLE);
            Picasso.with(context).load(R.drawable.game_image_and_chart_my_default).into(mIcon);
        }

        public void setHideIcon() {
            mIcon.setVisibility(View.INVISIBLE);
        }

        public void addIconBorder(Context context, int colorResourceId) {
            // TODO: icon border is not implemented
        }

        public void setTitle(String title) {
            mTitle.setText(title);
        }

        public void setAdditionalInfo(String info) {
            mAdditionalInfo.setText(info);
        }

        public void setAdditionalInfo(Spannable info) {
            mAdditionalInfo.setText(info);
        }

        public void setAdditionalInfoSingleLine(boolean setSingleLine) {
            mAdditionalInfo.setSingleLine(setSingleLine);
        }

        public void hideAdditionalInfo() {
            mAdditionalInfo.setVisibility(View.GONE);
        }

        public HistoryGameItemHolder(View inflate) {
            super(inflate);
            mLayout = (RelativeLayout) inflate.findViewById(R.id.item_layout);
            mIcon = (ImageView) inflate.findViewById(R.id.imageview_gameicon_myhistory);
            mTitle = (TextView) inflate.findViewById(R.id.textview_gametitle_myhistory);
            mAdditionalInfo = (TextView) inflate.findViewById(R.id.textview_timeinfo_myhistory);

        }
    }

    public MyGameListAdapter(Context context, List<MyGameItem> items) {
        mContext = context;
        mItems = items;
    }

    public void setSortingType(int type) {

        // Only rows bound after this call use the new type; rows already on screen keep their text
        // until they are rebound.
        mSortingType = type;
    }

    @Override
    public HistoryGameItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.view_my_game_list_item, viewGroup, false);
        HistoryGameItemHolder historyGameItemHolder = new HistoryGameItemHolder(inflate);
        return historyGameItemHolder;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(HistoryGameItemHolder holder, int position) {
        boolean isSingleLine = true;
        MyGameItem item = mItems.get(position);

        // test code
        if (position <= 2) {
            holder.setDefaultIcon(mContext);
            holder.setTitle("test title" + position);
        }
        // test code

        if (item.getName() != null) {
            holder.setIcon(mContext, item.getIconImageUrl());
            holder.setTitle(item.getName());
        } else {
            PackageManager pm = mContext.getPackageManager();
            ApplicationInfo ai = null;
            // If the package is missing, ai stays null and this branch shows the default icon and
            // the package name.
            try {
                ai = pm.getApplicationInfo(item.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                // ignore. It should be not installed anymore
            }

            if (ai != null) {
                // Builds a resource URI from the package name and the app's icon resource id,
                // which Picasso can load from the other package.
                Uri uri = Uri.parse("android.resource://" + item.getPackageName() + "/" + ai.icon);
                holder.setIcon(mContext, uri);

                holder.setTitle(ai.loadLabel(mContext.getPackageManager()).toString());
            } else {
                holder.setDefaultIcon(mContext);
                holder.setTitle(item.getPackageName());
            }
        }

        String timeString = "";
        Spannable timeSpan;


        switch (mSortingType) {
            case 0:
                // time played
                long hrs = TimeUnit.MILLISECONDS.toHours(item.getPlayTime());
                // Minutes left over after whole hours: 5,400,000 ms gives 1 hour and 90 - 60 = 30
                // minutes.
                long min = TimeUnit.MILLISECONDS.toMinutes(item.getPlayTime()) - TimeUnit.HOURS.toMinutes(hrs);

                // Zero or negative play time leaves timeString empty, so the statistic view is
                // cleared.
                if (item.getPlayTime() <= 0) {
                    break;
                }

                boolean isShortTime = false;
                String hrsString = Long.toString(hrs);
                String minString = Long.toString(min);

                if (hrs < 1) {
                    isShortTime = true;
                }

                // Under one minute still reads as 1 minute, e.g. 30,000 ms gives hrs 0 and min 0,
                // shown as "1".
                if (isShortTime == true && min < 1) {
                    minString = "1";
                }

                if (isShortTime) {
                    timeString = mContext.getString(R.string.minutes_short, minString);
                    timeSpan = new SpannableString(timeString);
                } else {
                    timeString = mContext.getString(R.string.time, hrsString, minString);
                    timeSpan = new SpannableString(timeString);

                    int start = timeString.indexOf(hrsString);
                    int end = hrsString.length();
                }

                // start and end declared here stay in scope for the rest of the switch block,
                // which is why cases 1 and 2 assign them without declaring them.
                int start = timeString.lastIndexOf(minString);
                int end = minString.length();

                break;
            case 3:
                // days since install and install date
                if (item.getTotalInstalledDays() != null && !item.getTotalInstalledDays().equals("") && Integer.parseInt(item.getTotalInstalledDays()) > 0) {
                    timeString += "+";
                }
                timeString += mContext.getString(R.string.days, item.getTotalInstalledDays()) + "\n";

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(item.getInstallTimeMillis());
                // Appends the install date as year. month. day, adding 1 to Calendar.MONTH because
                // it counts from 0.
                timeString += Integer.toString(cal.get(Calendar.YEAR)) + ". ";
                timeString += Integer.toString(cal.get(Calendar.MONTH) + 1) + ". ";
                timeString += Integer.toString(cal.get(Calendar.DAY_OF_MONTH));

                // The text spans two lines, so single-line mode is turned off for this row.
                isSingleLine = false;

                break;
            case 1:
                // play counts
                if (Integer.parseInt(item.getPlayCount()) > 0) {
                    timeString = mContext.getString(R.string.times, item.getPlayCount());
                    start = timeString.indexOf(item.getPlayCount());
                    end = item.getPlayCount().length();
                }
                break;
            case 2:
                // play days
                if (Integer.parseInt(item.getPlayDay()) > 0) {
                    timeString = mContext.getString(R.string.days, item.getPlayDay());
                    start = timeString.indexOf(item.getPlayDay());
                    end = item.getPlayDay().length();
                }
                break;
            default:
                holder.hideAdditionalInfo();
                break;
        }

        // Runs for every type, so a row whose case produced nothing has its previous text replaced
        // with an empty string; isSingleLine is true except for type 3.
        holder.setAdditionalInfo(timeString);
        holder.setAdditionalInfoSingleLine(isSingleLine);
    }
}
