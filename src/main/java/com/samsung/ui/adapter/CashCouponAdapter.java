/*
 * Binds a list of cash-coupon records to selectable list rows. Each row shows a balance,
 * description texts, a selection check box and an optional expandable panel listing the apps a
 * coupon is limited to. A record's showStatus decides whether its row is only an empty-list
 * placeholder, a coupon followed by a footer that opens a web page of other coupons, or a plain
 * coupon. Selection lives in selectedPosition and expansion lives in each record's
 * isLimitContentShow. Both take effect only on the next rebind, so changes to them go through
 * notifyDataSetChanged. Loading the app range is asynchronous: a row's toggle asks SdkMainAloneFun
 * for it, and AppRangeCallback writes the result back into the record.
 */
package com.samsung.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.callback.IQueryAppsCallback;
import com.samsung.interfaces.network.protocol.schemas.CashCouponSchema;
import com.samsung.interfaces.network.protocol.schemas.DescSchema;
import com.samsung.interfaces.network.protocol.schemas.MarketPaytypeSchema;
import com.samsung.refreshtoload.OnChildItemClickListener;
import com.samsung.sdk.main.SdkMainAloneFun;
import com.samsung.sdk.main.WebActivity;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.utils.Analytics;
import com.samsung.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

// 现金券adapter
public class CashCouponAdapter extends BaseAdapter {
    /**
     * Backing list. The adapter reads these records and also changes them in place
     * (isLimitContentShow, descSchema). It must be non-null whenever the list asks for its count.
     */
    private List<CashCouponSchema> coupons;
    private Activity activity;
    /**
     * -1 means no row is checked. Any other value checks only the row at that index.
     */
    private int selectedPosition = -1;// 选中的位置
    /**
     * Page address handed to WebActivity when the footer's show-more text is tapped. It is read at
     * tap time, so setting it after binding still takes effect.
     */
    private String url;
    /**
     * Receives taps on whole rows. Row taps are forwarded only while this is non-null.
     */
    private OnChildItemClickListener childItemClickListener;

    /**
     * Unchecks every row and rebinds at once, so the change shows immediately.
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Does not rebind, so the caller must call notifyDataSetChanged for the check box to move.
     * Pass -1 to select nothing.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        childItemClickListener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Replaces the backing list without refreshing, so callers must notify the adapter afterwards.
     */
    public void setCoupons(List<CashCouponSchema> coupons) {
        this.coupons = coupons;
    }

    public CashCouponAdapter(Activity context, List<CashCouponSchema> coupons) {
        this.activity = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they do not stay with a record when the list changes.
        return position;
    }

    /**
     * Holder of the row currently being bound, reassigned on each getView call. The click
     * listeners created below do not read it.
     */
    CashCouponViewHolder holder = null;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A new row is inflated and its views are looked up once, then cached in the tag. Recycled
        // rows therefore skip the findViewById calls.
        if (convertView == null) {
            holder = new CashCouponAdapter.CashCouponViewHolder();

            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(ResourceHelper.getLayoutId(activity, "ipay_ui_cash_coupon_item"), parent, false);
            holder.balanceView = (TextView) convertView.findViewById(ResourceHelper.getId(activity, "tv_cash_coupon_balance"));
            holder.resourceView = (TextView) convertView.findViewById(ResourceHelper.getId(activity, "tv_cash_coupon_resource"));
            holder.amountView = (TextView) convertView.findViewById(ResourceHelper.getId(activity, "tv_cash_coupon_amount"));
            holder.expiredView = (TextView) convertView.findViewById(ResourceHelper.getId(activity, "tv_cash_coupon_expairet"));
            holder.rangeView = (TextView) convertView.findViewById(ResourceHelper.getId(activity, "tv_cash_coupon_range"));
            holder.showAppView = (TextView) convertView.findViewById(ResourceHelper.getId(activity, "tv_to_show_app"));
            holder.checkBox = (CheckBox) convertView.findViewById(ResourceHelper.getId(activity, "cbx_cash_coupon"));
            holder.emptyView = (View) convertView.findViewById(ResourceHelper.getId(activity, "list_empty"));
            holder.noMoreView = (View) convertView.findViewById(ResourceHelper.getId(activity, "list_no_more"));
            // The show-more text is looked up inside the no-more footer rather than in the whole
            // row.
            holder.showMoreView = (TextView) holder.noMoreView.findViewById(ResourceHelper.getId(activity, "tv_nomore_show_more"));
            holder.showAppAllLayout = (FrameLayout) convertView.findViewById(ResourceHelper.getId(activity, "ll_show_app_all"));
            holder.showAppAllText = (TextView) convertView.findViewById(ResourceHelper.getId(activity, "tv_show_app_all"));

            holder.amountShowLayout = (LinearLayout) convertView.findViewById(ResourceHelper.getId(activity, "ll_amount_show"));
            holder.listItemLayout = (RelativeLayout) convertView.findViewById(ResourceHelper.getId(activity, "rl_list_view_item"));
            holder.consumeCountView = (TextView) convertView.findViewById(ResourceHelper.getId(activity, "tv_cash_coupon_consume_count"));
            holder.enabledAmountView = (TextView) convertView.findViewById(ResourceHelper.getId(activity, "tv_cash_coupon_enabled_amount"));

            convertView.setTag(holder);
        } else {
            holder = (CashCouponViewHolder) convertView.getTag();
        }
        CashCouponSchema couponSchema = coupons.get(position);

