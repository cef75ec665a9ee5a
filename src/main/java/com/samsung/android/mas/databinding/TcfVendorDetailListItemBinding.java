/*
 * Binds a list item layout whose LinearLayout root holds a title TextView and a content TextView.
 * inflateWithParent inflates the layout and passes it to bind, which finds both views or throws an
 * exception naming the missing one.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class TcfVendorDetailListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView contentView;
    public final TextView titleView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TcfVendorDetailListItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached. addView attaches it only when asked, and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.tcf_vendor_detail_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * content_view is looked up before title_view, so a layout missing both views reports
     * content_view. In every case id holds the lookup that failed when the throw is reached.
     */
    public static TcfVendorDetailListItemBinding bind(View rootView) {
        int id;
        id = R.id.content_view;
        TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (contentView != null) {
            id = R.id.title_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                // Throws ClassCastException if the view passed in is not a LinearLayout, even when
                // both children exist.
                return new TcfVendorDetailListItemBinding((LinearLayout) rootView, contentView, titleView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private TcfVendorDetailListItemBinding(LinearLayout rootView, TextView contentView, TextView titleView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.titleView = titleView;
    }
}
