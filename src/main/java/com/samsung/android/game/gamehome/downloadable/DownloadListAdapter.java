/*
 * Shows a list of downloads held in a map keyed by package name, one row per entry. setItems
 * copies the map's keys into packageNames, and each adapter position is an index into that list
 * that is then used to look the entry up in the map. A full bind fills in the title, icon,
 * progress and click handlers. notifyProgressChanged posts an "updateProgress" payload so that
 * only the size, the bars and the status text are redrawn, through updateProgress.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadListAdapter extends RecyclerView.Adapter {
    private Map<String, AppData> items;
    /**
     * Keys of items in the map's iteration order. Position i refers to the entry for
     * packageNames.get(i), so this list must be rebuilt whenever the map is replaced.
     */
    private ArrayList<String> packageNames;
    Context context;

    public DownloadListAdapter(Context context, Map<String, AppData> items) {
        this.context = context;
        this.setItems(items);
    }


    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        Context context;
        TextView titleView;
        ImageView iconView;
        TextView sizeView;
        ProgressBar progressBar;
        ProgressBar progressButtonBar;
        TextView percentView;
        LinearLayout itemContainer;
        /**
         * Byte counts read from the entry, overwritten by each bind or updateProgress call.
         */
        long downloadedSize;
        long totalSize;

        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            titleView = itemView.findViewById(R.id.game_title);
            sizeView = itemView.findViewById(R.id.download_size);
            iconView = itemView.findViewById(R.id.game_icon);
            progressBar = itemView.findViewById(R.id.download_progress);
            progressButtonBar = itemView.findViewById(R.id.download_progress_btn);
            percentView = itemView.findViewById(R.id.download_percent);
            itemContainer = itemView.findViewById(R.id.game_download_item);
        }


        /**
         * Payload path: rereads the entry for the position and redraws only the size text, both
         * bars and the status text. The title, icon and listeners stay as the last full bind left
         * them. Unlike bind, it does not check whether the app is installed.
         */
        public void updateProgress(Map<String, AppData> items, int position) {
            AppData downloadInfo = items.get(DownloadListAdapter.this.packageNames.get(position));
            downloadedSize = downloadInfo.getDownloaded();
            totalSize = downloadInfo.getTotal();
            String downloadSizeStr = "";
            int progress = 0;
            // Size text and progress are only computed for a positive total. For example, 52428800
            // of 104857600 bytes gives "50.00MB/100.00MB" and 100*52428800/104857600 = 50. The
            // product is taken in long, and integer division floors, so 1 of 3 bytes shows 33.
            if ((totalSize > 0) && (downloadedSize >= 0)) {
                downloadSizeStr = DownloadListAdapter.formatMegabytes(downloadedSize) + '/' + DownloadListAdapter.formatMegabytes(totalSize);
                progress = ((int) (100 * downloadedSize / totalSize));
            }
            sizeView.setText(downloadSizeStr);
            progressBar.setProgress(progress);
            progressButtonBar.setProgress(progress);

            String percent = "";
            // Zero or negative downloaded bytes show the waiting text. An exact match with the
            // total shows the install text. Anything else shows the floored percentage, such as
            // "50%".
            if (downloadedSize <= 0) {
                percent = context.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
            } else if (downloadedSize == totalSize) {
                percent = context.getString(R.string.MIDS_GH_TBOPT_INSTALL);
            } else {
                percent = progress + "%";
            }
            percentView.setText(percent);
        }

        /**
         * Full bind of one row. setMax(100) makes the progress values percentages. The listeners
         * receive this holder and the entry captured at bind time.
         */
        public void bind(Map<String, AppData> items, int position) {
            AppData downloadInfo = items.get(DownloadListAdapter.this.packageNames.get(position));

            titleView.setText(downloadInfo.getName());

            RequestBuilder pic2 = Glide.with(iconView).load(downloadInfo.getGameIconUrl());
            pic2.into(iconView);
            progressBar.setMax(100);
            progressButtonBar.setMax(100);

            downloadedSize = downloadInfo.getDownloaded();
            totalSize = downloadInfo.getTotal();
            String downloadSizeStr = "";
            int progress = 0;
            if ((totalSize > 0) && (downloadedSize >= 0)) {
                downloadSizeStr = DownloadListAdapter.formatMegabytes(downloadedSize) + '/' + DownloadListAdapter.formatMegabytes(totalSize);
                progress = ((int) (100 * downloadedSize / totalSize));
            }
            sizeView.setText(downloadSizeStr);
            progressBar.setProgress(progress);
            progressButtonBar.setProgress(progress);

            // An installed package shows the open text instead of the download status, while the
            // bars still show the computed progress.
            if (PackageUtil.isAppInstalled(context, downloadInfo.getId())) {
                percentView.setText(context.getString(R.string.MIDS_GH_BUTTON_OPEN));
            } else {
                String percent = "";
                if (downloadedSize <= 0) {
                    percent = context.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
                } else if (downloadedSize == totalSize) {
                    percent = context.getString(R.string.MIDS_GH_TBOPT_INSTALL);
                } else {
                    percent = progress + "%";
                }
                percentView.setText(percent);
            }

            progressButtonBar.setOnClickListener(new DownloadClickListener(this, downloadInfo));


            itemContainer.setOnLongClickListener(new DownloadLongClickListener(this, downloadInfo));
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof DownloadViewHolder) {
            DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
            // Set on every bind, so RecyclerView keeps this holder out of its recycled pool.
            viewHolder.setIsRecyclable(false);
            viewHolder.bind(items, pos);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.view_download_list_item, viewGroup, false);
        return new DownloadViewHolder(view);
    }

    /**
     * Converts bytes to binary megabytes with two decimals: 1572864 bytes gives 1.5 and "1.50MB".
     * String.format uses the default locale, so the decimal separator follows it.
     */
    private static String formatMegabytes(long sizeBytes) {
        double sizeMB = sizeBytes / (1024.0 * 1024.0);
        return String.format("%.2f", sizeMB) + "MB";
    }


    /**
     * Stores the map itself and refills the existing key list after clearing it. A null map leaves
     * packageNames as it was, while getItemCount drops to 0. No change notification is sent here.
     */
    public void setItems(Map<String, AppData> items) {
        this.items = items;
        if (this.items != null) {
            if (this.packageNames == null) {
                this.packageNames = new ArrayList<>();
            } else {
                this.packageNames.clear();
            }

            for (String key : this.items.keySet()) {
                this.packageNames.add(key);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos, @NonNull List payloads) {
        if (holder instanceof DownloadViewHolder) {
            // a payload means only the progress has changed
            if ((payloads == null) || (payloads.isEmpty())) {
                onBindViewHolder(holder,pos);
            } else {
                DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
                // Any non-empty payload list takes this light path, whatever the payload objects
                // are.
                viewHolder.updateProgress(items, pos);
            }
        }
    }

    /**
     * Null or empty names are ignored. The keys come from a map, so they are distinct and at most
     * one row is notified, at the index indexOf returns.
     */
    public void notifyProgressChanged(String packageName) {
        if ((packageName != null) && (!packageName.isEmpty())) {
            for (String addName : packageNames) {
                if (packageName.equals(addName)) {
                    notifyItemChanged(packageNames.indexOf(addName), "updateProgress");
                }
            }
        }
    }
}