        // showStatus 1 turns the row into a placeholder. Only the empty view is shown, with a
        // message built from the configured cash-coupon name, and the coupon body and footer are
        // hidden.
        if (couponSchema.showStatus == 1) {
            holder.emptyView.setVisibility(View.VISIBLE);
            TextView tevNomoreEmpty = (TextView) holder.emptyView.findViewById(ResourceHelper.getId(activity, "tv_nomore_empty"));
            tevNomoreEmpty.setText("没有更多" + com.samsung.interfaces.bean.PayConfigHelper.getInstance().getCashCoupon() + "了");
            holder.noMoreView.setVisibility(View.GONE);
            holder.listItemLayout.setVisibility(View.GONE);
        } else {
            holder.listItemLayout.setVisibility(View.VISIBLE);
            // showStatus 2 keeps the coupon body visible and shows the footer below it, inviting
            // the user to see other coupons. The footer itself has its click handler cleared; only
            // its show-more text reacts to taps.
            if (couponSchema.showStatus == 2) {
                holder.noMoreView.setVisibility(View.VISIBLE);
                TextView tvNomoreEmpty = (TextView) holder.noMoreView.findViewById(ResourceHelper.getId(activity, "tv_nomore_empty"));
                tvNomoreEmpty.setText("没有更多" + com.samsung.interfaces.bean.PayConfigHelper.getInstance().getCashCoupon() + "了,查看");
                tvNomoreEmpty = (TextView) holder.noMoreView.findViewById(ResourceHelper.getId(activity, "tv_nomore_show_more"));
                tvNomoreEmpty.setText("其它" + com.samsung.interfaces.bean.PayConfigHelper.getInstance().getCashCoupon());
                holder.noMoreView.setOnClickListener(null);
            } else {
                holder.noMoreView.setVisibility(View.GONE);
            }
            holder.emptyView.setVisibility(View.GONE);
            DescSchema descSchema = couponSchema.descSchema;
            // Each text below is written only when it is non-empty. An empty or missing value
            // leaves the view's current text in place.
            if (descSchema != null) {
                String range = descSchema.cash_coupon_range;
                String expaire = descSchema.cash_coupon_expired;
                String source = descSchema.cash_coupon_source;
                String amountStr = descSchema.cash_coupon_amount;
                String cash_app_range = descSchema.cash_app_range;
                String cash_coupon_consume_count = descSchema.cash_coupon_consume_count;
                String cash_coupon_enabled_amount = descSchema.cash_coupon_enabled_amount;
                if (!TextUtils.isEmpty(expaire)) {
                    holder.expiredView.setText(expaire);
                }
                if (!TextUtils.isEmpty(source)) {
                    holder.resourceView.setText(source);
                }
                if (!TextUtils.isEmpty(amountStr)) {
                    holder.amountView.setText(amountStr);
                }
                // The consume-count value may carry two parts separated by a comma. "A,B" puts A
                // in the range view and shows B in the count view, while "A" alone goes to the
                // range view and the count view is hidden.
                if (!TextUtils.isEmpty(cash_coupon_consume_count)) {
                    String[] split = cash_coupon_consume_count.split(",");
                    if (split == null || split.length < 2) {
                        holder.rangeView.setText(cash_coupon_consume_count);
                        holder.consumeCountView.setVisibility(View.GONE);
                    } else {
                        holder.rangeView.setText(split[0]);
                        holder.consumeCountView.setText(split[1]);
                        holder.consumeCountView.setVisibility(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(cash_coupon_enabled_amount)) {
                    holder.enabledAmountView.setText(cash_coupon_enabled_amount);
                }
                // The app panel opens only when the record is flagged as expanded and its range
                // text has been loaded. The arrow points up when the panel is open and down
                // otherwise.
                if (couponSchema.isLimitContentShow) {
                    if (!TextUtils.isEmpty(cash_app_range)) {
                        holder.showAppAllLayout.setVisibility(View.VISIBLE);
                        holder.showAppAllText.setVisibility(View.VISIBLE);
                        holder.showAppAllText.setText(cash_app_range);

                        Drawable drawable = activity.getResources().getDrawable(ResourceHelper.getDrawableId(activity, "ipay_up_arrow"));
                        // setCompoundDrawables draws with the drawable's existing bounds, so the
                        // bounds are first set to its minimum size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.showAppView.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        holder.showAppAllLayout.setVisibility(View.GONE);
                        holder.showAppAllText.setVisibility(View.GONE);

                        Drawable drawable = activity.getResources().getDrawable(ResourceHelper.getDrawableId(activity, "ipay_down_arrow"));
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.showAppView.setCompoundDrawables(null, null, drawable, null);
                    }
                } else {
                    holder.showAppAllLayout.setVisibility(View.GONE);
                    holder.showAppAllText.setVisibility(View.GONE);

                    Drawable drawable = activity.getResources().getDrawable(ResourceHelper.getDrawableId(activity, "ipay_down_arrow"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.showAppView.setCompoundDrawables(null, null, drawable, null);
                }
            }

            // The check box is driven only by selectedPosition, so every rebind resets it from
            // that field.
            if (selectedPosition == position) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // Only limit 2 shows the toggle for the app list. Limit 1 and any other value hide it.
            if (couponSchema.limit != 1) {
                if (couponSchema.limit == 2) {
                    holder.showAppView.setVisibility(View.VISIBLE);
                    holder.showAppView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The listener reads the record through coupons.get(position) at tap
                            // time. A tap on an expanded row collapses it. On a collapsed row it
                            // expands at once if the range text is already present; otherwise it
                            // requests the text first.
                            if (coupons.get(position).isLimitContentShow) {
                                coupons.get(position).isLimitContentShow = false;
                            } else {
                                if (coupons.get(position).descSchema == null
                                        || TextUtils.isEmpty(coupons.get(position).descSchema.cash_app_range)) {
                                    // The request sends the coupon id and the id of the current
                                    // market pay type, or 0 when there is none. AppRangeCallback
                                    // expands the row once the text arrives.
                                    long cash_coupon_id = couponSchema.id;
                                    int paytType_id = 0;
                                    MarketPaytypeSchema schema = CashierPricing.getInstance().getMarketSchema();
                                    if (schema != null) {
                                        paytType_id = schema.id;
                                    }
                                    SdkMainAloneFun.getInstance().startShowRuleInfo(activity, cash_coupon_id, paytType_id,
                                            new AppRangeCallback(position));

                                    // Returns without rebinding because nothing has changed yet;
                                    // the callback triggers the refresh.
                                    return;
                                } else {
                                    coupons.get(position).isLimitContentShow = true;
                                }
                            }
                            // Rebinding all rows applies the new expansion state and arrow.
                            CashCouponAdapter.this.notifyDataSetChanged();
                        }

                    });
                } else {
                    holder.showAppView.setVisibility(View.GONE);
                }
            } else {
                holder.showAppView.setVisibility(View.GONE);
            }

            // blance is in hundredths. setScale(2) always gives two fraction digits, so the split
            // yields a whole part and a fraction part. For example, 1234 becomes 12.34, shown as
            // 12 with a smaller 34, and 500 becomes 5.00.
            BigDecimal b1 = new BigDecimal(couponSchema.blance);
            BigDecimal b2 = new BigDecimal(100);
            String[] s = b1.divide(b2).setScale(2).toString().split("\\.");
            holder.balanceView.setText(Html.fromHtml(s[0] + ".<small>" + s[1] + "</small>"));
            // status picks the balance background and whether the check box takes taps. 0 uses the
            // disabled background and is not tappable, 1 is normal but not tappable, and 2 is
            // normal and tappable. Other values leave the row's previous state.
            if (couponSchema.status == 0) {
                holder.amountShowLayout.setBackgroundResource(ResourceHelper.getDrawableId(activity, "ipay_cash_coupon_balance_bg_disable"));
                holder.checkBox.setClickable(false);
            } else if (couponSchema.status == 1) {
                holder.amountShowLayout.setBackgroundResource(ResourceHelper.getDrawableId(activity, "ipay_cash_coupon_balance_bg"));
                holder.checkBox.setClickable(false);
            } else if (couponSchema.status == 2) {
                holder.amountShowLayout.setBackgroundResource(ResourceHelper.getDrawableId(activity, "ipay_cash_coupon_balance_bg"));
                holder.checkBox.setClickable(true);
            }
        }

        // Set on every bound row, but the text is visible only while the footer is, that is for
        // showStatus 2. A tap logs an analytics event and opens WebActivity with the stored url
        // and a title naming the user's cash coupons.
        holder.showMoreView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Analytics.onEvent("cashier_click_checkall");
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("PARAM_TITLE", "我的" + com.samsung.interfaces.bean.PayConfigHelper.getInstance().getCashCoupon());
                intent.putExtra("PARAM_URL", url);
                activity.startActivity(intent);

            }
        });

        // Copied to a final local so the anonymous listener can pass the row view on.
        final View parentView = convertView;
        // The whole row forwards taps to childItemClickListener with id 0. parent is cast to
        // AdapterView, so this adapter must be attached to one, such as a ListView.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 触发item点击事件
                if (childItemClickListener != null) {
                    childItemClickListener.onChildItemClick((AdapterView<?>) parent, parentView, position, 0);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches a row's looked-up views. One instance is stored in the tag of each inflated row.
     */
    private static class CashCouponViewHolder {
        TextView balanceView;
        TextView resourceView;
        TextView amountView;
        TextView expiredView;
        TextView rangeView;
        TextView consumeCountView;
        TextView enabledAmountView;
        CheckBox checkBox;
        TextView showAppView;
        View emptyView;
        View noMoreView;
        TextView showMoreView;
        LinearLayout amountShowLayout;
        RelativeLayout listItemLayout;
        FrameLayout showAppAllLayout;
        public TextView showAppAllText;
    }

    /**
     * Completes an app-range request for the row at position. The position is an index into the
     * coupons list as it stands when the callback runs.
     */
    class AppRangeCallback implements IQueryAppsCallback {
        int position;

        public AppRangeCallback(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(String str) {
            // Stores the fetched range and expands the row. The refresh then shows it with the up
            // arrow. A coupon that came without a description gets one to hold the range.
            if (coupons.get(position).descSchema == null) {
                coupons.get(position).descSchema = new DescSchema();
            }
            coupons.get(position).descSchema.cash_app_range = str;
            coupons.get(position).isLimitContentShow = true;
            CashCouponAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onFaild(String reason) {
            // On failure the row stays collapsed and the reason is shown in a centered toast.
            ToastUtils.showCentered(activity, "查询应用失败：" + reason);
        }

    }
}
