/*
 * Feeds a RecyclerView with one card per game category, showing a background image, a title, up to
 * three game icons and a "+N" badge for the rest. The adapter holds the caller's list reference
 * and reads it on each bind. Tapping a card opens CategoryGameListActivity with that category as
 * an extra. The click listener set through the base contract lives in a static field, so it is
 * shared by every instance of this adapter.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;

public class SelectedCategoryAdapter extends MyBaseAdapter {
    /**
     * The only view type; every row uses the same layout.
     */
    private static final int VERTICAL_TYPE = 0;
    private ArrayList<CategoryInfo> categoryInfoArrayList;
    /**
     * Static, so setting a listener on any instance replaces it for all instances.
     */
    private static OnItemClickListener mListener;

    public SelectedCategoryAdapter(ArrayList<CategoryInfo> categoryInfoArrayList) {
        LogUtil.d("SelectedCategoryAdapter");
        this.categoryInfoArrayList = categoryInfoArrayList;
    }

    private static void setmListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if (categoryInfoArrayList == null){
            LogUtil.d("getItemCount  return 0");
            return 0;
        }else {
            return categoryInfoArrayList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VERTICAL_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Other holder types are ignored, though onCreateViewHolder only creates this one.
        if (holder instanceof SelectedCategoryViewHolder){
            ((SelectedCategoryViewHolder)holder).bind(categoryInfoArrayList,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_selected_category_item_view,parent,false);
        return new SelectedCategoryViewHolder(view);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        setmListener(listener);
    }

    public static class SelectedCategoryViewHolder extends ViewHolder {
        private RelativeLayout selectedCategoryItem;
        private ImageView backgroundImg;
        private TextView categoryTitle;
        private ImageView gameIcon1;
        private ImageView gameIcon2;
        private ImageView gameIcon3;
        private LinearLayout gameNumLayout;
        private TextView gameNumText;

        public SelectedCategoryViewHolder(View v) {
            super(v);
            selectedCategoryItem = v.findViewById(R.id.discoverySelectedItemView);
            backgroundImg = v.findViewById(R.id.category_bg_img);
            categoryTitle = v.findViewById(R.id.category_title);
            gameIcon1 = v.findViewById(R.id.game_icon1);
            gameIcon2 = v.findViewById(R.id.game_icon2);
            gameIcon3 = v.findViewById(R.id.game_icon3);
            gameNumLayout = v.findViewById(R.id.game_num_layout);
            gameNumText = v.findViewById(R.id.game_num_text);
        }

        /**
         * Rebinds every view from scratch because holders are recycled; each visibility and image
         * is set explicitly so a previous category's state does not carry over.
         */
        public void bind(ArrayList<CategoryInfo> categoryInfoArrayList, int position) {
            final CategoryInfo categoryInfo = categoryInfoArrayList.get(position);
            // A null entry returns before touching any view, so the holder keeps whatever it
            // showed before.
            if (categoryInfo == null){
                return;
            }

            // Clearing the drawable when there is no URL stops a recycled row from showing another
            // category's background.
            String pic_url = categoryInfo.getPic_url();
            if (pic_url != null){
                ImageLoader.load(backgroundImg,pic_url);
            }else {
                backgroundImg.setImageDrawable(null);
            }
            categoryTitle.setText(categoryInfo.getCategoryName());

            ArrayList<GameInfo> categoryGames = categoryInfo.getCategoryGames();
            // A category with no games hides the whole card and gets no click listener.
            if (categoryGames == null || categoryGames.isEmpty()){
                selectedCategoryItem.setVisibility(View.GONE);
                return;
            }
            selectedCategoryItem.setVisibility(View.VISIBLE);

            // The icon slots and badge follow the count: 1 shows one icon, 2 shows two, and 3 or
            // more shows three.
            int categorySize = categoryGames.size();
            if (categorySize <= 0){
                gameIcon1.setVisibility(View.GONE);
                gameIcon2.setVisibility(View.GONE);
                gameIcon3.setVisibility(View.GONE);
                gameNumLayout.setVisibility(View.GONE);
                return;
            }else if (categorySize == 1){
                gameIcon2.setVisibility(View.GONE);
                gameIcon3.setVisibility(View.GONE);
                gameNumLayout.setVisibility(View.GONE);
                ImageLoader.loadForCN(gameIcon1,categoryGames.get(0).getGameIconUrl(),15);
            }else if (categorySize == 2){
                gameIcon2.setVisibility(View.VISIBLE);
                gameIcon3.setVisibility(View.GONE);
                gameNumLayout.setVisibility(View.GONE);
                ImageLoader.loadForCN(gameIcon1,categoryGames.get(0).getGameIconUrl(),15);
                ImageLoader.loadForCN(gameIcon2,categoryGames.get(1).getGameIconUrl(),15);
            }else if (categorySize >= 3){
                gameIcon2.setVisibility(View.VISIBLE);
                gameIcon3.setVisibility(View.VISIBLE);
                ImageLoader.loadForCN(gameIcon1,categoryGames.get(0).getGameIconUrl(),15);
                ImageLoader.loadForCN(gameIcon2,categoryGames.get(1).getGameIconUrl(),15);
                ImageLoader.loadForCN(gameIcon3,categoryGames.get(2).getGameIconUrl(),15);
                // For 5 games the icons show games 0 to 2 and the badge reads "+2"; with exactly 3
                // the badge is hidden.
                if (categorySize > 3){
                    gameNumLayout.setVisibility(View.VISIBLE);
                    String gameNumStr = "+" + (categorySize - 3);
                    gameNumText.setText(gameNumStr);
                }else {
                    gameNumLayout.setVisibility(View.GONE);
                }
            }

            // The listener captures the final categoryInfo for this bind; rebinding replaces it.
            selectedCategoryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The application context is used rather than the view's context, so the
                    // launch is not tied to an activity.
                    Context context = GameLauncherApplication.getContext();
                    final Intent categoryGameListIntent = new Intent(context, CategoryGameListActivity.class);
                    categoryGameListIntent.putExtra("INTENT_CATEGORY_INFO",categoryInfo);
                    // Required when starting an activity from a non-activity context such as the
                    // application context.
                    categoryGameListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(categoryGameListIntent);
                }
            });

        }
    }
}
