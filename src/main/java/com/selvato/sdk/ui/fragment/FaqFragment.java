/*
 * FAQ list screen that, after the base loading delay, builds five FaqTitle entries locally, copies
 * them into the shared items list and refreshes FaqAdapter. The adapter is created over that same
 * items list, so refilling the list and calling notifyDataSetChanged is what updates the rows. An
 * empty result switches the state view to state 3 and wires its empty area to onClick.
 */
package com.selvato.sdk.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.app.LApplication;
import com.selvato.sdk.bean.FaqTitle;
import com.selvato.sdk.ui.adapter.FaqAdapter;
import com.selvato.sdk.ui.base.BaseListFragment;

import java.util.ArrayList;

/**
 * Extends the raw BaseListFragment, so items is an untyped list and FaqTitle objects are added
 * without generic checks.
 */
public class FaqFragment extends BaseListFragment {

    public FaqAdapter adapter;

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // titleBar exists at this point because hasHeader returns true.
        setTitle(R.string.faq);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Kept in a field because loadFaqs needs it to notify changes.
        return (adapter = new FaqAdapter(items));
    }

    @Override
    public void loadData() {
        // Added to the base 200 ms post, the list fills about 1200 ms after the view is created.
        LApplication.postDelayed(this::loadFaqs ,1000);
    }

    private void loadFaqs() {
        ArrayList<FaqTitle> data = new ArrayList<>();

        FaqTitle detail = new FaqTitle();
        detail.setId(1001);
        detail.setTitle("固件升级失败怎么办？");

        StringBuilder builder = new StringBuilder();
        builder.append("1.核实网络环境是否稳定，建议使用WLAN无线网络。");
        builder.append("\n");
        builder.append("2.手机有足够的电量（多余50%）");
        builder.append("\n");
        builder.append("3.手机足够的存储空间（至少1GB USB 存储器）");
        builder.append("\n");
        builder.append("4.请再耐心等待或者换个时间段操作升级尝试。可能 和网络稳定性、服务器有关。");
        builder.append("\n");
        builder.append("5.若依然不能通过FOTA升级，建议您在电脑中安装 kies软件，通过与数据线连接后，点击弹出窗口下方的更新。");
        detail.setContent(builder.toString());
        data.add(detail);

        FaqTitle detail1 = new FaqTitle();
        detail1.setId(1002);
        detail1.setTitle("安卓悬浮窗异常消息怎么办？");
        detail1.setContent("待补充...");
        data.add(detail1);

        detail = new FaqTitle();
        detail.setId(1003);
        detail.setTitle("按键或摇杆异常、失灵怎么办？？");
        detail.setContent("待补充...");
        data.add(detail);

        detail = new FaqTitle();
        detail.setId(1004);
        detail.setTitle("如何进行按键校正？");
        detail.setContent("待补充...");
        data.add(detail);

        detail = new FaqTitle();
        detail.setId(1005);
        detail.setTitle("如何自定义按键？");
        detail.setContent("待补充...");
        data.add(detail);

        if (data.isEmpty()) {
            if (stateView != null) {
                stateView.setViewState(3);
                // The local variable shadows the field, so the field is reached through
                // this.stateView.
                View stateView = this.stateView.getStateView(3);
                if (stateView != null) {
                    View emptyView = ViewUtils.findView(stateView, R.id.rlEmpty);
                    if (emptyView != null) {
                        // Clicks on the empty area go to BaseFragment.onClick under the rlEmpty
                        // id.
                        emptyView.setOnClickListener(this);
                    }
                }
            }
        } else {
            showContent();
            // Clear then addAll replaces rather than appends, so a second load does not duplicate
            // the five entries.
            items.clear();
            items.addAll(data);
            // Must follow the change to the list the adapter holds, or the rows keep showing the
            // old contents.
            adapter.notifyDataSetChanged();
        }

    }

    public void showContent() {
        if (stateView != null) {
            stateView.setViewState(0);
        }

        // Requires head_bar in the root view; the lookup result is used without a null check.
        ViewUtils.findView(rootView, R.id.head_bar).setBackgroundResource(R.color.cl_white);
    }
}
