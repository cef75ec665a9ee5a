/*
 * Connects MyPageFragmentCN's member-card, progress, coupon and gift view fields to the views
 * found by id under a given root view, and unbind sets all of them back to null. Every field is
 * required, so the constructor fails at once if any id is missing from the inflated layout or has
 * the wrong view type. No listeners are attached here, so unbinding only clears fields. A binding
 * is single-use: once unbind has run, any later call throws.
 */
package com.samsung.android.game.gamehome.mypage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.BackgroundSelectorRelativeLayout;

public class MyPageFragmentCN_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which acts as the guard against clearing
     * twice.
     */
    private MyPageFragmentCN target;

    /**
     * The root must already contain all thirteen ids, and the lookups run in order, so the first
     * missing or mistyped view stops binding with an exception that names its field.
     */
    public MyPageFragmentCN_ViewBinding(MyPageFragmentCN target, View source) {
        this.target = target;

        target.mMemberRinghtRecyclerview = Utils.findRequiredViewAsType(source, R.id.member_ringht_recycler_view, "field 'mMemberRinghtRecyclerview'", RecyclerView.class);
        target.memberBadageView = Utils.findRequiredViewAsType(source, R.id.member_level_icon_img, "field 'memberBadageView'", ImageView.class);
        target.memberBenifitArrow = Utils.findRequiredViewAsType(source, R.id.member_benifit_arrow, "field 'memberBenifitArrow'", ImageView.class);
        target.memberCardNameTV = Utils.findRequiredViewAsType(source, R.id.member_card_name_tv, "field 'memberCardNameTV'", TextView.class);
        target.memberExpireTV = Utils.findRequiredViewAsType(source, R.id.member_card_expire_tv, "field 'memberExpireTV'", TextView.class);
        target.memberTotalValueTV = Utils.findRequiredViewAsType(source, R.id.member_total_vlaue_tv, "field 'memberTotalValueTV'", TextView.class);
        target.memberLeftValueTV = Utils.findRequiredViewAsType(source, R.id.member_left_vlaue_tv, "field 'memberLeftValueTV'", TextView.class);
        target.memberCurValuePB = Utils.findRequiredViewAsType(source, R.id.member_cur_vlaue_ProBar, "field 'memberCurValuePB'", ProgressBar.class);
        // These two fields use the app's own BackgroundSelectorRelativeLayout rather than a
        // platform layout, so the views in the layout must be of that class or a subclass.
        target.mMemberCardLayout = Utils.findRequiredViewAsType(source, R.id.member_card_layout, "field 'mMemberCardLayout'", BackgroundSelectorRelativeLayout.class);
        target.mMemberContentLayout = Utils.findRequiredViewAsType(source, R.id.member_content_layout, "field 'mMemberContentLayout'", BackgroundSelectorRelativeLayout.class);
        target.memberLevelRuleTV = Utils.findRequiredViewAsType(source, R.id.member_level_rule_tv, "field 'memberLevelRuleTV'", TextView.class);
        target.couponWrapper = Utils.findRequiredViewAsType(source, R.id.coupon_wrapper, "field 'couponWrapper'", RelativeLayout.class);
        target.giftWrapper = Utils.findRequiredViewAsType(source, R.id.gift_wrapper, "field 'giftWrapper'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Keeps a local copy so this.target can be cleared before the fields are, making a second
        // call hit the null check and throw.
        MyPageFragmentCN target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clears the same thirteen fields the constructor set, so the fragment stops holding
            // views from a layout that may have been destroyed.
            target.mMemberRinghtRecyclerview = null;
            target.memberBadageView = null;
            target.memberBenifitArrow = null;
            target.memberCardNameTV = null;
            target.memberExpireTV = null;
            target.memberTotalValueTV = null;
            target.memberLeftValueTV = null;
            target.memberCurValuePB = null;
            target.mMemberCardLayout = null;
            target.mMemberContentLayout = null;
            target.memberLevelRuleTV = null;
            target.couponWrapper = null;
            target.giftWrapper = null;
        }
    }
}
