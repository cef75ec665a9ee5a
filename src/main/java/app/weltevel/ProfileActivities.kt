/*
 * Draws a profile's recent activities as a titled column on a surface-coloured background, with
 * one ActivityItem per StellaLastActivityInfo and a divider between neighbours. ProfileActivities
 * reads the context, the first configuration locale, density and lifecycle owner, and keeps a
 * state holding the 24-hour setting. It builds one click callback per activity and passes each
 * item the current 24-hour value, the locale and the item spacing dimension. ActivityItem turns
 * one activity into an avatar, a title and up to two text lines, formatting times differently for
 * calendar entries and for other packages.
 */
package app.weltevel

import android.content.Context
import android.content.res.Configuration
import android.text.format.DateFormat
import androidx.compose.ui.node.d_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.common.MultiLambda
import app.stella.model.StellaLastActivityInfo
import app.support.CallbackDispatcher
import com.samsung.android.game.gamehome.R
import i0.c1_2
import i0.f1_2
import i0.i1_2
import i0.q0_2
import i0.s1_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import sg.y0_2
import w0.s0_2

/**
 * Several names are aliases: changing MediumSpacing also moves HorizontalPadding and ListPadding,
 * and changing SmallSpacing also moves VerticalGap and ItemGap.
 */
val LargeSpacing = 22f
val MediumSpacing = 16f
val SmallSpacing = 14f
val HorizontalPadding = MediumSpacing
val VerticalGap = SmallSpacing
val TextSpacing = 13f
val BorderWidth = 2f
val AvatarSize = 44f
val ItemGap = VerticalGap
val TinySpacing = 3f
val IconGap = 8f
val ContentPadding = LargeSpacing
val ListPadding = HorizontalPadding
val CaptionSpacing = TextSpacing
val SmallGap = 9f

/**
 * changed carries the caller's bits, which are ORed with a per-argument bit below, and the restart
 * lambda adds bit 1 to it.
 */
