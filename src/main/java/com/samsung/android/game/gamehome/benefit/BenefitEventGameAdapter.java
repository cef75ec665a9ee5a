/*
 * Lists event games, each row showing an icon, a name and a button whose text and color follow
 * install and download state. Row and button taps are not handled here but forwarded, with the row
 * position, to a listener held in a static field. updateProgress stores byte counts in the
 * matching items and posts an updateProgress payload, which the payload bind turns into a call to
 * updateButtonState alone. Other binds rebuild the whole row. A tap on the progress bar opens the
 * game's detail page directly and reports an event through GLServer.
 */
package com.samsung.android.game.gamehome.benefit;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.content.Context;
import android.content.Intent;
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
import com.samsung.android.game.gamehome.glserver.EventGame;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BenefitEventGameAdapter extends BenefitBaseAdapter {


    private ArrayList<EventGame> games = new ArrayList<>();
    /**
     * Static, so all instances of this adapter share it, and the listener set through any
     * instance's setListener is the one every instance calls.
     */
    static BenefitBaseAdapter.ItemClickListener listener;

    public BenefitEventGameAdapter(ArrayList<EventGame> games) {
        this.games = games;
    }

    private static void assignListener(ItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof BenefitEventGameAdapter.EventViewHolder) {
            BenefitEventGameAdapter.EventViewHolder event = (BenefitEventGameAdapter.EventViewHolder) holder;
            // Marked not recyclable, so RecyclerView does not return this holder to the shared
            // pool when it leaves the screen.
            event.setIsRecyclable(false);
            event.bind(games, position);
        }
    }

    /**
     * Only the first payload is examined: updateProgress refreshes the button and progress views,
     * while an empty list or any other payload does a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (holder instanceof EventViewHolder) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                EventViewHolder eventViewHolder = (EventViewHolder) holder;
                if ("updateProgress".equals(payloads.get(0))) {
                    eventViewHolder.updateButtonState(games, position);
                } else {
                    eventViewHolder.bind(games, position);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder");
        View itemv = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_benefit_event_game_list, parent, false);
        return new EventViewHolder(itemv);
    }

    @Override
    public void setListener(BenefitBaseAdapter.ItemClickListener listener) {
        assignListener(listener);
    }

    /**
     * Every item whose package matches gets the new counts and its own payload change, at the
     * index indexOf returns. A null or empty package name is ignored. The list is iterated without
     * a null check, so it must be non-null when this is called.
     */
    public void updateProgress(String packageName, long downloaded, long total) {
        if (packageName != null && !packageName.isEmpty()) {
            for (EventGame item : games) {
                if (packageName.equals(item.getApp_package())) {
                    item.setDownloaded(downloaded);
                    item.setTotal(total);
                    notifyItemChanged(games.indexOf(item), "updateProgress");
                }
            }
        }
    }

    /**
     * Row holder that finds its views once; the context cached here supplies the strings, colors
     * and install checks in updateButtonState.
     */
    public class EventViewHolder extends BenefitBaseAdapter.ViewHolder {
        LinearLayout container;
        TextView title;
        ImageView icon;
        Button downloadButton;
        Context context;
        LinearLayout bottomLine;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            container = itemView.findViewById(R.id.benefit_event_game_container);
            title = itemView.findViewById(R.id.game_title);
            icon = itemView.findViewById(R.id.game_icon);
            downloadButton = itemView.findViewById(R.id.downloadBtn);
            bottomLine = itemView.findViewById(R.id.bottom_line_container);
        }

        void bind(ArrayList<EventGame> items, int position) {
            final EventGame item = items.get(position);
            final String url = item.getApp_icon_url();
            // The row and button callbacks report this bind-time position rather than the item
            // itself.
            final int gameId = position;

            ImageLoader.loadForCN(icon,url,  3);
            title.setText(item.getApp_name());
            // Example: with 5 games, position 4 hides the divider.
            if (items.size() > 0 && position == items.size() - 1) {
                bottomLine.setVisibility(View.GONE);
            }

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(gameId);
                }
            });

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onButtonClick(gameId);
                }
            });

            // While a download runs, a tap opens the detail page and sends an event with the
            // game's name and package. If either step throws, the exception is printed and the
            // rest is skipped.
            ProgressBar progressBtn = itemView.findViewById(R.id.game_download_progress_btn);
            progressBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Context context = itemView.getContext();
                        GameLauncherUtil.jumpToGameDetailPage(context, item.getApp_package());

                        HashMap<String, String> dataMap = new HashMap<>();
                        dataMap.put("gameName", item.getApp_name());
                        dataMap.put("PackageName", item.getApp_package());
                        GLServer.getInstance().sendBigDataKMap("benefit_gift_event_down_info", dataMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            updateButtonState(games, position);
        }

        /**
         * States are tested in the order installed, downloading, other, so an installed package
         * always gets the open text and style. The downloading branch needs DownloadGuard to allow
         * downloads; when it does not, the row falls to the last branch.
         */
        public void updateButtonState(ArrayList<EventGame> items, int position) {
            final EventGame item = items.get(position);

            if (PackageUtil.isAppInstalled(context, item.getApp_package())) {
                if (itemView.findViewById(R.id.game_download_view) != null) {
                    itemView.findViewById(R.id.game_download_view).setVisibility(View.GONE);
                }
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setText(context.getString(R.string.MIDS_GH_BUTTON_OPEN));
                downloadButton.setTextColor(context.getColor(R.color.search_button_open_text));
                downloadButton.setBackgroundResource(R.drawable.shape_open_button_chn);
            } else if (DownloadGuard.isAllowed()
                    && DownloadInstallService.isDownloading(item.getApp_package())) {
                // downloading or waiting downloading
                if (itemView.findViewById(R.id.game_download_view) != null) {
                    downloadButton.setVisibility(View.GONE);
                    itemView.findViewById(R.id.game_download_view).setVisibility(View.VISIBLE);

                    long downloaded = item.getDownloaded();
                    long total = item.getTotal();
                    int percent = 0;
                    // Example: 300 of 1200 bytes gives 300 * 100 / 1200 = 25, computed in long
                    // before the cast to int.
                    if (total > 0 && downloaded > 0) {
                        percent = (int) (downloaded * 100 / total);
                    }

                    String percentStr;
                    // No bytes shows the waiting text, a count equal to the total shows the
                    // install text, and anything else shows the percent, such as 25%.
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

                int textColor;
                int textResId;
                int backgroundResId;

                // When DownloadGuard blocks downloads, the button shows the install text instead
                // of the download text; the background and color are the same either way.
                textResId = !DownloadGuard.isAllowed() ? R.string.MIDS_GH_TBOPT_INSTALL
                        : R.string.DREAM_GH_BUTTON_DOWNLOAD_10;
                backgroundResId = R.drawable.shape_download_button_chn;
                textColor = R.color.white;


                downloadButton.setText(textResId);
                downloadButton.setTextColor(context.getColor(textColor));
                downloadButton.setBackgroundResource(backgroundResId);
            }
        }
    }
}
