/*
 * Lists games related to a coupon, each row showing an icon, a name and a button that either opens
 * the installed game or starts its install. The games list is shared by the adapter and its row
 * holders. A full bind draws a row from it. updateProgress writes download byte counts into its
 * items and posts an updateProgress payload, which reruns only updateButtonState. Button state is
 * recomputed from the package manager and the download service on every pass rather than kept in
 * the row, and taps send analytics events through GLServer.
 */
package com.samsung.android.game.gamehome.benefit;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.downloadable.DownloadGuard;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.glserver.CouponRelatedGame;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BenefitCouponRelatedGamesAdapter  extends BenefitBaseAdapter {

    /**
     * Holds the caller's own list, since the constructor and setGames assign the reference and
     * make no copy. It can be null only if a caller passes null.
     */
    private ArrayList<CouponRelatedGame> games = new ArrayList<>();

    public BenefitCouponRelatedGamesAdapter() {

    }

    public BenefitCouponRelatedGamesAdapter(ArrayList<CouponRelatedGame> games) {
        this.games = games;
    }

    /**
     * Swaps the list without notifying the view, so the caller must trigger a redraw after calling
     * it.
     */
    public void setGames(ArrayList<CouponRelatedGame> games) {
        this.games = games;
    }

    public ArrayList<CouponRelatedGame> getGames() {
        return games;
    }


    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof GiftCouponViewHolder) {
            GiftCouponViewHolder gift = (GiftCouponViewHolder) holder;
            // The holder is kept out of the recycled pool. bind shows or hides the bottom line on
            // every call, so a line hidden for the last row is never carried over to another row.
            gift.setIsRecyclable(false);
            gift.bind(games, position);
        }
    }

    @Override
    public void setListener(BenefitBaseAdapter.ItemClickListener listener) {
    }

    /**
     * Only the first payload is checked. An updateProgress payload, as posted by updateProgress,
     * refreshes just the button and progress views. An empty list or any other payload does a full
     * bind, which also resets the icon and click listeners.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if(holder instanceof GiftCouponViewHolder) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                GiftCouponViewHolder gift = (GiftCouponViewHolder) holder;
                if ("updateProgress".equals(payloads.get(0))) {
                    gift.updateButtonState(games, position);
                } else {
                    gift.bind(games, position);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder");
        View itemv = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_benefit_coupon_related_game_item, parent, false);
        return new GiftCouponViewHolder(itemv);
    }

    /**
     * Every item whose package matches gets the new counts and its own payload change, at the
     * index indexOf returns, so duplicate entries all update. A null list, a null package or an
     * empty package does nothing. The stored counts feed the percentage in updateButtonState.
     */
    public void updateProgress(String packageName, long downloaded, long total) {
        if (games != null && packageName != null && !packageName.isEmpty()) {
            for (CouponRelatedGame item : games) {
                if (packageName.equals(item.getApp_package_name())) {
                    item.setDownloaded(downloaded);
                    item.setTotal(total);
                    notifyItemChanged(games.indexOf(item), "updateProgress");
                }
            }
        }
    }

    /**
     * Row holder that looks up its views once at creation; each bind replaces all click listeners
     * with ones that capture the item bound at that moment.
     */
    public class GiftCouponViewHolder extends BenefitBaseAdapter.ViewHolder {
        TextView title;
        ImageView icon;
        LinearLayout bottomLine;
        Button downloadButton;
        LinearLayout gameItem;
        Context context;

        public GiftCouponViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            title = itemView.findViewById(R.id.tv_coupon_detail_related_game_title);
            icon = itemView.findViewById(R.id.img_coupon_detail_related_game_icon);
            downloadButton = itemView.findViewById(R.id.btn_coupon_detail_related_game_download);
            gameItem = itemView.findViewById(R.id.gameItem);
            bottomLine = itemView.findViewById(R.id.ll_coupon_bottom_line);
        }

        void bind(ArrayList<CouponRelatedGame> items, int position) {
            final CouponRelatedGame item = items.get(position);
            final String url = item.getApp_icon_url();

            // Example: with 4 games, only position 3 hides the divider.
            if (items.size() > 0 && position == items.size() - 1) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            ImageLoader.loadForCN(icon, url,3);
            title.setText(item.getApp_show_name());

            // Opens the game's detail page. A failed start is only logged, and the tap event is
            // still reported.
            gameItem.setOnClickListener(v -> {
                try {
                    GameLauncherUtil.jumpToGameDetailPage(itemView.getContext(), item.getApp_package_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendBigData("BNF1024", item.getApp_show_name(), item.getApp_package_name());
            });

            // An installed game is launched; otherwise an install is started. Any exception is
            // printed and swallowed, so a failed tap leaves the row as it was.
            downloadButton.setOnClickListener(v -> {
                try {
                    if (PackageUtil.isAppInstalled(itemView.getContext(), item.getApp_package_name())) {
                        try {
                            PackageManager pkgManager = itemView.getContext().getPackageManager();
                            Intent loadIntent = pkgManager.getLaunchIntentForPackage(item.getApp_package_name());
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that
                            // is not an Activity. If the package has no launch activity, the
                            // intent is null, this call throws, the inner catch prints it, and
                            // BNF1023 is not sent.
                            loadIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                            itemView.getContext().startActivity(loadIntent);
                            sendBigData("BNF1023", item.getApp_show_name(), item.getApp_package_name());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The download is queued with the download service, and the row is redrawn
                        // at once.
                        GameLauncherUtil.installDirectly(itemView.getContext(), item.getApp_package_name(),
                                item.getApp_show_name(), item.getApp_icon_url());
                        // With no payload, this is a full bind, so updateButtonState runs again
                        // and can swap the button for the progress view.
                        notifyItemChanged(games.indexOf(item));
                        sendBigData("BNF1022", item.getApp_show_name(), item.getApp_package_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Looked up on every bind rather than cached in a field.
            ProgressBar progressBtn = itemView.findViewById(R.id.game_download_progress_btn);
            progressBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameLauncherUtil.jumpToGameDetailPage(itemView.getContext(), item.getApp_package_name());

                    sendBigData("BNF1018", item.getApp_show_name(), item.getApp_package_name());
                }
            });

            updateButtonState(items, position);
        }

        /**
         * Drops the event when either the name or the package is null; otherwise sends both under
         * the keys gameName and PackageName.
         */
        final void sendBigData(String eventID, String gameName , String packageName) {
            if (gameName != null && packageName != null) {
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("gameName", gameName);
                dataMap.put("PackageName", packageName);
                GLServer.getInstance().sendBigDataKMap(eventID, dataMap);
            }
        }

        /**
         * Picks one of three states from live checks, in this order. Installed shows the open
         * drawable. A download the service reports, checked only when DownloadGuard allows, shows
         * the progress view in place of the button. Anything else shows the download drawable.
         * Because installed is tested first, an installed package shows open even while the
         * service still reports it.
         */
        public void updateButtonState(ArrayList<CouponRelatedGame> items, int position) {
            final CouponRelatedGame item = items.get(position);

            if (PackageUtil.isAppInstalled(context, item.getApp_package_name())) {
                // The progress view may be absent from the layout, so each branch checks for it
                // before touching it.
                if (itemView.findViewById(R.id.game_download_view) != null) {
                    itemView.findViewById(R.id.game_download_view).setVisibility(View.GONE);
                }
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setBackgroundResource(R.drawable.open);
            } else if (DownloadGuard.isAllowed()
                    && DownloadInstallService.isDownloading(item.getApp_package_name())) {
                // downloading or waiting downloading
                if (itemView.findViewById(R.id.game_download_view) != null) {
                    downloadButton.setVisibility(View.GONE);
                    itemView.findViewById(R.id.game_download_view).setVisibility(View.VISIBLE);

                    long downloaded = item.getDownloaded();
                    long total = item.getTotal();
                    int percent = 0;
                    // Example: 250 of 1000 bytes gives 250 * 100 / 1000 = 25. The math is done in
                    // long, so large byte counts do not overflow int before the division. Zero or
                    // negative counts leave the percent at 0.
                    if (total > 0 && downloaded > 0) {
                        percent = (int) (downloaded * 100 / total);
                    }

                    String percentStr;
                    // No bytes yet shows the waiting text, a count equal to the total shows the
                    // install text, and anything else shows the percent. With a total of 0 and 5
                    // bytes downloaded, neither of the first two tests holds, so the label reads
                    // 0%.
                    if ( downloaded <= 0) {
                        percentStr = context.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
                    } else if (downloaded == total) {
                        percentStr = context.getString(R.string.MIDS_GH_TBOPT_INSTALL);
                    } else {
                        percentStr = percent + "%";
                    }


                    ProgressBar progressBtn = itemView.findViewById(R.id.game_download_progress_btn);
                    progressBtn.setProgress(percent);
                    TextView percentTv = itemView.findViewById(R.id.game_download_percent);
                    percentTv.setText(percentStr);
                }
            } else {
                if (itemView.findViewById(R.id.game_download_view) != null) {
                    itemView.findViewById(R.id.game_download_view).setVisibility(View.GONE);
                }
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setBackgroundResource(R.drawable.download);
            }
        }
    }
}
