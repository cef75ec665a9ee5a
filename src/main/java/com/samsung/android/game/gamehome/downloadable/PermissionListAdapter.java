/*
 * ListView adapter over an ArrayMap of permission groups, read by index: row n shows the value at
 * index n, so rows follow the map's own order. Both public fields must be set before the list asks
 * for rows; the constructor's argument is ignored.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.content.Context;
import android.content.pm.PermissionGroupInfo;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;

/**
 * The install dialog's list of the permission groups a downloaded APK asks for
 * (StubCheckActivity fills permissionGroups and context): one row a group, its icon and label.
 */
public class PermissionListAdapter extends BaseAdapter {
    public ArrayMap<String, PermissionGroupInfo> permissionGroups;
    public Context context;

    public PermissionListAdapter(int unused) {
    }

    @Override
    public int getCount() {
        // An empty map gives no rows.
        return permissionGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return permissionGroups.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids shift when the map changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and its text and icon are overwritten; a new row is inflated
        // without attaching, because ListView attaches it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.permission_list_item, parent, false);
        // The label and icon are loaded through the PackageManager of the set context.
        PermissionGroupInfo group = permissionGroups.valueAt(position);
        ((TextView) view.findViewById(R.id.permission_text_view)).setText(group.loadLabel(context.getPackageManager()));
        ((ImageView) view.findViewById(R.id.permission_image_view)).setImageDrawable(group.loadIcon(context.getPackageManager()));
        return view;
    }
}
