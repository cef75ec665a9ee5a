/*
 * Builds search-result text in which the first match of a query is bold and colored, and tests
 * strings for blank content. Matching is case-insensitive, through Locale.US lowercasing. On SEM
 * devices, queryForIndia may supply a different match string and length from the platform prefix
 * helper.
 */
package com.samsung.android.game.common.utility;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import java.util.Locale;

import com.samsung.android.game.libse.SeTextUtils;


public class TextUtil {

    public static SpannableString highlightedSpannableText(String input, String highlightText,
            int highlightColor, TextView textView) {
        Locale locale = Locale.US;

        String lowerHighlight = highlightText.toLowerCase(locale);
        String lowerText = input.toLowerCase(locale);

        int serachIndex = lowerText.indexOf(lowerHighlight);
        int highlightLength = lowerHighlight.length();
        String indiaMatch = queryForIndia(textView, lowerText, lowerHighlight);
        if (indiaMatch != null) {
            // A substitute match is searched for again in the lowered text, and its own length
            // replaces the query's length.
            serachIndex = lowerText.indexOf(indiaMatch.toLowerCase(locale));
            highlightLength = indiaMatch.length();
        }

        SpannableString spannableString = new SpannableString(input);
        // Indices come from the lowered text, so they are used only when lowering kept the length
        // the same. For instance, U+0130 lowers to two chars under Locale.US, which would shift
        // every later index. A miss leaves the text unstyled.
        if (lowerText.length() == input.length() && serachIndex >= 0) {
            spannableString.setSpan(
                    new TextAppearanceSpan(null, Typeface.BOLD, -1,
                            ColorStateList.valueOf(highlightColor), null), serachIndex,
                    serachIndex + highlightLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public static boolean isEmpty(String string) {
        // True for null, empty and whitespace-only strings, since trim strips every leading and
        // trailing character up to space.
        return string == null || string.length() == 0 || string.trim().length() == 0;
    }

    private static String queryForIndia(TextView textView, String input, String query) {
        TextPaint textPaint = textView.getPaint();
        char[] queryCharArray = query.toCharArray();

        char[] charSequence = null;
        // The platform helper exists only on SEM devices. Otherwise the result is null.
        if (PlatformUtil.isSemDevice(textView.getContext())) {
            charSequence = SeTextUtils.getPrefixCharForSpan(
                    textPaint, input, queryCharArray);
        }

        // Null tells the caller to keep its own match and length.
        if (charSequence == null) {
            return null;
        }
        return new String(charSequence);
    }
}
