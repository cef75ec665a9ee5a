/*
 * Feeds a list view with one row per privacy protocol, showing its text and a selected or
 * unselected icon. Selection state lives on each Protocol object, so getView reads it at bind time
 * and allSelected scans the same objects.
 */
package com.samsung.guide.privacy.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.interfaces.bean.UserPrivacyProtocolBean;
import com.samsung.ui.util.ResourceHelper;

import java.util.List;

public class ProtocolListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserPrivacyProtocolBean.Protocol> protocols;
    private final LayoutInflater inflater;

    public ProtocolListAdapter(Context context, List<UserPrivacyProtocolBean.Protocol> protocols) {
        this.context = context;
        this.protocols = protocols;
        inflater = LayoutInflater.from(context);
    }

    public UserPrivacyProtocolBean.Protocol getProtocol(int position) {
        return protocols.get(position);
    }

    /**
     * Returns true for a null or empty list, since no item is unselected; otherwise returns false
     * at the first unselected protocol.
     */
    public boolean allSelected() {
        if (protocols != null && protocols.size() > 0) {
            for (UserPrivacyProtocolBean.Protocol protocol : protocols) {
                if (!protocol.isSelected()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return null == protocols ? 0 : protocols.size();
    }

    @Override
    public Object getItem(int position) {
        return getProtocol(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position, not the protocol, if
        // the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and attaches its ViewHolder as the tag only when no recycled view is
        // offered; recycled rows reuse the stored holder and skip the view lookups.
        if (null == convertView) {
            convertView = inflater.inflate(ResourceHelper.getLayoutId(context,"ipay_protocol_list_item"), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserPrivacyProtocolBean.Protocol protocol = getProtocol(position);
        holder.contentView.setText(protocol.getContent());
        // Both branches set the icon because a recycled row may still show the state of the
        // protocol it held before.
        if (protocol.isSelected()) {
            holder.iconView.setImageDrawable(ResourceHelper.getDrawable(context,"ipay_protocol_yes"));
        } else {
            holder.iconView.setImageDrawable(ResourceHelper.getDrawable(context,"ipay_protocol_no"));
        }
        return convertView;
    }

    /**
     * Non-static so it can use the outer adapter's context to resolve view ids.
     */
    class ViewHolder {
        TextView contentView;
        ImageView iconView;
        public ViewHolder(View convertView) {
            contentView = (TextView) convertView.findViewById(ResourceHelper.getId(context,"tv_protocol"));
            iconView = (ImageView) convertView.findViewById(ResourceHelper.getId(context,"img_protocol"));
        }
    }
}
