/*
 * Builds an install-confirmation dialog listing the dangerous permissions an APK file requests,
 * grouped by permission group. getPermissionFromApk reads the archive's requested permissions and
 * keeps the dangerous ones. getAlertDialogBuilderForInstalling inflates the dialog layout, sets
 * the message and hands that array to PermissionWithDescriptionListAdapter, which collapses it
 * into one row per group with label, tinted icon and description. The caller receives a builder
 * with only the view and theme set.
 */
package com.sec.game.gamecast.common.stub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.Color;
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

import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.utility.ThemeUtil;

import java.io.File;
import java.util.ArrayList;

public class StubPermissionUtil {
    
    /**
     * Returns the requested permissions whose base protection level is dangerous, in manifest
     * order, and skips permissions unknown to this device. It returns null when the archive cannot
     * be parsed or declares no permissions, because a null PackageInfo or requestedPermissions
     * array throws inside the try.
     */
    public static String[] getPermissionFromApk(PackageManager pm, String apkFilePath) {
        String[] ss = null;
        File file = new File(apkFilePath);
        ArrayList<String> retList = new ArrayList<String>();
        if (file != null) {
            try {
                PackageInfo pi = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_PERMISSIONS);
                for (String permission : pi.requestedPermissions) {
                    try {
                        // The base protection level is compared, so dangerous levels with flag
                        // bits are kept too.
                        if ((pm.getPermissionInfo(permission, 0).protectionLevel
                                & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                            retList.add(permission);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return ss;
            }
            // Reached only after a successful parse, so callers get an empty array, not null, when
            // nothing dangerous is requested.
            ss = retList.toArray(new String[0]);
        }
        return ss;
    }
    
    public static AlertDialog.Builder getAlertDialogBuilderForInstalling(Context context,
            String msgText, PackageManager pm, String apkFilePath) {
        // May be null; the adapter's loop then throws NullPointerException, which its constructor
        // catches, leaving an empty list.
        String[] deniedPermissions = getPermissionFromApk(pm, apkFilePath);
        RelativeLayout layout1 = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.permission_dialog_layout, null);
        TextView msg = (TextView) layout1.findViewById(R.id.permission_description);
        msg.setText(msgText);
        ListView listView = (ListView) layout1.findViewById(R.id.permission_list_view);
        listView.setDivider(null);
        listView.setAdapter(new PermissionWithDescriptionListAdapter(context, deniedPermissions));
        msg.setTextColor(Color.rgb(25, 25, 25));

        // A view can have only one parent, so the layout is detached before setView; inflated with
        // a null root, it normally has none.
        if (layout1.getParent() != null) {
            ((ViewGroup)layout1.getParent()).removeView(layout1);
        }
        // Only the view and a light device-default theme are set; buttons and showing the dialog
        // are left to the caller.
        return new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setView(layout1);
    }
    
    /**
     * Shows one row per permission group, not per permission. Two permissions in the same group
     * yield one row, and a permission with no group or an unresolvable group yields none.
     */
    public static class PermissionWithDescriptionListAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Keyed by group name. Row positions follow ArrayMap's index order, which sorts by key
         * hash, not by the order in which permissions arrive.
         */
        private ArrayMap<String, PermissionGroupInfo> mGroupMap = new ArrayMap<String, PermissionGroupInfo>();
        
        public PermissionWithDescriptionListAdapter(Context context, String[] permissionList) {
            this.mContext = context;
            PackageManager pkgMgr = mContext.getPackageManager();
            try {
                for (String permission : permissionList) {
                    PermissionInfo permInfo = null;
                    try {
                        permInfo = pkgMgr.getPermissionInfo(permission, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("", "PermissionListAdapter getView : " + e.toString());
                        // A permission unknown to the device is skipped.
                        continue;
                    }
    
    
                    PermissionGroupInfo groupInfo = null;
                    if (permInfo.group != null) {
                        try {
                            groupInfo = pkgMgr.getPermissionGroupInfo(permInfo.group, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("", "PermissionListAdapter getView : " + e.toString());
                        }
                    }
                    // The get check keeps the first PermissionGroupInfo seen for each group name.
                    if (groupInfo != null && mGroupMap.get(groupInfo.name) == null) {
                        mGroupMap.put(groupInfo.name, groupInfo);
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
            // Positions double as ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse the holder stored in their tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.permission_list_item_for_description, null);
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
            // The group's icon resource is tinted with the theme's colorAccent before display.
            viewHolder.permissionIcon.setImageDrawable(ThemeUtil.applyTint(mContext, mGroupMap.valueAt(position).icon, android.R.attr.colorAccent));
            viewHolder.permissionDescription.setText(mGroupMap.valueAt(position).loadDescription(pm));
            return convertView;

        }
        
    }
    
    /**
     * Holds one row's three views and is stored as that row's tag.
     */
    static class ViewHolder {
        ImageView permissionIcon;
        TextView permissionName;
        TextView permissionDescription;
    }
    
}
