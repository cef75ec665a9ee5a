/*
 * Builds "start ~ end" date strings for promotion list items through BenefitDateFormatter. Dynamic
 * card items parse their benefit start-date string and format the end from milliseconds. Event
 * items format both dates straight from the event. The two Summary methods only delegate.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list;

import android.content.Context;

import com.samsung.android.game.gamehome.gmp.BenefitDateFormatter;
import com.samsung.android.game.gamehome.log.logger.AppLogger2;

public abstract class PromotionTextFormatter {
    public static final String formatPeriodSummary(DynamicCardListData item, Context context) {
        return formatPeriod(item, context);
    }

    public static final String formatDateRangeSummary(EventListData item, Context context) {
        return formatDateRange(item, context);
    }

    public static final String formatPeriod(DynamicCardListData item, Context context) {
        String start;
        String end;
        // Any failure while parsing or formatting the start is logged and leaves start empty, so
        // the result becomes " ~ end" instead of an exception.
        try {
            BenefitDateFormatter benefitDateFormatter = BenefitDateFormatter.INSTANCE;
            start = benefitDateFormatter.formatDate(context, benefitDateFormatter.parseBenefitTime(item.getBenefitItem().getStartDate()));
        } catch (Throwable t) {
            AppLogger2.error("can't parse " + item.getBenefitItem().getStartDate());
            start = "";
        }
        // The end date is formatted outside the try, so an error here reaches the caller.
        end = BenefitDateFormatter.INSTANCE.formatDate(context, item.getEndTimeMillis());
        return start + " ~ " + end;
    }

    public static final String formatDateRange(EventListData item, Context context) {
        String start = BenefitDateFormatter.INSTANCE.formatDate(context, item.getGmpEvent().getStartDate());
        String end = BenefitDateFormatter.INSTANCE.formatDate(context, item.getGmpEvent().getEndDate());
        return start + " ~ " + end;
    }
}