fun ProfileActivities(
    activities: List<StellaLastActivityInfo>,
    onActivityClick: Function1<Any?, Any?>,
    modifier: m1.i,
    composer: w0.d0_2,
    changed: Int
) {
    composer.Z(-1424054055)
    // Each argument adds its high bit when composer reports a difference and its low bit
    // otherwise: activities 4/2, onActivityClick 32/16, modifier 256/128.
    val totalFlags = changed or
            (if (composer.h(activities)) 4 else 2) or
            (if (composer.h(onActivityClick)) 32 else 16) or
            (if (composer.f(modifier)) 256 else 128)

    // If nothing changed and bit 1 is clear, the flags are 2|16|128 = 0x92, masking with 0x93
    // gives 0x92, and the second argument is false; any changed argument or bit 1 makes it true.
    // The else path calls composer.R instead of the body.
    if (composer.O(totalFlags and 1, (totalFlags and 0x93) != 0x92)) {
        // dp is passed to every ActivityItem as its padding and is also subtracted from the
        // title's bottom gap below. For example, with dp = 4 the gap becomes 14 - 4 = 10.
        val dp = td.d_2.x(R.dimen.profile_game_last_activity_item_spacing, composer)
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        val density = composer.j(androidx.compose.ui.platform.k_2.h) as e3.c_2
        val configuration = composer.j(AndroidCompositionLocals_androidKt.a) as Configuration
        // Only the first configured locale is used for every date and time pattern in the items.
        val locale = configuration.getLocales().get(0)
        val lifecycleOwner = composer.j(z4.a_2.a) as y4.r_2

        val isResourceSet = composer.f(context)
        var tempState = composer.L()
        val emptyValue = w0.i.a
        // The state starts from DateFormat.is24HourFormat(context) and is rebuilt only when
        // context changed or the read value is w0.i.a.
        if (isResourceSet || tempState === emptyValue) {
            tempState = androidx.compose.runtime.h_2.d(DateFormat.is24HourFormat(context))
            composer.i0(tempState)
        }
        @Suppress("UNCHECKED_CAST")
        val showhrIndicator = tempState as s0_2<Boolean>

        // The MultiLambda built from lifecycleOwner, context and the 24-hour state is rebuilt when
        // any of the three changed, then handed with context and lifecycleOwner to w0.o_2.c.
        val finalTempState = composer.f(showhrIndicator) or composer.h(context) or composer.h(lifecycleOwner)
        tempState = composer.L()
        if (finalTempState || tempState === emptyValue) {
            tempState = MultiLambda(lifecycleOwner, context, showhrIndicator, 10)
            composer.i0(tempState)
        }
        w0.o_2.c(context, lifecycleOwner, tempState as Function1<Any?, Any?>, composer)

        // The caller's modifier is wrapped with o0.e_2.a(LargeSpacing) through q1.e_2.b and given
        // the surface-bright colour.
        val background = e0.f_2.e(
            q1.e_2.b(modifier, o0.e_2.a(LargeSpacing)),
            y0_2.l(R.color.basic_token_sys_surface_bright, composer),
            t1.l_2.a_4
        )

        // This is 16 - 9 = 7.
        val paddingVertical = HorizontalPadding - SmallGap
        val listPadding = q0_2.r(background, 0f, SmallSpacing, 0f, paddingVertical, 5)
        val layout = i0.u_2.a(i0.i.c, m1.a_2.m, composer, 0)

        // The same sequence appears unchanged for every nested layout in this file: key hash,
        // locals and modifier, then either factory or composer.l0, then five w0.o_2 calls in a
        // fixed order.
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val modifierStandalone = androidx.compose.ui.b_2.c(listPadding, composer)
        val factory = d_2.b
        composer.b0()
        if (composer.S) composer.k(factory) else composer.l0()
        w0.o_2.w(layout, d_2.e, composer)
        w0.o_2.w(localMap, d_2.d, composer)
        w0.o_2.w(keyHash, d_2.f, composer)
        w0.o_2.t(d_2.g, composer)
        w0.o_2.w(modifierStandalone, d_2.c, composer)

        val titleLayout = xy.a_2.b0(R.string.profile_viewer_character_activities, composer)
        // The title style takes field e of the vw.d_2 typography and sets its size to TextSpacing
        // (13) through density.l.
        val titleStyle = t2.l0_2.a(
            (composer.j(vw.k_2.a) as vw.d_2).e,
            0L, density.l(TextSpacing), null, null, 0L, null, 0L, null, null,
            16777213
        )

        val titleColor = y0_2.l(R.color.basic_token_sys_on_surface_container_low, composer)
        val bottomGap = VerticalGap - dp
        val commonModifier = m1.f_2.a
        val paddedBox = q0_2.r(commonModifier, MediumSpacing, 0f, MediumSpacing, bottomGap, 2)

        yv.a_2.c(titleLayout, paddedBox, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131064)

        composer.X(62248850)
        // Items keep list order, and each one opens its own group with key 62248850 around it.
        activities.forEachIndexed { index, activityObject ->
            val isLastIndex = index == activities.lastIndex
            // Reading the value inside the loop hands every item the same current 24-hour setting.
            val currentActivityHR = showhrIndicator.value
            // This is true only when onActivityClick's bits equal 32, so every item's callback is
            // rebuilt. With unchanged flags 0x92, 0x92 and 0x70 = 16, so it is false.
            val isDirty = (totalFlags and 0x70) == 32
            val canInsertToList = composer.f(activityObject) or isDirty

            var clickCallback = composer.L()
            // A callback is reused unless this activity or the click handler changed, so an item
            // receives the same object across passes.
            if (canInsertToList || clickCallback === emptyValue) {
                clickCallback = CallbackDispatcher(28, onActivityClick, activityObject)
                composer.i0(clickCallback)
            }

            ActivityItem(activityObject, currentActivityHR, locale, dp, clickCallback as Function0<Any?>, composer, 0)

            if (!isLastIndex) {
                composer.X(-2038318967)
                val layoutModifier = i1_2.c(1.0f, commonModifier)
                val inset = MediumSpacing + BorderWidth
                // The start padding is 18 + 44 + 14 = 76, which is the item's horizontal inset
                // plus the avatar width plus the text column's start gap. The divider therefore
                // begins under the text, and its end padding of 18 matches the item's end inset.
                val dividerPadding = q0_2.r(layoutModifier, inset + AvatarSize + ItemGap, 0f, inset, 0f, 10)
                val boxPolicy = i0.n.d(m1.a_2.a, false)
                val dividerHash = composer.T.hashCode()
                val dividerLocals = composer.l()
                val dividerModifier = androidx.compose.ui.b_2.c(dividerPadding, composer)
                val dividerFactory = d_2.b
                composer.b0()
                if (composer.S) composer.k(dividerFactory) else composer.l0()
                w0.o_2.w(boxPolicy, d_2.e, composer)
                w0.o_2.w(dividerLocals, d_2.d, composer)
                w0.o_2.w(dividerHash, d_2.f, composer)
                w0.o_2.t(d_2.g, composer)
                w0.o_2.w(dividerModifier, d_2.c, composer)
                jw.c0_2.v(null, 0.0f, y0_2.l(R.color.basic_token_sys_outline_low, composer), composer, 0, 3)
                composer.p(true)
            } else {
                // The last item gets a different group key and no divider.
                composer.X(-2043623284)
            }
            composer.p(false)
        }
        composer.p(false)

        composer.p(true)
    } else composer.R()

    // When composer.r returns a scope, its d is set to re-call this function with the same
    // arguments and bit 1 added.
    val scope = composer.r()
    if (scope != null) {
        scope.d = { restartComposer: w0.d0_2, _: Int ->
            ProfileActivities(activities, onActivityClick, modifier, restartComposer, changed or 1)
        }
    }
}

