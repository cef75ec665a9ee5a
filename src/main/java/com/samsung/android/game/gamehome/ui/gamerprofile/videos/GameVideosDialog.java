/*
 * Builds three AlertDialogs for a game video list: a permission request that can open this app's
 * system settings page, a details view for the selected videos, and a delete confirmation.
 * Selected videos arrive as id strings, and getVideoItemActionMode resolves each id against the
 * Vector of VideoItem. showRequestPermissions displays its dialog at once, while showDetailsDialog
 * and showDeleteDialog only create theirs and leave show() to the caller. Cancel and delete
 * presses are handed to listeners that the caller supplies.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.videos;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.util.FormatUtil;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil.PermissionListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class GameVideosDialog {
    /**
     * Each row map uses these two keys, and the SimpleAdapter's "from" array names them, so each
     * row binds to its two TextViews.
     */
    private static final String KEY_DETAIL_NAME = "detail_name";
    private static final String KEY_DETAIL_INFO = "detail_info";

    static AlertDialog showRequestPermissions(Context context, String[] permissions, String permissionname, DialogInterface.OnClickListener click) {
        final String tnc = context.getString(R.string.settings_tnc_download_message);
        final String tncText = String.format(tnc, permissionname);
        SpannableStringBuilder string = new SpannableStringBuilder(tncText);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // indexOf takes the first occurrence of the name, so the bold span goes on the earliest
        // match; with text "Allow Storage access" and name "Storage", the span covers 6 to 13.
        int index = tncText.indexOf(permissionname);
        string.setSpan(boldSpan, index, index + permissionname.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout layoutView = (RelativeLayout) inflater.inflate(R.layout.permission_dialog_layout, null);

        TextView textView = (TextView) layoutView.findViewById(R.id.permission_description);
        textView.setText(string);

        ListView listView = (ListView) layoutView.findViewById(R.id.permission_list_view);
        // A null divider removes the separator lines between permission rows.
        listView.setDivider(null);
        PermissionListAdapter adapter = new PermissionListAdapter(context, permissions);
        listView.setAdapter(adapter);

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(layoutView)
                .setPositiveButton(R.string.button_settings, (dialog, whichButton) -> {
                    // Closes open system dialogs before the settings screen is launched.
                    final Intent closeIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    context.sendBroadcast(closeIntent);
                    // The "package:" URI selects this app's own details page; NEW_TASK lets a
                    // non-Activity context start it, and EXCLUDE_FROM_RECENTS keeps that screen
                    // out of the recents list.
                    final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));

                    // If no settings activity exists, the failure is only logged.
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException execption) {
                        GLog.e("gotoPermission_SettingActivity ActivityNotFoundException!" + execption);
                    }
                })
                .setNegativeButton(Resources.getSystem().getIdentifier("cancel", "string", "android"), click)
                .setCancelable(false)
                .show();

        return alertDialog;
    }

    /**
     * Exactly one selected id gives six rows describing that video, or no rows if the id is not
     * found; any other count, zero included, gives a count row and a total size row.
     */
    static AlertDialog showDetailsDialog(Context context, Vector<VideoItem> videoItems, ArrayList<String> mSelectedVideos) {
        HashMap<String, String> mItemMap;

        ArrayList<HashMap<String, String>> mList = new ArrayList<>();
        StringBuilder mTotalSelectMemory = new StringBuilder();
        String mSelectedVideoID;
        long mTotalSelectSizeLong = 0;

        if (mSelectedVideos.size() == 1) {
            mSelectedVideoID = mSelectedVideos.get(0);
            VideoItem whole_item = getVideoItemActionMode(videoItems, mSelectedVideoID);
            if (whole_item != null) {
                mItemMap = new HashMap<>();
                mItemMap.put(KEY_DETAIL_NAME, context.getString(R.string.title));
                mItemMap.put(KEY_DETAIL_INFO, whole_item.fileName);
                mList.add(mItemMap);

                mItemMap = new HashMap<>();
                mItemMap.put(KEY_DETAIL_NAME, context.getString(R.string.date));
                mItemMap.put(KEY_DETAIL_INFO, whole_item.video2_date);
                mList.add(mItemMap);

                mItemMap = new HashMap<>();
                mItemMap.put(KEY_DETAIL_NAME, context.getString(R.string.file_size));
                mItemMap.put(KEY_DETAIL_INFO, whole_item.dataSize );
                mList.add(mItemMap);

                mItemMap = new HashMap<>();
                mItemMap.put(KEY_DETAIL_NAME, context.getString(R.string.resolution));
                mItemMap.put(KEY_DETAIL_INFO, whole_item.video1_resolution);
                mList.add(mItemMap);

                mItemMap = new HashMap<>();
                mItemMap.put(KEY_DETAIL_NAME, context.getString(R.string.length));
                mItemMap.put(KEY_DETAIL_INFO, whole_item.video1_duration);
                mList.add(mItemMap);

                mItemMap = new HashMap<>();
                mItemMap.put(KEY_DETAIL_NAME, context.getString(R.string.file_path));
                // Prefixes "/" and the localized device name to the directory; with "Phone" and
                // "/DCIM" the row reads "/Phone/DCIM".
                mItemMap.put(KEY_DETAIL_INFO, "/" + context.getString(R.string.my_device) + whole_item.directoryPath);
                mList.add(mItemMap);
            }
        } else {
            // Adds up byteSize for each id that resolves; unknown ids add nothing but still count
            // toward the selection number below, so A at 1000 bytes, B at 2500 and an unknown C
            // show 3500 bytes for 3 videos.
            for (int i = 0; i < mSelectedVideos.size(); i++) {
                mSelectedVideoID = mSelectedVideos.get(i);
                VideoItem whole_item = getVideoItemActionMode(videoItems, mSelectedVideoID);
                if (whole_item != null)
                    mTotalSelectSizeLong += whole_item.byteSize;
            }
            mTotalSelectMemory.setLength(0);
            mTotalSelectMemory.append(FormatUtil.formatFileSize(context, mTotalSelectSizeLong));

            mItemMap = new HashMap<>();
            // The empty name leaves the row showing only the selection count.
            mItemMap.put(KEY_DETAIL_NAME, "");
            mItemMap.put(KEY_DETAIL_INFO, String.format(context.getString(R.string.you_selected_videos), mSelectedVideos.size()));
            mList.add(mItemMap);

            mItemMap = new HashMap<>();
            mItemMap.put(KEY_DETAIL_NAME, context.getString(R.string.file_size));
            mItemMap.put(KEY_DETAIL_INFO, mTotalSelectMemory.toString());
            mList.add(mItemMap);
        }

        // Each row's two keys map in order onto details_item_name and details_item_info in
        // view_gamevideos_dialog_item.
        SimpleAdapter adapter = new SimpleAdapter(context, mList, R.layout.view_gamevideos_dialog_item,
                new String[]{KEY_DETAIL_NAME, KEY_DETAIL_INFO},
                new int[]{R.id.details_item_name, R.id.details_item_info});

        return new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.main_recent_details))
                .setAdapter(adapter, null)
                .setPositiveButton(context.getString(R.string.library_sort_confirm_ok), null)
                .create();
    }

    static AlertDialog showDeleteDialog(Context context, ArrayList<String> mSelectedVideos, DialogInterface.OnClickListener click) {
        final int mSelectedMemberCount = mSelectedVideos.size();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A count of 1 uses the singular message; any other count, 0 included, fills the plural
        // format, so 3 gives delete_videos formatted with 3.
        String message = mSelectedMemberCount == 1 ?
                context.getString(R.string.delete_video) :
                String.format(
                        context.getString(R.string.delete_videos),
                        mSelectedMemberCount);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.dialog_button_cancel, null);
        // The deletion itself runs in the caller's listener, while cancel has none and only
        // dismisses.
        builder.setPositiveButton(R.string.delete, click);
        return builder.create();
    }

    /**
     * Linear scan in which the first id equal to the selected one, ignoring case, wins; returns
     * null for an empty Vector or no match. Every item's video1_id must be non-null, and a null
     * selectedVideoID simply never matches.
     */
    static VideoItem getVideoItemActionMode (Vector<VideoItem> videoItems, String selectedVideoID)  {
        for(VideoItem item : videoItems) {
            if(item.video1_id.equalsIgnoreCase(selectedVideoID)) {
                return item;
            }
        }
        return null;
    }
}
