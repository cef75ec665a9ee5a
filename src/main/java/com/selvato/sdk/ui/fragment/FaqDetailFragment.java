/*
 * Shows one FAQ entry under a header titled faq_detail, with a title, a body text and two rating
 * buttons. After the base loading step, loadData waits another 1000 ms. loadDetail then fills the
 * views from a locally built FaqDetail, switches the state view to state 0 and whitens the header
 * bar. Finally it selects one of the two buttons.
 */
package com.selvato.sdk.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.app.LApplication;
import com.selvato.sdk.bean.FaqDetail;
import com.selvato.sdk.ui.base.BaseFragment;

public class FaqDetailFragment extends BaseFragment {

    public ImageView notHelpfulButton;
    public ImageView helpfulButton;
    public TextView titleView;
    public TextView contentView;

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments the hosting activity is finished; this runs from
        // BaseFragment.onCreate, where getActivity is set.
        if (bundle == null) {
            getActivity().finish();
            return;
        }

        bundle.getInt("faq_id");
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_faq_detail;
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public void initViews(View rootView) {
        // Takes effect because hasHeader returns true, so the base class has created titleBar
        // before initViews.
        setTitle(R.string.faq_detail);

        titleView = ViewUtils.findView(this.rootView,R.id.tvFaqTitle) ;
        contentView = ViewUtils.findView(this.rootView,R.id.tvFaqContent) ;

        notHelpfulButton = (ImageView) ViewUtils.findViewAttachOnclick(this.rootView,R.id.btn_not_help,(View.OnClickListener)this);
        helpfulButton = (ImageView) ViewUtils.findViewAttachOnclick(this.rootView,R.id.btn_helpful,(View.OnClickListener)this);
    }

    @Override
    public void loadData() {
        // Added to the base 200 ms post, the detail appears about 1200 ms after the view is
        // created.
        LApplication.postDelayed(this::loadDetail, 1000);
    }

    private void loadDetail() {

        if (stateView != null) {
            stateView.setViewState(0);
        }

        // Requires a view with id head_bar in the root view; the lookup result is used without a
        // null check.
        ViewUtils.findView(rootView, R.id.head_bar).setBackgroundResource(R.color.cl_white);

        FaqDetail faqDetail = new FaqDetail();
        faqDetail.setId(1001);

        faqDetail.setTitle("固件升级失败怎么办？");

        // The five numbered steps are joined with newlines, so the content view shows one step per
        // line.
        final StringBuilder builder = new StringBuilder();
        builder.append("1.核实网络环境是否稳定，建议使用WLAN无线网络。");
        builder.append("\n");
        builder.append("2.手机有足够的电量（多余50%）");
        builder.append("\n");
        builder.append("3.手机足够的存储空间（至少1GB USB 存储器）");
        builder.append("\n");
        builder.append("4.请再耐心等待或者换个时间段操作升级尝试。可能 和网络稳定性、服务器有关。");
        builder.append("\n");
        builder.append("5.若依然不能通过FOTA升级，建议您在电脑中安装 kies软件，通过与数据线连接后，点击弹出窗口下方的更新。");
        faqDetail.setContent(builder.toString());

        // Parity of system uptime yields 0 or 1; for example 12345 ms gives 1, so the helpful
        // button is selected and the other is not.
        faqDetail.setStatus((int) (SystemClock.uptimeMillis() % 2));

        titleView.setText(faqDetail.getTitle());
        contentView.setText(faqDetail.getContent());
        // Because status is 0 or 1, exactly one of the two buttons ends up selected.
        notHelpfulButton.setSelected(faqDetail.getStatus() == 0);
        helpfulButton.setSelected(faqDetail.getStatus() == 1);
    }

}
