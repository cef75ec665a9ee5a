/*
 * Shows up to seven daily sign-in entries in a RecyclerView, each as a point value over a date,
 * joined by connector lines. The adapter holds the SignDay list and caps the row count. Each row's
 * holder reads that list by position and picks signed or unsigned colors and backgrounds.
 * Connector visibility depends on the capped count, so the first row hides its left line and the
 * last shown row hides its right line.
 */
package com.samsung.android.game.gamehome.rewards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

import java.util.ArrayList;

public class RewardsSignAdapter extends RecyclerView.Adapter {

    private ArrayList<SignDay> signs = new ArrayList<>();

    public RewardsSignAdapter(ArrayList<SignDay> signs) {
        this.signs = signs;
    }

    /**
     * Replaces the list that getItemCount and every later bind read.
     */
    public void setSigns(ArrayList<SignDay> signs) {
        this.signs = signs;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows; otherwise the count is capped at seven, so a
        // ten-entry list shows indices 0 to 6 and the extra entries are never bound.
        if (signs == null || signs.isEmpty()) {
            return 0;
        } else {
            return signs.size() < 7? signs.size() :7;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SignItemViewHolder) {
            SignItemViewHolder signItemViewHolder = (SignItemViewHolder) holder;
            // Marks the holder as not recyclable, so RecyclerView does not hand this row's view to
            // another position.
            signItemViewHolder.setIsRecyclable(false);
            signItemViewHolder.bind(signs, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_sign_item_layout, parent, false);
        return new SignItemViewHolder(v);
    }

    public class SignItemViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        View leftLine;
        View rightLine;
        TextView valueView;
        TextView dayView;

        public SignItemViewHolder(View v) {
            super(v);
            this.context = v.getContext();
            valueView = v.findViewById(R.id.sign_value);
            dayView = v.findViewById(R.id.sign_day);
            leftLine = v.findViewById(R.id.left_line);
            rightLine = v.findViewById(R.id.right_line);
        }

        public void bind(ArrayList<SignDay> signs, int position) {

            SignDay sign = signs.get(position);

            leftLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // getItemCount here is the enclosing adapter's capped count, so with ten entries row 6
            // counts as last and hides its right line.
            rightLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            if (sign.signed) {
                valueView.setTextColor(context.getColor(R.color.rewards_sign_point_text_color_signed));
                valueView.setBackgroundResource(R.drawable.shape_rewards_sign_background);
                dayView.setTextColor(context.getColor(R.color.rewards_sign_date_text_color_signed));
            } else {
                valueView.setTextColor(context.getColor(R.color.rewards_sign_point_text_color_unsigned));
                valueView.setBackgroundResource(R.drawable.shape_rewards_sign_background_unsigned);
                dayView.setTextColor(context.getColor(R.color.rewards_sign_date_text_color_unsigned));
            }
            // The point is shown with a leading plus, so a point of 5 reads +5.
            valueView.setText("+" + sign.point);
            dayView.setText(sign.date);
        }
    }

}
