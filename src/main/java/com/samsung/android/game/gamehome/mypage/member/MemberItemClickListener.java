package com.samsung.android.game.gamehome.mypage.member;

import android.view.View;

/**
 * A tap on a member right: reports its position to the adapter's member click listener.
 */
class MemberItemClickListener implements View.OnClickListener {
    private final MemberRightAdapter.MemberRightViewHolder holder;
    private final int position;

    MemberItemClickListener(MemberRightAdapter.MemberRightViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MemberRightAdapter adapter = (MemberRightAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.listener != null) {
            adapter.listener.onMemberClick(view, position);
        }
    }
}
