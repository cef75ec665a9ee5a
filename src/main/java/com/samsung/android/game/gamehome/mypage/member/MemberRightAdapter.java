/*
 * Binds a list of member rights, one icon and name per row, and enables or disables each right by
 * the member's level. updateMemberLevel, the MemberLevelObserver callback, forwards to
 * setMemberLevel. That method rewrites each item's enabled flag and refreshes the list so bindData
 * applies the flags to the icons.
 */
package com.samsung.android.game.gamehome.mypage.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.foundmore.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberRightAdapter extends MyBaseAdapter implements MemberLevelObserver {
    private ArrayList<MemberRightInfo> items = new ArrayList<>();
    private int memberLevel = 0;

    OnMemberClickListener listener;

    public interface OnMemberClickListener {
        void onMemberClick(View v, int position);
    }

    public MemberRightAdapter(ArrayList<MemberRightInfo> items) {
        // The adapter keeps the caller's list itself, so setMemberLevel changes the enabled flags
        // on the caller's items.
        this.items = items;
    }

    public class MemberRightViewHolder extends ViewHolder {
        ImageView iconView;
        TextView nameText;
        LinearLayout container;

        public MemberRightViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.member_right_item);
            nameText = itemView.findViewById(R.id.member_right_item_name_tv);
            iconView = itemView.findViewById(R.id.member_right_item_icon);
        }

        void bindData(int position) {
            nameText.setText(items.get(position).getName());
            // Icons are indexed by position. More items than entries in memberRightIcon throws
            // ArrayIndexOutOfBoundsException.
            iconView.setImageResource(MemberConstants.memberRightIcon[position]);
            iconView.setEnabled(items.get(position).getEnable());
            // A new click listener is attached on each bind, carrying the holder and the position
            // it was bound at.
            container.setOnClickListener(new MemberItemClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_mypage_member_right_item, parent, false);
        return new MemberRightViewHolder(view);
    }

    /**
     * Payloads are ignored, so every bind is a full rebind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof MemberRightViewHolder) {
            ((MemberRightViewHolder) holder).bindData(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberRightViewHolder) {
            ((MemberRightViewHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share a single view type.
        return 0;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void updateMemberLevel(int memberLevel) {
        setMemberLevel(memberLevel);
    }

    public void setOnMemberClickListener(OnMemberClickListener listener) {
        this.listener = listener;
    }

    /**
     * The rules go by index: level 0 enables only item 0, levels below 6 disable item 4, and
     * everything else is enabled. For example, level 3 with six items enables 0, 1, 2, 3 and 5 and
     * disables 4, and level 6 enables all six. Level 0 disables item 4 through the first branch.
     */
    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;

        for (int i = 0; i < items.size(); i++) {
            if (this.memberLevel == 0 && i != 0) {
                items.get(i).setEnabled(false);
            } else if (this.memberLevel < 6 && i == 4) {
                items.get(i).setEnabled(false);
            } else {
                items.get(i).setEnabled(true);
            }
        }
        LogUtil.i("mMemberLevel = " + this.memberLevel);
        // A full refresh makes every visible row rebind and pick up its new enabled flag.
        notifyDataSetChanged();
    }
}
