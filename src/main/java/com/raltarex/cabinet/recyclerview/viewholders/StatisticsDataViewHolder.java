/*
 * Fills a statistics row with three label/value pairs for the most recent week: player count, play
 * time and plays per day. The constructor caches a text size and a format string. It then wraps
 * three included sub-views in InfoViewHolder instances, which set their icon and label once.
 * setModel takes the last StatInfo of the list and formats each value. It enlarges just the
 * numeric part of each string through a span, then passes the result to the matching
 * InfoViewHolder.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.recommend.response.RecommendResult.RecommendTargetItem.StatInfo;
import com.samsung.android.game.gamehome.utility.JsonUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

import java.util.List;
import java.util.Locale;

public class StatisticsDataViewHolder extends ChildViewHolder {
    private final static String TAG = StatisticsDataViewHolder.class.getSimpleName();

    /**
     * Wraps one included info sub-view; its constructor binds the three views and sets the fixed
     * icon and label, so only the value changes on each bind.
     */
    public static class InfoViewHolder {
        @BindView(android.support.design.R.id.icon)
        ImageView iconView;

        @BindView(R.id.key)
        TextView keyView;

        @BindView(R.id.value)
        TextView valueView;

        InfoViewHolder(View infoView, int iconResId, int labelStrId) {
            ButterKnife.bind(this, infoView);

            iconView.setImageResource(iconResId);
            keyView.setText(infoView.getContext().getString(labelStrId));
        }

        void setValue(CharSequence value) {
            valueView.setText(value);
        }
    }

    /**
     * Pixel size applied, through a span, only to the number inside each value string.
     */
    private final int INFO_VALUE_TEXT_SIZE;
    private final String PLAY_PER_DAT_FORMAT;

    private Context mContext;

    private InfoViewHolder playersInfoViewHolder;
    private InfoViewHolder playTimeInfoViewHolder;
    private InfoViewHolder playPerDayInfoViewHolder;

    public StatisticsDataViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;

        ButterKnife.bind(this, itemView);
        Resources res = mContext.getResources();
        INFO_VALUE_TEXT_SIZE = res.getDimensionPixelSize(R.dimen.discovery_game_details_galaxy_gamer_info_value_text_size);
        PLAY_PER_DAT_FORMAT = mContext.getString(R.string.discovery_game_details_galaxy_gamer_info_value_play_per_day);

        // 플레이어
        View playersInfoView = itemView.findViewById(R.id.players);
        playersInfoViewHolder = new InfoViewHolder(playersInfoView, R.drawable.gamehome_launcher_ic_user, R.string.discovery_game_details_galaxy_gamer_info_key_players);

        // 플레이 시간
        View playTimeInfoView = itemView.findViewById(R.id.play_time);
        playTimeInfoViewHolder = new InfoViewHolder(playTimeInfoView, R.drawable.gamehome_launcher_ic_run, R.string.discovery_game_details_galaxy_gamer_info_key_play_time);

        // 일일 플레이 횟수
        View playPerDayInfoView = itemView.findViewById(R.id.play_per_day);
        playPerDayInfoViewHolder = new InfoViewHolder(playPerDayInfoView, R.drawable.gamehome_launcher_ic_play, R.string.discovery_game_details_galaxy_gamer_info_key_play_per_day);
    }

    public void setModel(List<StatInfo> statInfoList) {
        // A null or empty list leaves whatever values were shown before unchanged.
        if (statInfoList == null || statInfoList.isEmpty()) {
            return;
        }
        initInfo(statInfoList);
    }

    private void initInfo(List<StatInfo> statInfoList) {
        Locale locale = Locale.getDefault();
        // The last entry is treated as the current week, so the list is read in oldest-to-newest
        // order.
        StatInfo thisWeekStatInfo = statInfoList.get(statInfoList.size() -1);
        SLog.d("this week info: " + JsonUtil.toJson(thisWeekStatInfo));

         // 이번 주 player
        String playersValue = CommonUiUtil.getAbbNumValue (thisWeekStatInfo.player, 0);
        // getAbbNumValue gives the bare number and getAbbNumStr the full display text; the bare
        // number is then searched for inside the full text so that only it is resized.
        String players = CommonUiUtil.getAbbNumStr(mContext, thisWeekStatInfo.player, 0);
        playersInfoViewHolder.setValue(applyTextSizePartially(players, playersValue, INFO_VALUE_TEXT_SIZE));

        // 이번 주 play 시간
        String playTimeValue = CommonUiUtil.getAbbNumValue (thisWeekStatInfo.duration, 1);
        String playTime = CommonUiUtil.getAbbNumStr(mContext, thisWeekStatInfo.duration, 1);
        playTimeInfoViewHolder.setValue(applyTextSizePartially(playTime, playTimeValue, INFO_VALUE_TEXT_SIZE));

        // 이번 주 play 횟수
        String playCountStr = thisWeekStatInfo.play_count;
        // Integer.valueOf throws NumberFormatException when play_count is null or not a plain
        // integer, which aborts the bind after the player and play-time values are already set.
        int playCount = Integer.valueOf(playCountStr);
        String playPerDay = String.format(locale, PLAY_PER_DAT_FORMAT, playCount);
        playPerDayInfoViewHolder.setValue(applyTextSizePartially(playPerDay, playCountStr, INFO_VALUE_TEXT_SIZE));
    }

    /**
     * Returns src as a Spannable with the first occurrence of target drawn at textSize pixels; for
     * src "12 plays" and target "12", indexOf gives 0 and endIndex 2, so only "12" is enlarged.
     */
    private CharSequence applyTextSizePartially(String src, String target, int textSize) {
        int startIndex = src.indexOf(target);
        int endIndex = startIndex + target.length();
        Spannable spannable = new SpannableString(src);
        // If formatting changed the digits so that target is not found, the text is returned
        // unstyled and a warning is logged; endIndex is meaningless in that case but is not used.
        if (startIndex == -1) {
            SLog.w(String.format("can not apply text size(src: %s, target:%s, locale:%s)", src, target, Locale.getDefault()));
        } else {
            spannable.setSpan(new AbsoluteSizeSpan(textSize), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
