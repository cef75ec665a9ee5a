/*
 * Builds an install-confirmation dialog that shows a description and the permission groups an APK
 * file would need. getPermissionFromApk reads the archive's requested permissions and keeps only
 * the dangerous ones. The adapter maps those permissions to their groups, one entry per group
 * name, and each list row shows the group's label, tinted icon and description. The builder is
 * returned with only the view set, so the caller adds buttons and shows it.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.gamehome.R;

import java.io.File;
import java.util.ArrayList;

public class StubPermissionUtil {

    public static AlertDialog.Builder getAlertDialogBuilderForInstalling(Context context,
                                                                         String description,
                                                                         PackageManager pm,
                                                                         String apkFile) {
        String[] permission;
        RelativeLayout layout;
        TextView descriptionTextView;

        // A null result from a missing or unreadable file still reaches the adapter, whose
        // constructor then ends with no rows, so the dialog shows only the description.
        permission = getPermissionFromApk(pm, apkFile);

        layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.permission_dialog_layout, null);
        descriptionTextView = (TextView) layout.findViewById(R.id.permission_description);
        descriptionTextView.setText(description);
        ListView listView = (ListView) layout.findViewById(R.id.permission_list_view);
        listView.setDivider(null);
        listView.setAdapter(new PermissionWithDescriptionListAdapter(context, permission));
        descriptionTextView.setTextColor(Color.rgb(25, 25, 25));

        // The layout was inflated with no root, so it normally has no parent; the check detaches
        // it if it does, since a view that already has a parent cannot be set into the dialog.
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }

        return new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setView(layout);
    }

    /**
     * Returns null when the file is missing or the archive cannot be read. Otherwise it returns
     * only requested permissions whose base protection level is PROTECTION_DANGEROUS, so
     * levels carrying extra flag bits are matched too.
     */
    public static String[] getPermissionFromApk(PackageManager pm, @NonNull String apkFile) {
        File apk = new File(apkFile);
        ArrayList<String> returnPermissions = new ArrayList<>();

        if (apk.exists()) {
            try {
                // getPackageArchiveInfo gives null for an archive it cannot parse, and
                // requestedPermissions is null when the APK requests none; either case makes the
                // loop throw, which the outer catch turns into a null return rather than an empty
                // array.
                PackageInfo pki = pm.getPackageArchiveInfo(apkFile, PackageManager.GET_PERMISSIONS);
                for (String permission : pki.requestedPermissions) {
                    try {
                        // Lookups use the permissions known on this device; a permission it does
                        // not know is logged and skipped, and the scan goes on.
                        PermissionInfo pi = pm.getPermissionInfo(permission, 0);
                        if ((pi.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                                == PermissionInfo.PROTECTION_DANGEROUS) {
                            returnPermissions.add(permission);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
        return returnPermissions.toArray(new String[0]);
    }

    public static class PermissionWithDescriptionListAdapter extends BaseAdapter{
        private Context mContext;
        /**
         * Keyed by group name, so each group appears once. Rows are read by index, so their order
         * is ArrayMap's index order, not the order of the input permissions.
         */
        private ArrayMap<String, PermissionGroupInfo> mGroupMap = new ArrayMap<>();

        public PermissionWithDescriptionListAdapter(Context context, String[] permissions) {
            mContext = context;
            PackageManager pm = mContext.getPackageManager();

            try {
                // A null array throws here and is caught below, leaving the map empty and
                // getCount() at zero.
                for (String permission : permissions) {
                    PermissionInfo pi;
                    PermissionGroupInfo group = null;

                    try {
                        pi = pm.getPermissionInfo(permission, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("", "PermissionListAdapter createView : " + e.toString());
                        continue;
                    }

                    // A permission with no group, or whose group cannot be found, adds no row; for
                    // example, two dangerous permissions in the same group give a single row.
                    if (pi.group != null) {
                        try {
                            group = pm.getPermissionGroupInfo(pi.group, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("", "PermissionListAdapter createView : " + e.toString());
                        }
                    }

                    if (group != null && mGroupMap.get(group.name) == null) {
                        mGroupMap.put(group.name, group);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return mGroupMap.size();
        }

        @Override
        public Object getItem(int position) {
            return mGroupMap.valueAt(position);
        }

        @Override
        public long getItemId(int position) {
            // There are no stable ids; the id is simply the row index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            // The three child views are looked up once per newly inflated row and kept in its tag.
            // A recycled row reuses them, so every row passed back must come from this same
            // layout.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.permission_list_item_for_description, null);
                viewHolder = new ViewHolder();
                viewHolder.permissionIcon = (ImageView) convertView.findViewById(R.id.permission_image_view);
                viewHolder.permissionName = (TextView) convertView.findViewById(R.id.permission_text_view);
                viewHolder.permissionDescription = (TextView) convertView.findViewById(R.id.permission_text_view_description);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            PackageManager pm = mContext.getPackageManager();
            viewHolder.permissionName.setText(mGroupMap.valueAt(position).loadLabel(pm));
            int icon = mGroupMap.valueAt(position).icon;
            // The group's icon resource id and the theme's colorAccent attribute are passed to
            // ResourceUtil.applyTint.
            Drawable tintedIcon = ResourceUtil.applyTint(mContext, icon, android.R.attr.colorAccent);
            viewHolder.permissionIcon.setImageDrawable(tintedIcon);
            viewHolder.permissionDescription.setText(mGroupMap.valueAt(position).loadDescription(pm));

            return convertView;
        }

    }

    /**
     * Holds the looked-up child views of one row and is stored as that row view's tag.
     */
    static class ViewHolder {
        ImageView permissionIcon;
        TextView permissionName;
        TextView permissionDescription;
    }
}