/**
 * use24Hour selects between the "Hm" and "hm" skeletons, padding goes into the item's q0_2.q
 * padding, and onClick is attached through e0.f_2.g.
 */
fun ActivityItem(
    activity: StellaLastActivityInfo,
    use24Hour: Boolean,
    locale: Locale,
    padding: Float,
    onClick: Function0<Any?>,
    composer: w0.d0_2,
    comboFlags: Int
) {
    val verticalAlignment = m1.a_2.j
    composer.Z(-1882371426)

    // The per-argument bits are: activity 4/2, use24Hour 32/16, locale 256/128, padding 2048/1024,
    // onClick 16384/8192.
    val flags = comboFlags or
            (if (composer.f(activity)) 4 else 2) or
            (if (composer.g(use24Hour)) 32 else 16) or
            (if (composer.h(locale)) 256 else 0x80) or
            (if (composer.c(padding)) 2048 else 1024) or
            (if (composer.h(onClick)) 16384 else 8192)

    // If every argument is unchanged, the flags are 2+16+128+1024+8192 = 9362 (0x2492). Masking
    // with 0x2493 keeps 9362, so the second argument is false unless bit 1 is set.
    if (composer.O(flags and 1, (flags and 0x2493) != 9362)) {
        // now is read once per pass and only decides the same-day and same-year format, so the
        // label changes only when this function runs again.
        val now = System.currentTimeMillis()
        // The title shown may be replaced later by a placeholder string or by the calendar
        // fallback string.
        var secondaryText2: String = activity.title
        val packageName = activity.packageName
        val isPlaceholder = activity.isPlaceholder
        val time = activity.time

        // Calendar entries show a date (and time) range; other activities show when they happened and a description.
        val formattedTime: Pair<String?, String?> = when {
            // Placeholders get neither a time line nor a description line.
            isPlaceholder -> Pair(null, null)
            packageName == "com.samsung.android.calendar" -> {
                val pattern = DateFormat.getBestDateTimePattern(locale, "yMMMd")

                val formatter: java.text.DateFormat = SimpleDateFormat(pattern, locale)
                val isAllDay = activity.isAllDay
                val startDate = Date(time)
                val endValue = activity.endTime
                    ?.run {
                        // For an all-day entry whose end is after its start, 1 ms is subtracted so
                        // an end at the next midnight falls on the last day. For example, midnight
                        // of day 5 to midnight of day 6 becomes day 5 to 23:59:59.999 of day 5,
                        // which formats to one date. An end equal to or before the start is left
                        // as is.
                        val adjustedEndTime = if (isAllDay && this > time) this - 1L else this
                        Date(adjustedEndTime)
                    }

                if (isAllDay) {
                    // All-day times are formatted in UTC, so a midnight-UTC start shows the same
                    // date whatever the device zone is.
                    formatter.timeZone = TimeZone.getTimeZone("UTC")
                }

                val formattedString = when {
                    // Without an end time, only the start date is shown.
                    endValue == null -> formatter.format(startDate)
                    else -> {
                        val startStr = formatter.format(startDate)
                        val endStr = formatter.format(endValue)

                        // An all-day event whose start and end format to the same date collapses
                        // to that single date.
                        if (isAllDay && startStr == endStr) startStr
                        else {
                            val timePattern = DateFormat.getBestDateTimePattern(
                                locale,
                                if (use24Hour) "Hm" else "hm"
                            )
                            val timeFormatter = SimpleDateFormat(timePattern, locale)
                            // The time formatter copies the date formatter's zone so the date and
                            // time parts agree.
                            timeFormatter.timeZone = formatter.timeZone
                            // On the same date this builds "date start ~ end", for example "<date>
                            // 09:00 ~ 10:30" when "Hm" gives HH:mm. Otherwise it repeats the date,
                            // as "date time ~ date time".
                            if (startStr == endStr) {
                                val timeStart = timeFormatter.format(startDate)
                                val timeEnd = timeFormatter.format(endValue)
                                "$startStr $timeStart ~ $timeEnd"
                            } else {
                                val timeStart2 = timeFormatter.format(startDate)
                                val timeEnd2 = timeFormatter.format(endValue)
                                "$startStr $timeStart2 ~ $endStr $timeEnd2"
                            }
                        }
                    }
                }
                // The calendar range goes in the second slot, so it is drawn as the lower line and
                // no time appears beside the title.
                Pair(null, formattedString)
            }
            else -> {
                val startCal = Calendar.getInstance().apply { timeInMillis = time }
                val nowCal = Calendar.getInstance().apply { timeInMillis = now }
                // Calendar field 1 is YEAR and 6 is DAY_OF_YEAR. An activity from today shows only
                // its time, one from earlier this year shows month and day, and an older one also
                // shows the year.
                val isSameYear = startCal.get(1) == nowCal.get(1)
                val patternRestore = when {
                    isSameYear && startCal.get(6) == nowCal.get(6) -> if (use24Hour) "Hm" else "hm"
                    isSameYear -> "MMMd"
                    else -> "yMMMd"
                }
                val bestPattern = DateFormat.getBestDateTimePattern(locale, patternRestore)
                // The first slot is the time beside the title; the second is the description, set
                // to null when blank so that line is skipped.
                Pair(
                    SimpleDateFormat(bestPattern, locale).format(Date(time)),
                    activity.description.let { if (it.isBlank()) null else it })
            }
        }

        val text2 = formattedTime.first
        val text3 = formattedTime.second
        val density2 = composer.j(androidx.compose.ui.platform.k_2.h) as e3.c_2
        // Titles use ListPadding (16) converted through density2.l as their size.
        val textSize = density2.l(ListPadding)
        val textColor2 = y0_2.l(R.color.basic_token_sys_on_surface_container_lowest, composer)
        val typographyClass = vw.k_2.a

        // This style is used for the time and the lower line, sized from CaptionSpacing (13).
        val basicTextStyle = t2.l0_2.a(
            (composer.j(typographyClass) as vw.d_2).o,
            0L, density2.l(CaptionSpacing), null, null, 0L, null, 0L, null, null,
            16777213
        )
        // The placeholder text depends on the package: the calendar package gets no_events and any
        // other package gets no_messages. Each choice has its own group key.
        if (isPlaceholder) {
            composer.X(1661483001)
            if (packageName == "com.samsung.android.calendar") {
                composer.X(-777685066)
                secondaryText2 = xy.a_2.b0(R.string.profile_viewer_no_events, composer)
                composer.p(false)
            } else {
                composer.X(-777682600)
                secondaryText2 = xy.a_2.b0(R.string.profile_viewer_no_messages, composer)
                composer.p(false)
            }
            composer.p(false)
        } else if (!isPlaceholder && packageName == "com.samsung.android.calendar" && secondaryText2.isBlank()) {
            composer.X(1661760637)
            val fallbackText = xy.a_2.b0(R.string.profile_viewer_my_event, composer)
            secondaryText2 = fallbackText
            composer.p(false)
        } else {
            composer.X(1661835750)
            composer.p(false)
        }

        val baseModifier = m1.f_2.a
        val fillWidth = i1_2.c(1.0f, baseModifier)
        val storedSource = composer.L()
        // The stored interaction source is reused;
        // com.google.android.gms.internal.ads.c_2.e(composer) is called only when the read value
        // is w0.i.a.
        val interactionSource = (if (storedSource === w0.i.a) com.google.android.gms.internal.ads.c_2.e(composer) else storedSource) as g0.j_2
        tw.a_2.b
        val pressIndication = mw.s_2.b(mw.d0_2(0.98f, mw.y_2.a), t1.l_2.a_4, null, 10)
        val clickable = e0.f_2.g(fillWidth, interactionSource, pressIndication, false, null, onClick, 28)
        // The inset is 16 + 2 = 18 on each horizontal side; padding and SmallGap (9) fill the
        // other two sides.
        val horizontalInset = MediumSpacing + BorderWidth
        val itemPadding = q0_2.q(clickable, horizontalInset, padding, horizontalInset, SmallGap)
        val columnArrangement = i0.i.c
        val columnAlignment = m1.a_2.m
        val columnPolicy = i0.u_2.a(columnArrangement, columnAlignment, composer, 0)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnModifier = androidx.compose.ui.b_2.c(itemPadding, composer)
        val factory = d_2.b
        composer.b0()
        if (composer.S) composer.k(factory) else composer.l0()
        val setMeasurePolicy = d_2.e
        w0.o_2.w(columnPolicy, setMeasurePolicy, composer)
        val setLocals = d_2.d
        w0.o_2.w(columnLocals, setLocals, composer)
        val setKeyHash = d_2.f
        w0.o_2.w(columnHash, setKeyHash, composer)
        val applyKeyHash = d_2.g
        w0.o_2.t(applyKeyHash, composer)
        val setModifier = d_2.c
        w0.o_2.w(columnModifier, setModifier, composer)

        val rowWidth = i1_2.c(1.0f, baseModifier)
        // Placeholder rows use m1.a_2.k alignment instead of verticalAlignment.
        val rowAlignment = if (isPlaceholder) m1.a_2.k else verticalAlignment
        val rowPolicy = c1_2.a(i0.i.a, rowAlignment, composer, 0)
        val rowHash = composer.T.hashCode()
        val rowLocals = composer.l()
        val rowModifier = androidx.compose.ui.b_2.c(rowWidth, composer)
        composer.b0()
        if (composer.S) composer.k(factory) else composer.l0()
        w0.o_2.w(rowPolicy, setMeasurePolicy, composer)
        w0.o_2.w(rowLocals, setLocals, composer)
        w0.o_2.w(rowHash, setKeyHash, composer)
        w0.o_2.t(applyKeyHash, composer)
        w0.o_2.w(rowModifier, setModifier, composer)
        // The avatar call gets the package name and a modifier sized by AvatarSize (44).
        com.bumptech.glide.c_2.a(packageName, i1_2.i(AvatarSize, baseModifier), composer, 48)

        if (isPlaceholder) {
            composer.X(-1564992143)
            val titleStyle = t2.l0_2.a(
                (composer.j(typographyClass) as vw.d_2).l,
                0L, textSize, null, null, 0L, null, 0L, null, null,
                16777213
            )
            val titleColor = y0_2.l(R.color.basic_token_sys_on_surface_container_highest, composer)
            // A placeholder row holds only the avatar and one text, padded by ItemGap on its start
            // side and ContentPadding on its end side.
            yv.a_2.c(
                secondaryText2, f1_2.a(q0_2.r(baseModifier, ItemGap, 0f, ContentPadding, 0f, 10)), titleColor,
                0L, null, 0L, null, 0L, 2, false, 2, 0, titleStyle, composer, 0, 24960, 110584
            )
            composer.p(false)
        } else {
            composer.X(-1564248763)
            // The text column sits ItemGap (14) away from the avatar, which the divider's 76 start
            // padding matches.
            val textColumnPadding = f1_2.a(q0_2.r(baseModifier, ItemGap, 0f, 0f, 0f, 14))
            val textColumnPolicy = i0.u_2.a(columnArrangement, columnAlignment, composer, 0)
            val textColumnHash = composer.T.hashCode()
            val textColumnLocals = composer.l()
            val textColumnModifier = androidx.compose.ui.b_2.c(textColumnPadding, composer)
            composer.b0()
            if (composer.S) composer.k(factory) else composer.l0()
            w0.o_2.w(textColumnPolicy, setMeasurePolicy, composer)
            w0.o_2.w(textColumnLocals, setLocals, composer)
            w0.o_2.w(textColumnHash, setKeyHash, composer)
            w0.o_2.t(applyKeyHash, composer)
            w0.o_2.w(textColumnModifier, setModifier, composer)

            // The first line holds the title and the time; the title gets i0.m0_2(1.0f, false) and
            // IconGap end padding, and both texts share the alignBy value.
            val firstLinePadding = q0_2.r(i1_2.c(1.0f, baseModifier), 0f, TinySpacing, 0f, 0f, 13)
            val firstLinePolicy = c1_2.a(i0.i.e, verticalAlignment, composer, 6)
            val firstLineHash = composer.T.hashCode()
            val firstLineLocals = composer.l()
            val firstLineModifier = androidx.compose.ui.b_2.c(firstLinePadding, composer)
            composer.b0()
            if (composer.S) composer.k(factory) else composer.l0()
            w0.o_2.w(firstLinePolicy, setMeasurePolicy, composer)
            w0.o_2.w(firstLineLocals, setLocals, composer)
            w0.o_2.w(firstLineHash, setKeyHash, composer)
            w0.o_2.t(applyKeyHash, composer)
            w0.o_2.w(firstLineModifier, setModifier, composer)

            val titleStyle = t2.l0_2.a(
                (composer.j(typographyClass) as vw.d_2).l,
                0L, textSize, null, null, 0L, null, 0L, null, null,
                16777213
            )
            val titleColor = y0_2.l(R.color.basic_token_sys_on_surface_container_highest, composer)
            val alignBy = androidx.compose.ui.layout.a_2.a
            val alignedModifier: m1.i = s1_2(alignBy)
            if (!(1.0f > 0.0)) {
                j0.a_2.a("invalid weight; must be greater than zero")
            }
            yv.a_2.c(
                secondaryText2, q0_2.r(alignedModifier.c(i0.m0_2(1.0f, false)), 0f, 0f, IconGap, 0f, 11), titleColor,
                0L, null, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110584
            )
            // The time is drawn only when it is not blank; otherwise an empty group with another
            // key takes its place.
            if (!text2.isNullOrBlank()) {
                composer.X(-402838703)
                yv.a_2.c(
                    text2, s1_2(alignBy), textColor2,
                    0L, null, 0L, null, 0L, 0, false, 1, 0, basicTextStyle, composer, 0, 27648, 106488
                )
            } else {
                composer.X(-413130052)
            }
            composer.p(false)
            composer.p(true)
            // The lower line holds the calendar range or the description and is skipped when it is
            // blank.
            if (!text3.isNullOrBlank()) {
                composer.X(1119063864)
                yv.a_2.c(
                    text3, null, textColor2,
                    0L, null, 0L, null, 0L, 2, false, 1, 0, basicTextStyle, composer, 0, 24960, 110586
                )
            } else {
                composer.X(1108285784)
            }
            composer.p(false)
            composer.p(true)
            composer.p(false)
        }
        composer.p(true)
        composer.p(true)
    } else composer.R()

    // The restart lambda re-calls this function with the same arguments and bit 1 added to
    // comboFlags.
    val scope = composer.r()
    if (scope != null) {
        scope.d = { restartComposer: w0.d0_2, _: Int ->
            ActivityItem(activity, use24Hour, locale, padding, onClick, restartComposer, comboFlags or 1)
        }
    }
}
