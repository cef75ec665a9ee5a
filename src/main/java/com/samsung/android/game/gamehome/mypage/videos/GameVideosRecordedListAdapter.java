/*
 * Adapter for a RecyclerView that lists recorded game videos as runs of rows, each led by an intro
 * row with the game's name, icon and video count, followed by video rows with name, size, date,
 * duration and thumbnail. startSelectMode opens an ActionMode with a custom header holding a
 * select-all checkbox and a counter. Selected rows are tracked by key in selectedPaths, which
 * drives row binding, refreshSelectionUi, the delete and details dialogs, and deleteSelected. The
 * items vector is shared with the caller and edited in place by setItems, removeItem and
 * updateGroupCounts. deleteSelected removes files from storage and rows from items, recounts
 * groups and ends the ActionMode.
 */
package com.samsung.android.game.gamehome.mypage.videos;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.FileUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.YouTubeUtil;
import com.samsung.android.game.gamehome.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

public class GameVideosRecordedListAdapter extends RecyclerView.Adapter {
    private static final String LOG_TAG = "GameVideosRecordedListAdapter";
    /**
     * Kept by reference from the constructor, not copied, so the caller and this adapter see the
     * same rows, intro rows included.
     */
    public Vector<RecordedVideoItem> items;
    Context context;
    /**
     * Keys of the selected rows; isSelected and findItem compare them to item keys ignoring case.
     */
    ArrayList<String> selectedPaths;
    ActionMode actionMode;
    AlertDialog dialog;
    CheckBox selectAllCheckBox;
    private ActionBar actionBar;
    private TextView selectAllText;
    private TextView selectedCountText;
    /**
     * Only read here, where it gates the accessibility descriptions set in refreshSelectionUi and
     * onBindViewHolder.
     */
    private boolean checkable = false;
    /**
     * The callback and the select-all listener are built once per adapter and receive it, so they
     * can act on its selection state.
     */
    private ActionMode.Callback actionModeCallback = new SelectModeCallback(this);
    private View.OnClickListener selectAllClickListener = new SelectAllClickListener(this);

    /**
     * Starts with an empty selection and holds on to the given vector, so later changes the caller
     * makes to it show up here.
     */
    public GameVideosRecordedListAdapter(Context c, Vector<RecordedVideoItem> itemInstance) {
        this.items = itemInstance;
        this.context = c;
        this.selectedPaths = new ArrayList<>();
    }

    /**
     * A single holder class serves both intro and video layouts, so any field whose id is absent
     * from the inflated layout stays null; viewType is not read.
     */
    final class RecordedItemViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView countText;
        TextView durationText;
        TextView titleText;
        TextView fileNameText;
        TextView sizeText;
        CheckBox selectCheckBox;
        ImageView gameIconImage;
        ImageView thumbnailImage;
        RelativeLayout bodyLayout;
        LinearLayout topLayout;
        ImageView thumbnailDimImage;

