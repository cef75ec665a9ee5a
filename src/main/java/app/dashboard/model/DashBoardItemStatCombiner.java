/*
 * Combines two dashboard items into one stat record. It parses each item's stat data string into
 * an int and takes the date from the first item, or from the second one if needed. It then divides
 * both values by a fixed total to get ratios. The kind set at construction picks whether a
 * PlayCount or a PlayTime is built; the two branches otherwise compute the same fields in the same
 * way.
 */
package app.dashboard.model;

import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashBoardItem;

import app.util4.AppHelper;

import profile.playstats.PlayCount;
import profile.playstats.PlayTime;

public final class DashBoardItemStatCombiner implements kotlin.jvm.functions.Function2 {
    // 0 builds play count data, otherwise play time data
    public final int kind;
    // Divisor for the ratio of each stat value; 0 gives ratios of 0
    public final int total;

    /**
     * The argument order is the reverse of the field order: the first argument is the total and
     * the second is the kind, so new DashBoardItemStatCombiner(200, 0) gives a play count combiner
     * with a total of 200.
     */
    public DashBoardItemStatCombiner(int i, int i2) {
        this.kind = i2;
        this.total = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        DashBoardItem item = (DashBoardItem) first;
        DashBoardItem otherItem = (DashBoardItem) second;
        switch (kind) {
            case 0:
                {
                    int otherValue = 0;
                    String statData;
                    int value;
                    if (item != null && (statData = item.getStatData()) != null) {
                        value = AppHelper.parseInt(statData);
                    } else {
                        value = 0;
                    }
                    if (otherItem != null) {
                        String otherStatData = otherItem.getStatData();
                        if (otherStatData != null) {
                            otherValue = AppHelper.parseInt(otherStatData);
                        }
                    }
                    String statDate;
                    // The first item's date wins; if that item or its date is null, the second
                    // item's date is used even if it is null too, and an empty string is used only
                    // when the second item is also null.
                    if (item == null || (statDate = item.getStatDate()) == null) {
                        if (otherItem != null) {
                            statDate = otherItem.getStatDate();
                        } else {
                            statDate = "";
                        }
                    }
                    int total = this.total;
                    // Values are cast to float before dividing so fractions survive, so a value of
                    // 50 with a total of 200 gives 0.25; the zero check keeps the ratio at 0
                    // instead of infinity or NaN.
                    float ratio = total == 0 ? 0.0F : (float) value / total;
                    float otherRatio = total != 0 ? (float) otherValue / total : 0.0F;
                    return new PlayCount(statDate, value, otherValue, ratio, otherRatio);
                }
            // Any kind other than 0 lands here, not just 1.
            default:
                {
                    int otherValue = 0;
                    String statData;
                    int value;
                    if (item != null && (statData = item.getStatData()) != null) {
                        value = AppHelper.parseInt(statData);
                    } else {
                        value = 0;
                    }
                    if (otherItem != null) {
                        String otherStatData = otherItem.getStatData();
                        if (otherStatData != null) {
                            otherValue = AppHelper.parseInt(otherStatData);
                        }
                    }
                    String statDate;
                    if (item == null || (statDate = item.getStatDate()) == null) {
                        if (otherItem != null) {
                            statDate = otherItem.getStatDate();
                        } else {
                            statDate = "";
                        }
                    }
                    int total = this.total;
                    float ratio = total == 0 ? 0.0F : (float) value / total;
                    float otherRatio = total != 0 ? (float) otherValue / total : 0.0F;
                    return new PlayTime(statDate, value, otherValue, ratio, otherRatio);
                }
        }
    }
}
