/*
 * Shows a row of recommended games and mirrors, per row, the download state that
 * DownloadInstallService reports for the game's package. bind sets the icon, title, click handlers
 * and button label, stores the package name on the holder, and then shows either the progress view
 * or the plain button. notifyPackageChanged posts an "updateDownloadProgress" payload. The
 * payload-aware onBindViewHolder then calls updateDownloadProgress while the download runs and
 * falls back to a full bind otherwise, so bind must store packageName before any progress refresh.
 */
package com.samsung.android.game.gamehome.downloadable;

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

import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.SearchRecommend;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class DownloadPopularGameAdapter extends RecyclerView.Adapter {
    private ArrayList<SearchRecommend.SearchGames> games;

    public class GameViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;
        private LinearLayout containerView;
        private Button downloadButton;
        /**
         * Written by bind and read by updateDownloadProgress to query the service.
         */
        String packageName;
        Context context;
        RelativeLayout downloadView;
        TextView percentView;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();

            titleView = itemView.findViewById(R.id.game_title);
            iconView = itemView.findViewById(R.id.game_icon);
            containerView = itemView.findViewById(R.id.game_item_container);
            downloadButton = itemView.findViewById(R.id.downloadBtn);
            downloadView = itemView.findViewById(R.id.game_download_view);
            percentView = itemView.findViewById(R.id.game_download_percent);
        }

        /**
         * Swaps the button and the progress view to match the service state. While downloading
         * with a progress other than -1, the button is hidden, the progress view is shown, and the
         * bar and text are set. A progress of -1 leaves every view unchanged. When not
         * downloading, the button returns and the progress view hides. Nothing happens if the
         * layout has no download view.
         */
        public void updateDownloadProgress() {
            if (downloadView != null) {
                if (DownloadInstallService.isDownloading(this.packageName)) {
                    int progress = DownloadInstallService.getDownloadProgress(packageName);
                    if (progress != -1) {
                        if (downloadButton.getVisibility() == View.VISIBLE) {
                            downloadButton.setVisibility(View.GONE);
                        }
                        if (downloadView.getVisibility() == View.GONE) {
                            downloadView.setVisibility(View.VISIBLE);
                        }
                    }

                    if (progress != -1) {
                        // The bar is looked up inside downloadView on each call rather than being
                        // held in a field.
                        ProgressBar progressBar = downloadView.findViewById(R.id.game_download_progress_btn);
                        progressBar.setProgress(progress);

                        String percent = "";
                        // The entry is read from DownloadInstallService.downloads by package name
                        // and cast to AppData. A downloaded count of exactly 0 gives the waiting
                        // text and a completed download gives the install text. Otherwise the text
                        // is the percentage, e.g. progress 42 gives "42%".
                        AppData downloadInfo = (AppData) DownloadInstallService.downloads.get(packageName);
                        if (downloadInfo.getDownloaded() == 0) {
                            percent = context.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
                        } else if (DownloadInstallService.isDownloadCompleted(packageName)) {
                            percent = context.getString(R.string.MIDS_GH_TBOPT_INSTALL);
                        } else {
                            percent = progress + "%";
                        }
                        percentView.setText(percent);
                    }

                } else {
                    if (downloadButton.getVisibility() != View.VISIBLE) {
                        downloadButton.setVisibility(View.VISIBLE);
                    }

                    if (downloadView.getVisibility() == View.VISIBLE) {
                        downloadView.setVisibility(View.GONE);
                    }
                }
            }
        }

        public void bind(SearchRecommend.SearchGames searchGames) {

            RequestBuilder pic2 = Glide.with(iconView).load(searchGames.getAppIconUrl());
            pic2.into(iconView);

            titleView.setText(searchGames.getAppName());

            // Each listener receives this holder and the game captured at bind time.
            containerView.setOnClickListener(new GameItemClickListener(this, searchGames));

            downloadButton.setOnClickListener(new GameDownloadClickListener(this, searchGames));

            // The progress bar's click handler is only wired when the inflated layout contains the
            // download view.
            if (downloadView != null) {
                ProgressBar progressButtonBar = downloadView.findViewById(R.id.game_download_progress_btn);
                progressButtonBar.setOnClickListener(new GameProgressClickListener(this, searchGames));
            }
            this.packageName = searchGames.getAppPackage();
            // Label order: an installed package shows the open text. Otherwise a SEM platform
            // device shows the install text, and any other device the download text.
            if (PackageUtil.isAppInstalled(context, this.packageName)) {
                downloadButton.setText(R.string.MIDS_GH_BUTTON_OPEN);
            } else {
                if (PlatformUtil.isSemDevice(context)) {
                    downloadButton.setText(R.string.MIDS_GH_TBOPT_INSTALL);
                } else {
                    downloadButton.setText(R.string.DREAM_GH_BUTTON_DOWNLOAD_10);
                }
            }

            // updateDownloadProgress runs only after packageName is assigned above.
            if (DownloadInstallService.isDownloading(searchGames.getAppPackage())) {
                updateDownloadProgress();
            } else {
                if (downloadButton.getVisibility() == View.GONE) {
                    downloadButton.setVisibility(View.VISIBLE);
                }
                if (downloadView != null) {
                    if (downloadView.getVisibility() == View.VISIBLE) {
                        downloadView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * Keeps the list reference passed in. A null list gives zero items.
     */
    public DownloadPopularGameAdapter(ArrayList<SearchRecommend.SearchGames> games) {
        this.games = games;
    }

    /**
     * Null or empty names are ignored. Each matching game triggers notifyItemChanged at the index
     * indexOf returns, with the payload that the payload-aware onBindViewHolder checks for.
     */
    public void notifyPackageChanged(String packageName) {
        if ((packageName != null) && (!packageName.isEmpty())) {
            for (SearchRecommend.SearchGames game : games) {
                if (packageName.equals(game.getAppPackage())) {
                    notifyItemChanged(games.indexOf(game), "updateDownloadProgress");
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        if (games != null) {
            return games.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof GameViewHolder) {
            GameViewHolder viewHolder = (GameViewHolder) holder;
            viewHolder.setIsRecyclable(false);

            SearchRecommend.SearchGames game = games.get(pos);

            viewHolder.bind(game);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.view_discovery_more_gamelist_item_horitonzal, viewGroup, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos, @NonNull List payloads) {
        if (holder instanceof GameViewHolder) {
            if ((payloads == null) || (payloads.isEmpty())) {
                onBindViewHolder(holder, pos);
            } else {
                // only refresh the progress while the download is still running
                if(payloads.get(0).equals("updateDownloadProgress")
                        &&DownloadInstallService.isDownloading(this.games.get(pos).getAppPackage())
                        &&!DownloadInstallService.isDownloadCompleted(this.games.get(pos).getAppPackage())) {
                    GameViewHolder viewHolder = (GameViewHolder) holder;
                    viewHolder.updateDownloadProgress();
                } else {
                    GameViewHolder viewHolder = (GameViewHolder) holder;
                    viewHolder.bind(this.games.get(pos));
                }
            }
        }
    }
}