        public RecordedItemViewHolder(View inflate, int viewType) {
            super(inflate);
            this.dateText =
                    inflate.findViewById(R.id.tv_gamevideos_list_recored_item_date);
            this.countText =
                    inflate.findViewById(R.id.tv_gamevideos_list_recorded_item_date_num);
            this.durationText =
                    inflate.findViewById(R.id.tv_gamevideos_list_recorded_item_video_timelength);
            this.titleText =
                    inflate.findViewById(R.id.tv_gamevideos_list_recorded_item_video_title);
            this.fileNameText =
                    inflate.findViewById(R.id.tv_gamevideos_list_recorded_item_video_filename);
            this.sizeText =
                    inflate.findViewById(R.id.tv_gamevideos_list_recorded_item_video_capacity);

            this.selectCheckBox =
                    inflate.findViewById(R.id.cb_gamevideos_list_recorded_item_video_selected);
            this.gameIconImage =
                    inflate.findViewById(R.id.iv_gamevideos_list_recorded_item_gameicon);
            this.thumbnailImage =
                    inflate.findViewById(R.id.iv_gamevideos_list_recorded_item_video_thumbnail);
            this.bodyLayout =
                    inflate.findViewById(R.id.layout_gamevideos_list_recorded_item_body);
            this.topLayout =
                    inflate.findViewById(R.id.layout_gamevideos_list_recorded_item_top);
            this.thumbnailDimImage =
                    inflate.findViewById(R.id.iv_gamevideos_list_recorded_item_video_thumbnail_dim);
        }
    }

    /**
     * Uses the singular prompt only when exactly one key is selected; any other count, zero
     * included, fills the plural prompt's number, so three selected keys yield that prompt with 3.
     */
    final AlertDialog createDeleteDialog() {
        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(context);
        String deleteText;
        if (selectedPaths.size() == 1) {
            deleteText = context.getString(R.string.DREAM_GH_POP_DELETE_VIDEO_Q);
        } else {
            deleteText = String.format(context.getString(R.string.DREAM_GH_POP_DELETE_PD_VIDEOS_Q), selectedPaths.size());
        }
        alert_dialog.setMessage(deleteText);
        alert_dialog.setNegativeButton(R.string.MIDS_GH_TBOPT_CANCEL, new CancelDeleteClickListener(this));
        alert_dialog.setPositiveButton(R.string.MIDS_GH_BUTTON_DELETE, new ConfirmDeleteClickListener(this));

        return alert_dialog.create();
    }

    /**
     * Builds name/info rows for a SimpleAdapter. With one selected key it lists title, date, size,
     * resolution, length and path of that item, and if the key matches no item the list stays
     * empty. With any other count it lists how many were selected and their combined size.
     */
    final AlertDialog createDetailsDialog() {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        RecordedVideoItem selectedVideoItem;
        HashMap<String, String> listItem;
        if (selectedPaths.size() == 1) {
            /* Load Video Info Title */
            selectedVideoItem = findItem(selectedPaths.get(0));
            if (selectedVideoItem != null) {
                listItem = new HashMap<>();
                listItem.put("detail_name", context.getString(R.string.MIDS_GH_POP_TITLE));
                listItem.put("detail_info", selectedVideoItem.fileName);
                data.add(listItem);
                /* Load Video Info Date */
                {
                    listItem = new HashMap<>();
                    listItem.put("detail_name", context.getString(R.string.DREAM_GH_HEADER_DATE));
                    listItem.put("detail_info", selectedVideoItem.dateText);
                    data.add(listItem);
                }
                /* Load Video Info Size */
                {
                    listItem = new HashMap<>();
                    listItem.put("detail_name", context.getString(R.string.MIDS_GH_POP_FILE_SIZE));
                    listItem.put("detail_info", selectedVideoItem.fileSizeText);
                    data.add(listItem);
                }
                /* Load Video Info Resolution */
                {
                    listItem = new HashMap<>();
                    listItem.put("detail_name", context.getString(R.string.MIDS_GH_MBODY_RESOLUTION));
                    listItem.put("detail_info", selectedVideoItem.resolution);
                    data.add(listItem);
                }
                /* Load Video Info Length */
                {
                    listItem = new HashMap<>();
                    listItem.put("detail_name", context.getString(R.string.MIDS_GH_POP_LENGTH));
                    listItem.put("detail_info", YouTubeUtil.getTimeDuration(selectedVideoItem.duration));
                    data.add(listItem);
                }
                /* Load Video Info File Path */
                {
                    listItem = new HashMap<>();
                    listItem.put("detail_name", context.getString(R.string.MIDS_GH_POP_FILE_PATH));
                    // The shown path is a slash, the device label, then the item's relativePath,
                    // e.g. "/" + label + "/Games/clip.mp4".
                    listItem.put("detail_info", "/" + context.getString(R.string.IDS_IV_BODY_MY_DEVICE) + selectedVideoItem.relativePath);
                    data.add(listItem);
                }
            }
        } else {
        /* Load Video Size */
            long fileSize = 0;
            // Keys that match no item add nothing to the total but still count in the selected
            // number below; two items of 1,000 and 2,500 bytes give 3,500 bytes to
            // readableFileSize.
            for (int selectedCount = 0; selectedCount < selectedPaths.size(); selectedCount++) {
                selectedVideoItem = findItem(selectedPaths.get(selectedCount));
                if (selectedVideoItem != null) {
                    fileSize += selectedVideoItem.fileSize;
                }
            }
            StringBuilder fileSizeBuilder = new StringBuilder();
            fileSizeBuilder.setLength(0);
            fileSizeBuilder.append(FileUtil.readableFileSize(context, fileSize));
            listItem = new HashMap<>();
            {
            /* Load Video Selected Name */
                listItem.put("detail_name", "");
            /* Load Video Selected Count */
                listItem.put("detail_info", String.format(context.getString(R.string.DREAM_GH_POP_YOU_SELECTED_PD_VIDEOS), selectedPaths.size()));
                data.add(listItem);
            }
            listItem = new HashMap<>();
            {
            /* Load Video Total Size Caption */
                listItem.put("detail_name", context.getString(R.string.MIDS_GH_POP_FILE_SIZE));
            /* Load Video Total Size */
                listItem.put("detail_info", fileSizeBuilder.toString());
                data.add(listItem);
            }
        }

        // The two keys map, in order, onto the name and info views of each dialog row.
        SimpleAdapter adapter = new SimpleAdapter(context, data,
                R.layout.details_dialog_item,
                new String[]{"detail_name", "detail_info"},
                new int[]{R.id.details_item_name, R.id.details_item_info});

        return new AlertDialog.Builder(context).setTitle(context.getString(R.string.MIDS_GH_OPT_DETAILS))
                .setAdapter(adapter, null)
                .setPositiveButton(context.getString(R.string.MIDS_GH_BUTTON_OK), new DetailsOkClickListener(this)).create();
    }

    /**
     * Needs startSelectMode to have run first, since it fills selectedCountText and
     * selectAllCheckBox.
     */
    public void refreshSelectionUi() {
        int selectedCount = selectedPaths.size();

        if (selectedCount > 0) {
            // A positive count is shown as its number in the default locale; zero falls back to
            // the select prompt.
            String text = String.format(Locale.getDefault(), "%d", selectedCount);
            selectedCountText.setText("" + text);
        } else {
            selectedCountText.setText(context.getString(R.string.MIDS_GH_HEADER_SELECT_VIDEOS));
        }
        if (checkable) {
            // The comparison uses items.size(), which counts intro rows too, so the deselect-all
            // hint needs as many selected keys as there are rows of both kinds.
            if (selectedCount == 0) {
                selectAllCheckBox.setContentDescription(context.getString(R.string.MIDS_GH_TBOPT_NO_ITEMS_SELECTED) + ", " + context.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_SELECT_ALL));
            } else if (selectedCount == this.items.size()) {
                selectAllCheckBox.setContentDescription(
                        String.format(context.getString(R.string.MIDS_GH_TBOPT_PD_SELECTED), selectedCount) + ", " + context.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_DESELECT_ALL));
            } else {
                selectAllCheckBox.setContentDescription(
                        String.format(context.getString(R.string.MIDS_GH_TBOPT_PD_SELECTED), selectedCount) + ", " + context.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_SELECT_ALL));
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Type 0 marks an intro row and 1 a video row; onCreateViewHolder picks the layout by the same
     * values.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).isIntro ? 0 : 1;
    }

    /**
     * Casts context to Activity, so the adapter must be built with an Activity for select mode.
     */
    public void startSelectMode() {
        this.actionBar = ((Activity) context).getActionBar();
        View customNav = LayoutInflater.from(context).inflate(R.layout.view_gamevideos_list_recorded_select_view, null);
        selectAllText = customNav.findViewById(R.id.tv_recorded_list_select_all);
        selectedCountText = customNav.findViewById(R.id.tv_recorded_list_selected_count);
        selectAllCheckBox = customNav.findViewById(R.id.cb_recorded_list_select_all);
        selectAllCheckBox.setOnClickListener(this.selectAllClickListener);
        this.actionMode = ((Activity) this.context).startActionMode(actionModeCallback);
        this.actionMode.setCustomView(customNav);
        // With exactly one row in the list, that row is selected up front and the header checkbox
        // is ticked.
        if (this.items != null && this.items.size() == 1) {
            this.selectedPaths.clear();
            this.selectedPaths.add(this.items.get(0).key);
            selectAllCheckBox.setChecked(true);
        }
        // Below Android P the select-all label is hidden with INVISIBLE, which keeps its space in
        // the header layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            this.selectAllText.setVisibility(View.INVISIBLE);
        }
        // invalidate re-prepares the ActionMode menu for the new selection, and the full rebind
        // afterwards shows the checkboxes on every video row.
        this.actionMode.invalidate();
        refreshSelectionUi();
        notifyDataSetChanged();

        BigData.sendFBLog(FirebaseKey.MyVideosRecordedDetailsEditMode.PageOpen);
    }

    /**
     * ActionMode.finish hands control to the callback's onDestroyActionMode.
     */
    public void finishSelectMode() {
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Positions past the end of items are ignored, so a bind for a row that is already gone
        // does nothing.
        if (this.items != null && this.items.size() > position) {
            RecordedVideoItem item = this.items.get(position);

            // Hidden rows hide the holder's view, and every other row makes it visible again, so a
            // recycled holder never shows the content of its previous row.
            holder.itemView.setVisibility(item.hidden ? View.GONE : View.VISIBLE);
            if (item.hidden) {
                return;
            }

            if (item.isIntro) {
                if ((holder instanceof GameVideosRecordedListAdapter.RecordedItemViewHolder)) {
                    final RecordedItemViewHolder entityRowHolder = (RecordedItemViewHolder) holder;
                    // Any exception while filling the row is printed and the row stays partly
                    // bound.
                    try {
                        // set Game Name
                        entityRowHolder.titleText.setText(item.gameName);

                        String numText;
                        // Only a count of exactly one uses the singular text; zero and larger
                        // counts fill the plural text.
                        if (item.videoCount != 1) {
                            numText = String.format(this.context.getString(R.string.MIDS_GH_SBODY_PD_VIDEOS), Integer.valueOf(item.videoCount));
                        } else {
                            numText = this.context.getResources().getString(R.string.MIDS_GH_SBODY_1_VIDEO);
                        }
                        entityRowHolder.countText.setText(numText);

                        // Tapping an intro row passes that intro item to IntroItemClickListener.
                        entityRowHolder.bodyLayout.setOnClickListener(new IntroItemClickListener(this, item));
                        entityRowHolder.gameIconImage.setImageDrawable(item.gameIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if ((holder instanceof GameVideosRecordedListAdapter.RecordedItemViewHolder)) {
                    RecordedItemViewHolder entityRowHolder = (RecordedItemViewHolder) holder;
                    try {

                        entityRowHolder.fileNameText.setText(item.fileName);
                        entityRowHolder.sizeText.setText(item.fileSizeText);
                        // The skeleton asks for day, month and year, and getBestDateTimePattern
                        // reorders them for the default locale.
                        SimpleDateFormat format = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy"));
                        // dateSeconds holds seconds; multiplying by 1000L makes milliseconds in
                        // long arithmetic, so 90 becomes 90,000.
                        Date date0 = new Date(item.dateSeconds * 1000L);

                        entityRowHolder.dateText.setText(format.format(date0));

                        entityRowHolder.countText.setText(String.format(Locale.getDefault(), "(%d)", item.videoCount));
                        entityRowHolder.durationText.setText(YouTubeUtil.getTimeDuration(item.duration));

                        // The top strip shows only on rows whose videoCount is nonzero;
                        // updateGroupCounts writes counts onto the first row of each run of equal
                        // groupKey.
                        if (item.videoCount == 0) {
                            entityRowHolder.topLayout.setVisibility(View.GONE);
                        } else {
                            entityRowHolder.topLayout.setVisibility(View.VISIBLE);
                        }

                        // A null actionMode means select mode is off, so checkbox and dim overlay
                        // stay hidden.
                        if (this.actionMode == null) {
                            entityRowHolder.selectCheckBox.setVisibility(View.GONE);
                            entityRowHolder.thumbnailDimImage.setVisibility(View.GONE);
                        } else {
                            entityRowHolder.selectCheckBox.setVisibility(View.VISIBLE);

                            // A selected row shows a ticked checkbox and the dim overlay over its
                            // thumbnail; an unselected row clears both, since holders are reused.
                            if (isSelected(item.key)) {
                                entityRowHolder.selectCheckBox.setChecked(true);
                                entityRowHolder.thumbnailDimImage.setVisibility(View.VISIBLE);
                            } else {
                                entityRowHolder.selectCheckBox.setChecked(false);
                                entityRowHolder.thumbnailDimImage.setVisibility(View.GONE);
                            }
                            // The header checkbox is resynced on every bind using the same
                            // count-against-items.size() comparison as refreshSelectionUi.
                            if (selectedPaths.size() == this.items.size()) {
                                this.selectAllCheckBox.setChecked(true);
                            } else {
                                this.selectAllCheckBox.setChecked(false);
                            }
                        }

                        // The spoken description reads the checkbox state set just above, so it
                        // matches what is drawn.
                        if (this.actionMode != null && checkable) {
                            String entities = item.fileName + ", " + item.fileSizeText;
                            entities = entities + ", " + (entityRowHolder.selectCheckBox.isChecked() ? this.context.getString(R.string.MIDS_GH_TBOPT_SELECTED) : this.context.getString(R.string.MIDS_GH_TBOPT_NOT_SELECTED));
                            entityRowHolder.bodyLayout.setContentDescription(entities);
                        }

                        // Long press and tap go to separate listeners, each given the item and its
                        // adapter position at bind time.
                        entityRowHolder.bodyLayout.setOnLongClickListener(new NavigationClickListener(this, item, position));
                        entityRowHolder.bodyLayout.setOnClickListener(new VideoItemClickListener(this, item, position));

                        // Glide is given the application context, so the thumbnail load follows
                        // the application lifecycle instead of an activity's.
                        Glide.with(this.context.getApplicationContext()).load(item.filePath).into(entityRowHolder.thumbnailImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Type 0 inflates the intro layout; every other type inflates the video layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView;
        if (type == 0) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_gamevideos_list_recorded_intro_item, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_gamevideos_list_recorded_item, viewGroup, false);
        }

        return new RecordedItemViewHolder(itemView, type);
    }

    /**
     * Requires select mode to be active, since it ends by finishing actionMode. Keys are sorted
     * and walked from the end; each matching item's file is deleted and its row removed from items
     * even when deletion fails. Keys that match no item are skipped and stay out of removeItem.
     */
    public void deleteSelected() {
        File selectedFile = null;
        // Only files that were really deleted are collected here for the cache cleaner.
        ArrayList<String> selectedBackupPaths = new ArrayList<>();
        Collections.sort(this.selectedPaths);
        try {
            for (int j = selectedPaths.size() - 1; j > -1; j--) {
                String path = selectedPaths.get(j);
                String gamePath = null;
                {
                    RecordedVideoItem item = findItem(path);
                    if (item != null) {
                        gamePath = item.filePath;
                    }
                    if (item == null) {
                        continue;
                    }
                    // selectedFile ends up as the last file tried, the one from the lowest-sorted
                    // key that matched; its folder is used below when the list empties.
                    selectedFile = new File(gamePath);
                    if (selectedFile.delete()) {
                        selectedBackupPaths.add(gamePath);
                    } else {
                        Log.d(LOG_TAG, "Delete file failed - path name : " + gamePath);
                    }
                }
                removeItem(path);
            }

            // Rows that still carry a positive videoCount are re-bound so their counts and strips
            // refresh.
            for (int idx = 0; idx < this.items.size(); idx++) {
                if (this.items.get(idx).videoCount > 0) {
                    notifyItemChanged(idx);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Logs the size of items and each row's file path.
            int idx = 0;

            LogUtil.e("mItems Size = " + this.items.size());
            while (idx < items.size()) {
                LogUtil.e(idx + " game Path = " + this.items.get(idx).filePath);
                idx++;
            }
        }

        VideoCacheCleaner cleaner = new VideoCacheCleaner(this.context);
        cleaner.clean(selectedBackupPaths);

        // With rows left the group counts are recomputed; with none left, the folder of the last
        // deleted file is tidied and the options menu rebuilt.
        if (this.items.size() != 0) {
            updateGroupCounts(this.items);
        } else if (selectedFile != null) {
            File dirFile = new File(selectedFile.getParent());
            try {
                File iconFile = new File(dirFile.getAbsolutePath() + "/.icon");
                File mdFile = new File(dirFile.getAbsolutePath() + "/.metadata");

                // .metadata is removed even when .icon is missing or stays. The folder itself goes
                // only when nothing is left in it.
                iconFile.delete();
                mdFile.delete();
            } catch (NullPointerException ignored) {
            }

            // The folder is deleted only when listing it succeeds and finds no entries.
            if (dirFile.list() != null && dirFile.list().length == 0) {
                dirFile.delete();
            }
            ((Activity) this.context).invalidateOptionsMenu();
        }
        /* Finish actionMode after Delete */
        this.actionMode.finish();
    }

    /**
     * Linear scan that returns the first item whose key matches ignoring case, or null when none
     * matches.
     */
    public RecordedVideoItem findItem(String path) {
        RecordedVideoItem result = null;

        for (RecordedVideoItem item :
                this.items) {
            if (item.key.equalsIgnoreCase(path)) {
                result = item;
                break;
            }
        }
        return result;
    }

    public AlertDialog getDialog() {
        return this.dialog;
    }

    /**
     * Returns the live list, so changes made by the caller alter the selection directly.
     */
    public ArrayList<String> getSelectedPaths() {
        return this.selectedPaths;
    }

    public boolean isSelectMode() {
        return this.actionMode != null;
    }

    /**
     * Stores the given list itself; it must be non-null, since most methods call size on it.
     */
    public void setSelectedPaths(ArrayList<String> paths) {
        this.selectedPaths = paths;
    }

    /**
     * Dismisses any dialog, drops the listeners and clears context; the adapter must not bind
     * rows, open dialogs or enter select mode after this.
     */
    public void release() {
        dismissDialog();
        this.dialog = null;

        if (this.selectAllCheckBox != null) {
            this.selectAllCheckBox.setOnClickListener(null);
        }
        this.selectAllClickListener = null;
        this.context = null;
        this.actionModeCallback = null;
    }

    public void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Copies the source before clearing items, so passing the adapter's own vector refills it
     * rather than emptying it. The adapter is not notified here.
     */
    public void setItems(Context context, Vector<RecordedVideoItem> allVideos) {
        Vector<RecordedVideoItem> videos = new Vector<>(allVideos);
        this.items.clear();
        this.items.addAll(videos);
    }

    /* Set Item Count */
    public void updateGroupCounts(Vector<RecordedVideoItem> allVideos) {
        // Walks items in order and writes each run's length onto the first row of that run of
        // equal groupKey. For keys A, A, A, B, B, index 0 gets 3 and index 3 gets 2; other rows
        // keep their old counts. The first iteration writes 1 onto index 0, which the run's end
        // then overwrites. An empty vector makes the final get(0) throw, so deleteSelected only
        // calls this when rows remain.
        String recoredItemTitle = "";
        int i = 0;
        int introRecordedItemPostion = 0;
        int groupCount = 1;

        for (RecordedVideoItem item : allVideos) {
            if (recoredItemTitle.equals(item.groupKey)) {
                groupCount++;
            } else {
                allVideos.get(introRecordedItemPostion).videoCount = groupCount;
                recoredItemTitle = item.groupKey;
                groupCount = 1;
                introRecordedItemPostion = i;
            }
            i++;
        }
        allVideos.get(introRecordedItemPostion).videoCount = groupCount;
    }

    /**
     * Linear scan of selectedPaths, matching ignoring case.
     */
    public boolean isSelected(String path) {
        for (String selectedPath :
                this.selectedPaths) {
            if (selectedPath.equalsIgnoreCase(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first match and returns at once, so the for-each never advances after the
     * vector has changed. Callers must notify the adapter themselves.
     */
    public boolean removeItem(String path) {
        for (RecordedVideoItem item :
                this.items) {
            if (item.key.equalsIgnoreCase(path)) {
                this.items.remove(item);
                return true;
            }
        }
        return false;
    }

}
