/*
 * Builds the dialogs for the game videos history screen: a permission prompt that opens this app's
 * system settings page, a details dialog for one or several selected videos, and a delete
 * confirmation. Selected videos arrive as a list of id strings, and getVideoItemActionMode maps
 * each id back to a VideoItem in the shared Vector. The permission and delete dialogs pass the
 * caller's listener to their buttons, while the details dialog only shows information.
 */
package com.samsung.android.game.gamehome.ui.history.videos;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.widget.ListAdapter;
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
import java.util.List;
import java.util.Map;
import java.util.Vector;

class GameVideosDialog {
    /**
     * Fills the description template with appName, bolds the name and lists the permissions
     * through PermissionListAdapter. The dialog is shown at once and, being non-cancelable, closes
     * only through its two buttons.
     */
    static AlertDialog showRequestPermissions(Context context, String[] permissions, String appName, DialogInterface.OnClickListener onClickListener) {
        String description = String.format(context.getString(R.string.settings_tnc_download_message), appName);

        SpannableStringBuilder spannable = new SpannableStringBuilder(description);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The bold span starts at the first place appName appears in the formatted text and covers
        // appName.length() characters.
        int start = description.indexOf(appName);
        spannable.setSpan(boldSpan, start, start + appName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        RelativeLayout mDetailsLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.permission_dialog_layout, null);
        TextView permissionDescription = (TextView) mDetailsLayout.findViewById(R.id.permission_description);
        permissionDescription.setText(spannable);
        ListView permissionListView = (ListView) mDetailsLayout.findViewById(R.id.permission_list_view);
        permissionListView.setDivider(null);
        permissionListView.setAdapter(new PermissionListAdapter(context, permissions));

        return new AlertDialog.Builder(context)
                .setView(mDetailsLayout)
                .setPositiveButton(R.string.button_settings, (dialog, which) -> {
                    // Asks open system dialogs to close before the settings page is launched.
                    context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // FLAG_ACTIVITY_NEW_TASK lets the settings page start from a Context that may
                    // not be an Activity, and the second flag keeps it out of the recents list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // The package: URI selects this app's own details page in system settings.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        GLog.e("gotoPermission_SettingActivity ActivityNotFoundException!" + e);
                    }
                })
                .setNegativeButton(Resources.getSystem().getIdentifier("cancel", "string", "android"), onClickListener)
                .setCancelable(false)
                .show();
    }

    /**
     * One selected id gives six rows (title, date, size, resolution, length, path), while several
     * ids give a count row and a total size row. The dialog is created but not shown, so the
     * caller must show it.
     */
    static AlertDialog showDetailsDialog(Context context, Vector<VideoItem> items, ArrayList<String> list) {
        List<Map<String, Object>> mDetailsInfoArray = new ArrayList<>();
        // When there is exactly one id and no item matches it, the row list stays empty and the
        // dialog shows only its title and OK button.
        if (list.size() == 1) {
            VideoItem item = getVideoItemActionMode(items, list.get(0));
            if (item != null) {
                HashMap<String, Object> mDetailsInfo = new HashMap<>();
                HashMap<String, Object> mDetailsInfo1 = new HashMap<>();
                HashMap<String, Object> mDetailsInfo2 = new HashMap<>();
                HashMap<String, Object> mDetailsInfo3 = new HashMap<>();
                HashMap<String, Object> mDetailsInfo4 = new HashMap<>();
                HashMap<String, Object> mDetailsInfo5 = new HashMap<>();

                mDetailsInfo.put("detail_name", context.getString(R.string.title));
                mDetailsInfo.put("detail_info", item.fileName);
                mDetailsInfoArray.add(mDetailsInfo);

                mDetailsInfo1.put("detail_name", context.getString(R.string.date));
                mDetailsInfo1.put("detail_info", item.video2_date);
                mDetailsInfoArray.add(mDetailsInfo1);

                mDetailsInfo2.put("detail_name", context.getString(R.string.file_size));
                mDetailsInfo2.put("detail_info", item.dataSize);
                mDetailsInfoArray.add(mDetailsInfo2);

                mDetailsInfo3.put("detail_name", context.getString(R.string.resolution));
                mDetailsInfo3.put("detail_info", item.video1_resolution);
                mDetailsInfoArray.add(mDetailsInfo3);

                mDetailsInfo4.put("detail_name", context.getString(R.string.length));
                mDetailsInfo4.put("detail_info", item.video1_duration);
                mDetailsInfoArray.add(mDetailsInfo4);

                mDetailsInfo5.put("detail_name", context.getString(R.string.file_path));
                // The path row is built as "/" followed by the device label and the item's
                // directoryPath.
                mDetailsInfo5.put("detail_info", "/" + context.getString(R.string.my_device) + item.directoryPath);
                mDetailsInfoArray.add(mDetailsInfo5);
            }
        } else {
            // Sizes are summed in bytes as a long, and ids without a matching item are skipped.
            // For three selected ids of 10 bytes, 20 bytes and an unknown id, the total is 30
            // bytes while the count row still says 3.
            long fileSize = 0L;
            for (int i = 0; i < list.size(); i++) {
                VideoItem item = getVideoItemActionMode(items, list.get(i));
                if (item == null) {
                    continue;
                }
                fileSize += item.byteSize;
            }

            StringBuilder dataSize = new StringBuilder();
            dataSize.setLength(0);
            dataSize.append(FormatUtil.formatFileSize(context, fileSize));

            HashMap<String, Object> mDetailsInfo1 = new HashMap<>();
            HashMap<String, Object> mDetailsInfo2 = new HashMap<>();

            // An empty label lets the selection count stand alone in its row.
            mDetailsInfo1.put("detail_name", "");
            mDetailsInfo1.put("detail_info", String.format(context.getString(R.string.you_selected_videos), list.size()));
            mDetailsInfoArray.add(mDetailsInfo1);

            mDetailsInfo2.put("detail_name", context.getString(R.string.file_size));
            mDetailsInfo2.put("detail_info", dataSize.toString());
            mDetailsInfoArray.add(mDetailsInfo2);
        }

        // SimpleAdapter copies the values under detail_name and detail_info into the two TextViews
        // of each row layout, pairing the keys and ids in the order given.
        ListAdapter adapter = new SimpleAdapter(context, mDetailsInfoArray, R.layout.view_gamevideos_dialog_item,
                new String[]{"detail_name", "detail_info"}, new int[]{R.id.details_item_name, R.id.details_item_info});

        return new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.main_recent_details))
                .setAdapter(adapter, null)
                .setPositiveButton(context.getString(R.string.library_sort_confirm_ok), null)
                .create();
    }

    /**
     * A single selection uses the singular message, while more than one formats the plural message
     * with the count. The caller's listener is attached only to the Delete button, and the dialog
     * is returned without being shown.
     */
    static AlertDialog showDeleteDialog(Context context, ArrayList<String> list, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = (list.size() == 1) ?
                context.getString(R.string.delete_video) :
                String.format(context.getString(R.string.delete_videos), list.size());
        builder.setMessage(message);
        builder.setNegativeButton(R.string.dialog_button_cancel, null);
        builder.setPositiveButton(R.string.delete, onClickListener);
        return builder.create();
    }

    /**
     * Scans the items in order and returns the first one whose video1_id equals the given id
     * ignoring case, so "ABC" matches "abc". It returns null when nothing matches.
     */
    static VideoItem getVideoItemActionMode(Vector<VideoItem> videoItems, String video1_id) {
        for (VideoItem item : videoItems) {
            if (item.video1_id.equalsIgnoreCase(video1_id)) {
                return item;
            }
        }
        return null;
    }
}
