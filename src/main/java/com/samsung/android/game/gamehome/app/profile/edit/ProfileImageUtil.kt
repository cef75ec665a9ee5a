/*
 * Maps profile image identifiers to drawable and string resources, and uses them to set a view's
 * accessibility text. A numeric id from 1 to 25 resolves through a public table to a bundled image
 * and its description. Any other id falls back to a server image name: its file-name stem is
 * looked up in a second table of description strings, built lazily. applyAccessibility joins the
 * two steps: it gets the text from resolveDescription, assigns it to the view, then installs an
 * accessibility delegate built from the checked flag. The only state is the lazy table, which is
 * created once and afterwards only read.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.view.View
import androidx.core.view.ViewCompat
import com.samsung.android.game.gamehome.R

object ProfileImageUtil {
    /**
     * Pairs a drawable resource with the string resource that describes it, so an image and its
     * spoken text are always chosen together from one entry.
     */
    data class ImageResId(val imageRes: Int, val contentDescription: Int)

    /**
     * Each key from 1 to 25 points to the matching profile_N drawable and profile_image_N string.
     * Looking up an id outside that range, such as 0 or 26, yields null, and resolveDescription
     * then tries the server name instead. The map is public, so callers can read the drawable for
     * an id from here as well.
     */
    val imageResIds = mapOf(
        1 to ImageResId(R.drawable.profile_1, R.string.profile_image_1),
        2 to ImageResId(R.drawable.profile_2, R.string.profile_image_2),
        3 to ImageResId(R.drawable.profile_3, R.string.profile_image_3),
        4 to ImageResId(R.drawable.profile_4, R.string.profile_image_4),
        5 to ImageResId(R.drawable.profile_5, R.string.profile_image_5),
        6 to ImageResId(R.drawable.profile_6, R.string.profile_image_6),
        7 to ImageResId(R.drawable.profile_7, R.string.profile_image_7),
        8 to ImageResId(R.drawable.profile_8, R.string.profile_image_8),
        9 to ImageResId(R.drawable.profile_9, R.string.profile_image_9),
        10 to ImageResId(R.drawable.profile_10, R.string.profile_image_10),
        11 to ImageResId(R.drawable.profile_11, R.string.profile_image_11),
        12 to ImageResId(R.drawable.profile_12, R.string.profile_image_12),
        13 to ImageResId(R.drawable.profile_13, R.string.profile_image_13),
        14 to ImageResId(R.drawable.profile_14, R.string.profile_image_14),
        15 to ImageResId(R.drawable.profile_15, R.string.profile_image_15),
        16 to ImageResId(R.drawable.profile_16, R.string.profile_image_16),
        17 to ImageResId(R.drawable.profile_17, R.string.profile_image_17),
        18 to ImageResId(R.drawable.profile_18, R.string.profile_image_18),
        19 to ImageResId(R.drawable.profile_19, R.string.profile_image_19),
        20 to ImageResId(R.drawable.profile_20, R.string.profile_image_20),
        21 to ImageResId(R.drawable.profile_21, R.string.profile_image_21),
        22 to ImageResId(R.drawable.profile_22, R.string.profile_image_22),
        23 to ImageResId(R.drawable.profile_23, R.string.profile_image_23),
        24 to ImageResId(R.drawable.profile_24, R.string.profile_image_24),
        25 to ImageResId(R.drawable.profile_25, R.string.profile_image_25)
    )

    /**
     * Keys are server file stems as extracted in resolveDescription, matched exactly and
     * case-sensitively; the "Super organizer" entry includes its space. The table is consulted
     * only when the numeric id misses imageResIds. Kotlin's default lazy mode is synchronized, so
     * the map is created once even if two threads reach it first at the same time.
     */
    private val serverImageDescriptionIds: Map<String, Int> by lazy {
        mapOf(
            "profile_1" to R.string.profile_1,
            "profile_2" to R.string.profile_2,
            "profile_3" to R.string.profile_3,
            "profile_4" to R.string.profile_4,
            "profile_5" to R.string.profile_5,
            "profile_6" to R.string.profile_6,
            "profile_7" to R.string.profile_7,
            "profile_8" to R.string.profile_8,
            "profile_9" to R.string.profile_9,
            "profile_10" to R.string.profile_10,
            "profile_11" to R.string.profile_11,
            "profile_12" to R.string.profile_12,
            "profile_13" to R.string.profile_13,
            "profile_14" to R.string.profile_14,
            "profile_15" to R.string.profile_15,
            "profile_16" to R.string.profile_16,
            "profile_17" to R.string.profile_17,
            "profile_18" to R.string.profile_18,
            "profile_19" to R.string.profile_19,
            "profile_20" to R.string.profile_20,
            "profile_21" to R.string.profile_21,
            "profile_22" to R.string.profile_22,
            "profile_23" to R.string.profile_23,
            "profile_24" to R.string.profile_24,
            "profile_25" to R.string.profile_25,
            "badge_instantplayer" to R.string.badge_instantplayer,
            "badge_organizer" to R.string.badge_organizer,
            "badge_poweruser" to R.string.badge_poweruser,
            "badge_profile" to R.string.badge_profile,
            "GLI_01" to R.string.GLI_01,
            "GLI_02" to R.string.GLI_02,
            "GLI_03" to R.string.GLI_03,
            "H1_aquarius" to R.string.H1_aquarius,
            "H1_aries" to R.string.H1_aries,
            "H1_basic" to R.string.H1_basic,
            "H1_cancer" to R.string.H1_cancer,
            "H1_capricorn" to R.string.H1_capricorn,
            "H1_gemini" to R.string.H1_gemini,
            "H1_leo" to R.string.H1_leo,
            "H1_libra" to R.string.H1_libra,
            "H1_pisces" to R.string.H1_pisces,
            "H1_sagitarius" to R.string.H1_sagitarius,
            "H1_scorpio" to R.string.H1_scorpio,
            "H1_taurus" to R.string.H1_taurus,
            "H1_virgo" to R.string.H1_virgo,
            "H2_aquarius" to R.string.H2_aquarius,
            "H2_aries" to R.string.H2_aries,
            "H2_basic" to R.string.H2_basic,
            "H2_cancer" to R.string.H2_cancer,
            "H2_capricorn" to R.string.H2_capricorn,
            "H2_gemini" to R.string.H2_gemini,
            "H2_leo" to R.string.H2_leo,
            "H2_libra" to R.string.H2_libra,
            "H2_pisces" to R.string.H2_pisces,
            "H2_sagitarius" to R.string.H2_sagitarius,
            "H2_scorpio" to R.string.H2_scorpio,
            "H2_taurus" to R.string.H2_taurus,
            "H2_virgo" to R.string.H2_virgo,
            "H3_aquarius" to R.string.H3_aquarius,
            "H3_aries" to R.string.H3_aries,
            "H3_basic" to R.string.H3_basic,
            "H3_cancer" to R.string.H3_cancer,
            "H3_capricorn" to R.string.H3_capricorn,
            "H3_gemini" to R.string.H3_gemini,
            "H3_leo" to R.string.H3_leo,
            "H3_libra" to R.string.H3_libra,
            "H3_pisces" to R.string.H3_pisces,
            "H3_sagitarius" to R.string.H3_sagitarius,
            "H3_scorpio" to R.string.H3_scorpio,
            "H3_taurus" to R.string.H3_taurus,
            "H3_virgo" to R.string.H3_virgo,
            "H4_aquarius" to R.string.H4_aquarius,
            "H4_aries" to R.string.H4_aries,
            "H4_basic" to R.string.H4_basic,
            "H4_cancer" to R.string.H4_cancer,
            "H4_capricorn" to R.string.H4_capricorn,
            "H4_gemini" to R.string.H4_gemini,
            "H4_leo" to R.string.H4_leo,
            "H4_libra" to R.string.H4_libra,
            "H4_pisces" to R.string.H4_pisces,
            "H4_sagitarius" to R.string.H4_sagitarius,
            "H4_scorpio" to R.string.H4_scorpio,
            "H4_taurus" to R.string.H4_taurus,
            "H4_virgo" to R.string.H4_virgo,
            "H5_aquarius" to R.string.H5_aquarius,
            "H5_aries" to R.string.H5_aries,
            "H5_basic" to R.string.H5_basic,
            "H5_cancer" to R.string.H5_cancer,
            "H5_capricorn" to R.string.H5_capricorn,
            "H5_gemini" to R.string.H5_gemini,
            "H5_leo" to R.string.H5_leo,
            "H5_libra" to R.string.H5_libra,
            "H5_pisces" to R.string.H5_pisces,
            "H5_sagitarius" to R.string.H5_sagitarius,
            "H5_scorpio" to R.string.H5_scorpio,
            "H5_taurus" to R.string.H5_taurus,
            "H5_virgo" to R.string.H5_virgo,
            "H6_aquarius" to R.string.H6_aquarius,
            "H6_aries" to R.string.H6_aries,
            "H6_basic" to R.string.H6_basic,
            "H6_cancer" to R.string.H6_cancer,
            "H6_capricorn" to R.string.H6_capricorn,
            "H6_gemini" to R.string.H6_gemini,
            "H6_leo" to R.string.H6_leo,
            "H6_libra" to R.string.H6_libra,
            "H6_pisces" to R.string.H6_pisces,
            "H6_sagitarius" to R.string.H6_sagitarius,
            "H6_scorpio" to R.string.H6_scorpio,
            "H6_taurus" to R.string.H6_taurus,
            "H6_virgo" to R.string.H6_virgo,
            "N1_01" to R.string.N1_01,
            "N1_02" to R.string.N1_02,
            "N1_03" to R.string.N1_03,
            "N1_04" to R.string.N1_04,
            "N1_05" to R.string.N1_05,
            "N1_06" to R.string.N1_06,
            "N1_07" to R.string.N1_07,
            "N2_01" to R.string.N2_01,
            "N2_02" to R.string.N2_02,
            "N2_03" to R.string.N2_03,
            "N2_04" to R.string.N2_04,
            "N2_05" to R.string.N2_05,
            "N2_06" to R.string.N2_06,
            "N2_07" to R.string.N2_07,
            "N3_01" to R.string.N3_01,
            "N3_02" to R.string.N3_02,
            "N3_03" to R.string.N3_03,
            "N3_04" to R.string.N3_04,
            "N3_05" to R.string.N3_05,
            "N3_06" to R.string.N3_06,
            "N3_07" to R.string.N3_07,
            "N4_01" to R.string.N4_01,
            "N4_02" to R.string.N4_02,
            "N4_03" to R.string.N4_03,
            "N4_04" to R.string.N4_04,
            "N4_05" to R.string.N4_05,
            "N4_06" to R.string.N4_06,
            "N4_07" to R.string.N4_07,
            "N5_01" to R.string.N5_01,
            "N5_02" to R.string.N5_02,
            "N5_03" to R.string.N5_03,
            "N5_04" to R.string.N5_04,
            "N5_05" to R.string.N5_05,
            "N5_06" to R.string.N5_06,
            "N5_07" to R.string.N5_07,
            "N6_01" to R.string.N6_01,
            "N6_02" to R.string.N6_02,
            "N6_03" to R.string.N6_03,
            "N6_04" to R.string.N6_04,
            "N6_05" to R.string.N6_05,
            "N6_06" to R.string.N6_06,
            "N6_07" to R.string.N6_07,
            "Basic_01" to R.string.Basic_01,
            "Basic_02" to R.string.Basic_02,
            "Basic_03" to R.string.Basic_03,
            "instant_player" to R.string.instant_player,
            "power_user" to R.string.power_user,
            "profile_wiz" to R.string.profile_wiz,
            "Super organizer" to R.string.Super_organizer
        )
    }

    /**
     * Returns the localized description, or null when neither source yields one. The numeric id is
     * checked first and wins even when a server name is also given: id 3 with "x/H1_leo.png"
     * returns the profile_image_3 text, and the name is never parsed.
     */
    fun resolveDescription(context: android.content.Context, id: Int, serverImageName: String?): String? {
        val imageResId = imageResIds[id]
        if (imageResId != null) {
            return context.getString(imageResId.contentDescription)
        }
        // With an unknown id and no server name there is nothing left to try, so the result is
        // null.
        if (serverImageName == null) {
            return null
        }
        // Key is the part between the first '/' and the first '.'
        val start = serverImageName.indexOf('/') + 1
        // With no '/' in the name, indexOf gives -1 and start becomes 0, so "H2_leo.png" yields
        // the key "H2_leo". end uses the first '.' anywhere in the name, so in "a.b/c.png" end is
        // 1 and start is 4, and the check below rejects the name.
        val end = serverImageName.indexOf('.')
        // Returns null when the name has no '.' (end is -1), ends with '/' (start equals length),
        // or has its first '.' before its first '/' (end below start).
        if (start < 0 || start >= serverImageName.length || end < 0 || end > serverImageName.length || end < start) {
            return null
        }

        // Example: in "avatars/H1_leo.png" the '/' is at index 7, so start is 8; the first '.' is
        // at 14, so the key is "H1_leo". Only the first '/' counts, so "a/b/c.png" gives "b/c",
        // which matches no entry.
        val serverImageKey = serverImageName.substring(start, end)
        // An unmatched stem returns null rather than throwing. This line is the only read of the
        // lazy table, so the table is built on the first call that gets this far.
        val resId = serverImageDescriptionIds[serverImageKey] ?: return null
        return context.getString(resId)
    }
    /**
     * Prepares one view for accessibility services: it sets the view's content description from id
     * and serverImageName, then attaches a delegate built from checked. checked is passed by value
     * to the new delegate, so the delegate holds the state as it was at the time of this call.
     */
    fun applyAccessibility(view: View, checked: Boolean, id: Int, serverImageName: String?) {
        val context = view.context
        // Uses the view's own context, so the strings resolve against that view's resources and
        // configuration.
        val description = resolveDescription(context, id, serverImageName)
        // When no description resolves, the view's content description is cleared.
        view.contentDescription = description
        // ViewCompat.setAccessibilityDelegate replaces any delegate the view already has. Calling
        // this again on a reused view therefore swaps the delegate instead of stacking a second
        // one.
        ViewCompat.setAccessibilityDelegate(view, RadioAccessibilityDelegate(checked))
    }
}
