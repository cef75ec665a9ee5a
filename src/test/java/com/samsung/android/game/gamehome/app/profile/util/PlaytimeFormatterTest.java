/*
 * Calls PlaytimeFormatter.formatPlaytime with the app context, the dashboard highlight size and
 * colour resources, and a flag for absolute sizing, then inspects the spans on the returned text.
 * Each test finds the two ForegroundColorSpans and orders their starts with min and max, so the
 * order getSpans returns them in does not matter. The starts are then matched to the first and
 * last place the expected digits appear in the plain string.
 */
package com.samsung.android.game.gamehome.app.profile.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.game.gamehome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dashboard playtime text highlights the hour number from the start and the minute number from the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaytimeFormatterTest {

    /**
     * Both tests use the same two resources, so only the minutes and the sizing flag vary.
     */
    private SpannableString format(long minutes, boolean absoluteSizing) {
        Context context = ApplicationProvider.getApplicationContext();
        return PlaytimeFormatter.INSTANCE.formatPlaytime(context, minutes,
                R.dimen.gamer_profile_dashboard_highlight_text_size,
                R.color.gamer_profile_dashboard_highlight_text_color, absoluteSizing);
    }

    @Test
    public void zeroPlaytimeHighlightsTheHourZeroAndTheMinuteZero() {
        SpannableString text = format(0L, true);
        String plain = text.toString();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly two colour spans, one on the hour number and one on the minute number, even when
        // both are zero.
        assertEquals(2, spans.length);
        int first = Math.min(text.getSpanStart(spans[0]), text.getSpanStart(spans[1]));
        int last = Math.max(text.getSpanStart(spans[0]), text.getSpanStart(spans[1]));
        // With 0 minutes both numbers are 0, so indexOf finds the hour's 0 and lastIndexOf the
        // minute's 0. This holds only if no other 0 sits before the hour or after the minute.
        assertEquals(plain.indexOf("0"), first);
        assertEquals(plain.lastIndexOf("0"), last);
        // With absolute sizing on, each of the two highlighted numbers also gets an
        // AbsoluteSizeSpan.
        assertEquals(2, text.getSpans(0, text.length(), AbsoluteSizeSpan.class).length);
    }

    @Test
    public void withoutAbsoluteSizingOnlyColourAndWeightAreApplied() {
        // 125 minutes are 2 hours and 5 minutes: both numbers are coloured, none is resized.
        SpannableString text = format(125L, false);
        String plain = text.toString();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        int first = Math.min(text.getSpanStart(spans[0]), text.getSpanStart(spans[1]));
        int last = Math.max(text.getSpanStart(spans[0]), text.getSpanStart(spans[1]));
        // indexOf("2") finds the hour digit and lastIndexOf("5") the minute digit, as long as no
        // other 2 comes first or 5 comes last in the text.
        assertEquals(plain.indexOf("2"), first);
        assertEquals(plain.lastIndexOf("5"), last);
        // With the flag false, no AbsoluteSizeSpan is added at all.
        assertEquals(0, text.getSpans(0, text.length(), AbsoluteSizeSpan.class).length);
    }
}
