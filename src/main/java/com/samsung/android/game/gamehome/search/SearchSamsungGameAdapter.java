/*
 * Lists game search results with icon, name, rating, size, a download or open control, and an
 * optional gift section drawn from a map of gift packages keyed by app ID. A full bind fills the
 * text and works out the gift summary. It then attaches click listeners and lets the holder
 * compute its download state from the package name it was just given. Partial binds carrying a
 * download payload only rerun that state computation. markClaimedGifts edits the gift map in
 * place, so new statuses appear on the next full bind.
 */
package com.samsung.android.game.gamehome.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.AppData;
import com.samsung.android.game.gamehome.downloadable.DownloadGuard;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.glserver.SearchGiftPkgs;
import com.samsung.android.game.gamehome.glserver.SearchGiftStatus;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSamsungGameAdapter extends RecyclerView.Adapter<SearchSamsungGameAdapter.ViewHolder> {

    Context context;
    ArrayList<GameData> gameDatas;

    /**
     * Gift packages keyed by app ID; markClaimedGifts changes the statuses held here.
     */
    HashMap<String, SearchGiftPkgs> giftPackages;

    OnItemActionListener listener;

    private String tag = "SearchSamsungGameAdapter";

    public SearchSamsungGameAdapter(Context context, ArrayList<GameData> gameDatas, HashMap<String, SearchGiftPkgs> giftPackages) {
        this.context = context;
        this.gameDatas = gameDatas;
        this.giftPackages = giftPackages;
    }

    @Override
    public int getItemCount() {
        LogUtil.d(tag, "getItemCount: gameDatas.size = " + gameDatas.size());
        // The last element of gameDatas is never shown: five entries give four rows at positions 0
        // to 3, and one or zero entries give none.
        if (gameDatas.size() <= 1) {
            return 0;
        } else {
            return gameDatas.size() - 1;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // inflate the item Layout
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_search_result_item_chn, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setListener(OnItemActionListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {

        holder.setIsRecyclable(false);
        // Set other attributes
        ImageLoader.loadForCN(holder.iconView,gameDatas.get(pos).getProductImgUrl(), 3);
        holder.nameView.setText(gameDatas.get(pos).getProductName());
        holder.ratingView.setText(gameDatas.get(pos).getRating());
        holder.sizeView.setText(gameDatas.get(pos).getRealContentSize());
        // packageName must be set before updateDownloadProgress runs at the end of this method,
        // since the install and download lookups use it.
        holder.packageName = gameDatas.get(pos).getAppID();

        SearchGiftPkgs giftPkgs = giftPackages.get(gameDatas.get(pos).getAppID());

        boolean isClaim = false;
        // The gift section appears only when this app has at least one gift. The header text uses
        // a plural resource with the gift count, so three gifts select the form for 3.
        if (giftPkgs != null && giftPkgs.getGifts().size() > 0) {
            //显示礼包信息
            holder.giftLayout.setVisibility(View.VISIBLE);
            String gameGifts = context.getResources().getQuantityString(R.plurals.PLURAL_GB_STATUS_PD_GAME_GIFT_PACKAGES_CAN_BE_CLAIMED,
                    giftPkgs.getGifts().size(), giftPkgs.getGifts().size());
            holder.giftNameView.setText(gameGifts);

            // The first gift with status 0 becomes the current gift. markClaimedGifts sets matched
            // gifts to 1, so they drop out of this search. If no gift has status 0, the
            // current-gift line is hidden.
            for (SearchGiftStatus status : giftPkgs.getGifts()) {
                if (status.getStatus() == 0) {
                    //未领取
                    holder.currentGiftView.setText(status.getGift_name());
                    isClaim = true;
                    break;
                }
            }
            if (!isClaim) {
                holder.currentGiftView.setVisibility(View.GONE);
            }

        } else {
            holder.giftLayout.setVisibility(View.GONE);
        }

        bindClickListeners(holder, pos);
        holder.updateDownloadProgress();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payfull) {

        LogUtil.d(tag, "onBindViewHolder: payfull = " + payfull);
        holder.setIsRecyclable(false);
        // An empty payload list means a full bind. A first payload of updateDownloadProgress or
        // updateDownloadBtn only refreshes the download control, and any other payload falls back
        // to a full bind. Only the first payload is checked.
        if (payfull.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payfull.get(0).equals("updateDownloadProgress") || payfull.get(0).equals("updateDownloadBtn")) {
                holder.updateDownloadProgress();
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }


    private void bindClickListeners(final ViewHolder holder, final int pos) {

        // Each listener gets this adapter and the position bound here.
        holder.downloadButton.setOnClickListener(new DownloadClickListener(this, pos));
        holder.detailLayout.setOnClickListener(new DetailClickListener(this,pos));
        holder.claimButton.setOnClickListener(new ClaimGiftClickListener(this, pos));

    }

    public void markClaimedGifts(HashMap<String, ArrayList<String>> updateGiftData) {

        // For each package in updateGiftData, every gift whose ID matches one of the given IDs is
        // set to status 1. Packages absent from the gift map, or mapped to a null ID list, are
        // skipped. No redraw is requested here.
        for (Map.Entry<String, ArrayList<String>> entry : updateGiftData.entrySet()) {
            String pkgName = entry.getKey();
            ArrayList<String> giftIds = updateGiftData.get(pkgName);

            SearchGiftPkgs giftStatuses = giftPackages.get(pkgName);

            if (giftIds != null && giftStatuses != null) {

                for (String targetId : giftIds) {
                    for (SearchGiftStatus status : giftStatuses.getGifts()) {
                        // IDs are compared as strings, so a gift ID of 42 matches the entry "42".
                        if (("" + status.getGift_id()).equals(targetId)) {
                            status.setStatus(1);
                        }
                    }
                }
            }
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;
        TextView ratingView;
        TextView sizeView;
        Button downloadButton;
        LinearLayout detailLayout;
        RelativeLayout downloadView;
        Context context;
        ProgressBar progressBar;
        String packageName;

        LinearLayout giftLayout;
        TextView currentGiftView;
        TextView giftNameView;
        Button claimButton;

        public ViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.game_name);
            iconView = view.findViewById(R.id.game_image);
            ratingView = view.findViewById(R.id.game_rating);
            sizeView = view.findViewById(R.id.game_size);
            downloadButton = view.findViewById(R.id.download_image);
            detailLayout = view.findViewById(R.id.search_result_detail);
            downloadView = view.findViewById(R.id.game_download_view);
            context = view.getContext();
            progressBar = view.findViewById(R.id.game_download_progress_btn);

            claimButton = view.findViewById(R.id.search_gift_claim);
            giftLayout = view.findViewById(R.id.search_gift_result_detail);
            giftNameView = view.findViewById(R.id.search_gift_name);
            currentGiftView = view.findViewById(R.id.search_cur_gift);

            // The progress bar's click listener is attached once per holder rather than on each
            // bind, and it receives the holder itself.
            progressBar.setOnClickListener(new ProgressClickListener(this));
        }

        /**
         * Picks one of three states. An installed app shows the open button. An allowed, running
         * download shows the progress view. Anything else shows the download button. If
         * downloadView is null while downloading, nothing is changed.
         */
        public void updateDownloadProgress() {
            boolean isInstall = PackageUtil.isAppInstalled(context, packageName);
            if (isInstall) {
                if (downloadView != null){
                    downloadView.setVisibility(View.GONE);
                }
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setBackgroundResource(R.drawable.open);
            } else if (DownloadGuard.isAllowed() && DownloadInstallService.isDownloading(packageName)) {
                if (null != downloadView) {
                    downloadButton.setVisibility(View.GONE);
                    downloadView.setVisibility(View.VISIBLE);
                    long downloadedBytes = 0, totalBytes = 0;
                    AppData downloadInfo = (AppData) DownloadInstallService.downloads.get(packageName);
                    if (null != downloadInfo) {
                        downloadedBytes = downloadInfo.getDownloaded();
                        totalBytes = downloadInfo.getTotal();
                    }

                    int progress;
                    String state;
                    // An unknown size or nothing received yet shows the waiting label at 0. A
                    // complete download shows the install label at 100. Otherwise progress is the
                    // whole-number percentage, so 30 of 120 bytes gives 25%.
                    if (downloadedBytes <= 0 || totalBytes <= 0) {
                        progress = 0;
                        state = context.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
                    } else if (downloadedBytes == totalBytes) {
                        progress = 100;
                        state = context.getString(R.string.MIDS_GH_TBOPT_INSTALL);
                    } else {
                        // Multiplying the long byte count by 100 before dividing keeps the
                        // percentage; dividing first would round every partial download down to 0.
                        progress = (int) (downloadedBytes * 100 / totalBytes);
                        state = progress + "%";
                    }
                    progressBar.setProgress(progress);
                    TextView percentText = (downloadView.findViewById(R.id.game_download_percent));
                    percentText.setText(state);
                }
            } else {
                if (downloadView != null){
                    downloadView.setVisibility(View.GONE);
                }
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setBackgroundResource(R.drawable.download);
            }
        }

    }


    public interface OnItemActionListener {

        void onItemClick(View v, int position);

        void onItemToggle(View view, int position, Boolean isAll);

        void onGiftClick(View view, RecommendGift recommendGift);
    }
}
