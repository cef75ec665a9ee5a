/*
 * Top-level helpers for several unrelated jobs: resource and device lookups, text-field icon
 * tinting, a Compose app bar with a popup overflow menu, consent and vendor JSON handling, SQLite
 * column lookup, vector path-data parsing, and moving a group between two z0.k_2 tables. Most
 * functions stand alone; the only call chains run inside the file. fetchVendorDetails first
 * rewrites data declarations with mapDataDeclarations, then fills each section with
 * mergeVendorSection. getColumnIndexOrThrow relies on findColumnIndex and indexOfColumn,
 * lenientFormat on lenientToString, and NotificationListScreen on OverflowMenuButton. The consent
 * functions share one SharedPreferences file, named by the same concatenated string each time.
 */
package app.util3

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Path
import android.graphics.PorterDuff
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteStatement
import androidx.work.ExistingWorkPolicy
import appbar.AppBarState
import appbar.CollapsingAppBar
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.model.SAResultException
import com.samsung.android.game.gamehome.account.model.SaError600Exception
import com.samsung.android.game.gamehome.account.model.SaError602Exception
import com.samsung.android.game.gamehome.account.model.SaError604Exception
import com.samsung.android.game.gamehome.account.model.SaErrorNetworkException
import com.samsung.android.game.gamehome.account.model.SaErrorUnauthorizedException
import com.samsung.android.game.gamehome.account.model.SaGraduateChildAccountException
import com.samsung.android.game.gamehome.account.model.SaPasswordRequiredException
import com.samsung.android.game.gamehome.account.model.SaUnknownException
import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import country.CountryInfo
import app.decoration.RoundedCornerDecoration
import decoration.TopPaddingDecoration
import gameitem.GameItem
import k9.r_2
import k9.t_2
import locale.CountryCodeUtils
import logging.AppLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import reflection.ReflectionUtils
import resources.ResourceContext
import transition.LocalHasTransitionRunning
import vector.PathDataNode
import java.io.InputStreamReader
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.logging.Level
import java.util.logging.Logger
import com.samsung.android.game.gamehome.app_domain.model.GameType as DomainGameType

const val ZERO_A = 0
const val ZERO_B = 0
const val ZERO_C = 0
const val ZERO_D = 0
const val ZERO_E = 0
const val ZERO_F = 0

/**
 * Both methods cast this to androidx.work.impl.b_2, so a subclass that is not also that type fails
 * with ClassCastException on either call. Each wraps its single request in a one-element list
 * before handing it to l9.k_2.
 */
abstract class AppUtils {

    /**
     * Uses a null unique name with ExistingWorkPolicy.KEEP and discards whatever X() returns.
     * enqueueUniqueWork passes the caller's name and policy instead and returns that value.
     */
    open fun enqueue(request: t_2) {
        val requests = listOf(request)
        val workManager = this as androidx.work.impl.b_2
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        l9.k_2(workManager, null, ExistingWorkPolicy.KEEP, requests, 0).X()
    }

    open fun enqueueUniqueWork(uniqueWorkName: String, policy: ExistingWorkPolicy, request: t_2): r_2 {
        val requests = listOf(request)
        val workManager = this as androidx.work.impl.b_2
        return l9.k_2(workManager, uniqueWorkName, policy, requests, 0).X()
    }
}

/**
 * Any id at or below 16777215 comes back as its decimal text without a lookup, and that includes
 * negative ids. For example, 5 gives "5", while 0x7f010001 is passed to getResourceName. An id
 * that is not found also falls back to its decimal text.
 */
fun getResourceNameOrId(context: ResourceContext, id: Int): String {
    // values without a package byte are not resource ids
    if (id <= 16777215) {
        return id.toString()
    }
    return try {
        context.context.resources.getResourceName(id)
    } catch (e: Resources.NotFoundException) {
        id.toString()
    }
}

/**
 * This and the five functions after it follow one pattern. They look up a hidden static method on
 * android.view.PointerIcon through ReflectionUtils and call it with a null receiver. They return
 * the hard-coded fallback when the method is missing or its result is not an Int.
 */
fun getStylusDefaultPointerType(): Int {
    val method = ReflectionUtils.getMethod("android.view.PointerIcon", "hidden_SEM_TYPE_STYLUS_DEFAULT")
    var value: Any? = null
    if (method != null) {
        value = ReflectionUtils.invoke(null, method)
    }
    return if (value is Int) value else 1
}

fun getStylusPenSelectPointerType(): Int {
    val method = ReflectionUtils.getMethod("android.view.PointerIcon", "hidden_SEM_TYPE_STYLUS_PEN_SELECT")
    var value: Any? = null
    if (method != null) {
        value = ReflectionUtils.invoke(null, method)
    }
    return if (value is Int) value else 21
}

fun getStylusScrollDownPointerType(): Int {
    val method = ReflectionUtils.getMethod("android.view.PointerIcon", "hidden_SEM_TYPE_STYLUS_SCROLL_DOWN")
    var value: Any? = null
    if (method != null) {
        value = ReflectionUtils.invoke(null, method)
    }
    return if (value is Int) value else 15
}

fun getStylusScrollLeftPointerType(): Int {
    val method = ReflectionUtils.getMethod("android.view.PointerIcon", "hidden_SEM_TYPE_STYLUS_SCROLL_LEFT")
    var value: Any? = null
    if (method != null) {
        value = ReflectionUtils.invoke(null, method)
    }
    return if (value is Int) value else 17
}

fun getStylusScrollRightPointerType(): Int {
    val method = ReflectionUtils.getMethod("android.view.PointerIcon", "hidden_SEM_TYPE_STYLUS_SCROLL_RIGHT")
    var value: Any? = null
    if (method != null) {
        value = ReflectionUtils.invoke(null, method)
    }
    return if (value is Int) value else 13
}

fun getStylusScrollUpPointerType(): Int {
    val method = ReflectionUtils.getMethod("android.view.PointerIcon", "hidden_SEM_TYPE_STYLUS_SCROLL_UP")
    var value: Any? = null
    if (method != null) {
        value = ReflectionUtils.invoke(null, method)
    }
    return if (value is Int) value else 11
}

/**
 * Chooses the string by enum ordinal, not by constant. Ordinals 1 to 8 each have their own string,
 * and ordinal 0 or any ordinal above 8 gets the empty-dashboard text. Reordering
 * MostPlayedTimeType changes which text appears.
 */
fun getMostPlayedTimeText(context: Context, type: MostPlayedTimeType): String {
    return when (type.ordinal) {
        1 -> context.getString(R.string.dashboard_time_late_night)
        2 -> context.getString(R.string.dashboard_time_early_morning)
        3 -> context.getString(R.string.dashboard_time_morning)
        4 -> context.getString(R.string.dashboard_time_late_morning)
        5 -> context.getString(R.string.dashboard_time_afternoon)
        6 -> context.getString(R.string.dashboard_time_late_afternoon)
        7 -> context.getString(R.string.dashboard_time_evening)
        8 -> context.getString(R.string.dashboard_time_night)
        else -> context.getString(R.string.dashboard_empty_text)
    }
}

/**
 * Returns "NONE" when no country matches, when the asset cannot be read, or when the match has a
 * null region.
 */
fun getCountryRegion(context: Context): String {
    return findCountryInfo(context)?.region ?: "NONE"
}

/**
 * Reads and parses country_info.json from assets on every call, because nothing is cached. It
 * returns the first entry whose code equals the country code from CountryCodeUtils, ignoring case.
 * Any exception, such as a missing asset or malformed JSON, is logged and turns into null.
 */
fun findCountryInfo(context: Context): CountryInfo? {
    val countryCode = CountryCodeUtils.getCountryCode(context, true)
    try {
        val reader = InputStreamReader(context.assets.open("country_info.json"))
        val type = object : TypeToken<List<CountryInfo>>() {}.type
        @Suppress("UNCHECKED_CAST")
        val countries = reader.use { Gson().fromJson(it, TypeToken.get(type)) as List<CountryInfo> }
        return countries.firstOrNull { it.code.equals(countryCode, ignoreCase = true) }
    } catch (e: Exception) {
        AppLog.error("Exception : " + e.message)
        return null
    }
}

/**
 * This and the next three functions are identical: each constructs a new o4.a_2 from the given
 * name.
 */
fun preferencesKey(name: String): o4.a_2 {
    return o4.a_2(name)
}

fun newPreferencesKey(name: String): o4.a_2 {
    return o4.a_2(name)
}

fun createPreferencesKey(name: String): o4.a_2 {
    return o4.a_2(name)
}

fun keyOf(name: String): o4.a_2 {
    return o4.a_2(name)
}

/**
 * Moves the group at sourceIndex, together with every group nested under it, its slots, its
 * anchors and their info entries, into destination at destination.t. It returns the anchors that
 * moved. Every group record is five ints in the b arrays, and this code reads or writes offsets
 * +1, +2 and +4. removeSourceGroup and updateFromCursor decide how the range leaves source.
 * updateToCursor decides whether destination's cursors move past the inserted range.
 */
fun moveGroup(
    source: z0.k_2,
    sourceIndex: Int,
    destination: z0.k_2,
    updateFromCursor: Boolean,
    updateToCursor: Boolean,
    removeSourceGroup: Boolean,
): List<z0.b_2> {
    // The group spans groupSize records, so endIndex is exclusive. For example, sourceIndex 3 with
    // groupSize 4 covers records 3 to 6, and endIndex is 7.
    val groupSize = source.u(sourceIndex)
    val endIndex = sourceIndex + groupSize
    val startSlotIndex = source.f(sourceIndex)
    val endSlotIndex = source.f(endIndex)
    val moveSlotCount = endSlotIndex - startSlotIndex
    // hasMarks is read from bits of the +1 field of the source record before anything is moved or
    // removed. The sourceIndex >= 0 guard keeps a negative index from reaching the array.
    val hasMarks = sourceIndex >= 0 && (source.b[source.r(sourceIndex) * 5 + 1] and 0xc000000) != 0
    destination.w(groupSize)
    destination.x(moveSlotCount, destination.t)

    // These two calls run only when source.g or source.k lies before the end of the moved range.
    // They happen before the raw copies below read source.b and source.c.
    if (source.g < endIndex) source.B(endIndex)
    if (source.k < endSlotIndex) source.C(endSlotIndex, endIndex)

    val groups = destination.b
    val currentGroup = destination.t
    val destinationGroupOffset = currentGroup * 5
    // Copies whole five-int records: ints sourceIndex*5 up to endIndex*5 (exclusive) land at
    // currentGroup*5.
    source.b.copyInto(groups, destinationGroupOffset, sourceIndex * 5, endIndex * 5)
    val slots = destination.c
    val currentSlot = destination.i_2
    System.arraycopy(source.c, startSlotIndex, slots, currentSlot, moveSlotCount)
    val parent = destination.v
    // Only the top moved record has its +2 field set to destination.v. The loop below shifts the
    // +2 field of every nested record instead.
    groups[destinationGroupOffset + 2] = parent
    // parentDelta is the distance the records moved. For example, with currentGroup 10 and
    // sourceIndex 3 it is 7, so a nested record whose +2 field held 4 ends up holding 11.
    val parentDelta = currentGroup - sourceIndex
    val moveEnd = currentGroup + groupSize
    val dataIndexDelta = currentSlot - destination.g(currentGroup, groups)
    var slotsGapOwner = destination.m
    val slotsGapLength = destination.l
    val slotsCapacity = slots.size
    // For each moved record this recomputes the +4 field from the shifted data index with
    // z0.k_2.i. gapStart is 0 once slotsGapOwner is below the group; otherwise destination.k is
    // used.
    for (group in currentGroup until moveEnd) {
        if (group != currentGroup) {
            groups[group * 5 + 2] += parentDelta
        }
        val newDataIndex = destination.g(group, groups) + dataIndexDelta
        val gapStart = if (slotsGapOwner < group) 0 else destination.k
        groups[group * 5 + 4] = z0.k_2.i(newDataIndex, gapStart, slotsGapLength, slotsCapacity)
        // slotsGapOwner advances by one whenever it equals the current group, so it can move
        // forward through consecutive moved records. The final value is written back to
        // destination.m.
        if (group == slotsGapOwner) slotsGapOwner++
    }
    destination.m = slotsGapOwner

    // startAnchor and endAnchor bound the anchors in source.d that fall within the moved records.
    // When they are equal, no anchors move.
    val startAnchor = z0.j_2.a(source.d, sourceIndex, source.p())
    val endAnchor = z0.j_2.a(source.d, endIndex, source.p())
    val movedAnchors: List<z0.b_2>
    if (startAnchor < endAnchor) {
        val sourceAnchors = source.d
        val anchorList = ArrayList<z0.b_2>(endAnchor - startAnchor)
        for (index in startAnchor until endAnchor) {
            val anchor = sourceAnchors[index]
            // Each moved anchor's a field is shifted by the same parentDelta. For example, 3
            // becomes 10 when the records moved from 3 to 10.
            anchor.a += parentDelta
            anchorList.add(anchor)
        }
        val insertIndex = z0.j_2.a(destination.d, destination.t, destination.p())
        destination.d.addAll(insertIndex, anchorList)
        // Clears the anchors from source.d only after they have been added to destination.d, so
        // each anchor ends up in exactly one list.
        sourceAnchors.subList(startAnchor, endAnchor).clear()
        movedAnchors = anchorList
    } else {
        movedAnchors = emptyList()
    }
    if (movedAnchors.isNotEmpty()) {
        val sourceInfo = source.e
        val destinationInfo = destination.e
        // Info entries move only when both tables have an e map. Otherwise source.e keeps them
        // unchanged.
        if (sourceInfo != null && destinationInfo != null) {
            for (index in movedAnchors.indices) {
                val anchor = movedAnchors[index]
                val information = sourceInfo[anchor]
                if (information != null) {
                    sourceInfo.remove(anchor)
                    destinationInfo[anchor] = information
                }
            }
        }
    }
    destination.O(parent)
    val parentGroup = source.E(sourceIndex, source.b)
    val anchorsRemoved: Boolean
    if (!removeSourceGroup) {
        anchorsRemoved = false
    } else if (updateFromCursor) {
        val hasParent = parentGroup >= 0
        if (hasParent) {
            source.P()
            source.a(parentGroup - source.t)
            source.P()
        }
        source.a(sourceIndex - source.t)
        anchorsRemoved = source.H()
        if (hasParent) {
            source.M()
            source.j()
            source.M()
            source.j()
        }
    } else {
        anchorsRemoved = source.I(sourceIndex, groupSize)
        source.J(startSlotIndex, moveSlotCount, sourceIndex - 1)
    }
    // The anchors were already transferred above, so a true result from either removal path is
    // passed to w0.j_2.a with this message.
    if (anchorsRemoved) {
        w0.j_2.a("Unexpectedly removed anchors")
    }
    val groupInfo = groups[destinationGroupOffset + 1]
    // destination.o grows by 1 when bit 0x40000000 of the top record's +1 field is set. Otherwise
    // it grows by that field's low 26 bits.
    destination.o += if ((0x40000000 and groupInfo) != 0) 1 else groupInfo and 0x3ffffff
    // With currentGroup 10, groupSize 4 and 6 moved slots starting at 20, the cursors become t =
    // 14 and i_2 = 26.
    if (updateToCursor) {
        destination.t = moveEnd
        destination.i_2 = currentSlot + moveSlotCount
    }
    if (hasMarks) {
        destination.T(parent)
    }
    return movedAnchors
}

/**
 * Only acts when the button has a drawable and the color list is stateful. The helper's state is
 * merged with the button's own state, that combination resolves to one color, and the color is
 * applied as a fixed single-color tint. Because of this, later state changes keep the old color
 * until the function is called again.
 */
fun applyStatefulIconTint(
    helper: TextInputLayout,
    prefixSuffixButton: CheckableImageButton,
    iconColorStateList: ColorStateList?,
) {
    val icon = prefixSuffixButton.drawable
    if (prefixSuffixButton.drawable != null && iconColorStateList != null && iconColorStateList.isStateful) {
        val parentState: IntArray = helper.drawableState
        val stateWithIconEnabled: IntArray = prefixSuffixButton.drawableState
        val stateSet = IntArray(parentState.size + stateWithIconEnabled.size)
        System.arraycopy(parentState, 0, stateSet, 0, parentState.size)
        System.arraycopy(
            stateWithIconEnabled,
            0,
            stateSet,
            parentState.size,
            stateWithIconEnabled.size,
        )
        val defaultColor = iconColorStateList.getColorForState(
            stateSet,
            iconColorStateList.defaultColor,
        )
        // mutate() lets this drawable's tint change without altering other drawables loaded from
        // the same resource.
        val iconWrapped = icon.mutate()
        iconWrapped.setTintList(ColorStateList.valueOf(defaultColor))
        prefixSuffixButton.setImageDrawable(iconWrapped)
    }
}

/**
 * The button is focusable if it has click listeners or a long-click listener. It is clickable and
 * pressable only with click listeners, and long-clickable only when onLongClickListener is
 * non-null. The listener itself is not attached here.
 */
fun setIconClickable(button: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
    val hasOnClickListeners = button.hasOnClickListeners()
    val hasOnLongClickListener = onLongClickListener != null
    val clickable = hasOnClickListeners || hasOnLongClickListener
    button.isFocusable = clickable
    button.isClickable = hasOnClickListeners
    button.setPressable(hasOnClickListeners)
    button.isLongClickable = hasOnLongClickListener
    // A button with neither kind of listener is hidden from accessibility services.
    button.importantForAccessibility =
        if (clickable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

/**
 * Builds the GameItem by position, so the argument order has to match GameItem's constructor
 * exactly. Only IP1 and IP2 keep their own domain type; every other network game type, including
 * any added later, becomes STORE_GAME.
 */
fun Game.toGameItem(
    rcuId: String,
    position: Int,
    utmInfo: String,
    algoId: String,
    loopBack: String,
    displayType: DisplayType,
    slotId: String,
    pcAlgoId: String,
): GameItem {
    return GameItem(
        itemId,
        imageUrls.portrait,
        imageUrls.landscape,
        title,
        rcuId,
        position,
        orientation,
        iconUrl,
        link,
        company,
        utmInfo,
        algoId,
        loopBack,
        when (gameType) {
            GameType.IP1 -> DomainGameType.IP1
            GameType.IP2 -> DomainGameType.IP2
            else -> DomainGameType.STORE_GAME
        },
        restrictedAge,
        packageId,
        displayType,
        slotId,
        pcAlgoId,
    )
}

/**
 * Only the exact two-character "%s" is recognized as a placeholder. For example, ("%s + %s", 1, 2,
 * 3) gives "1 + 2 [3]". With too few arguments, the leftover placeholders stay in the text, so ("a
 * %s %s", 1) gives "a 1 %s".
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    // The capacity is an estimate of 16 characters per argument; the builder still grows if the
    // output is longer.
    val builder = StringBuilder(template.length + args.size * 16)
    var argIndex = 0
    var templateStart = 0
    while (argIndex < args.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(lenientToString(args[argIndex]))
        // Skips the two placeholder characters so the next search starts right after them.
        templateStart = placeholderStart + 2
        argIndex++
    }
    builder.append(template, templateStart, template.length)
    // arguments without a placeholder are appended in square brackets
    if (argIndex < args.size) {
        var separator = " ["
        while (argIndex < args.size) {
            builder.append(separator)
            builder.append(lenientToString(args[argIndex]))
            argIndex++
            separator = ", "
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Never lets a toString failure escape. A throwing toString is replaced by class name and identity
 * hash in angle brackets, and the failure is logged as a warning. Only Exception is caught, so an
 * Error from toString still propagates.
 */
fun lenientToString(value: Any?): String {
    if (value == null) {
        return "null"
    }
    return try {
        value.toString()
    } catch (e: Exception) {
        val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
        Logger.getLogger("com.google.common.base.Strings")
            .logp(
                Level.WARNING,
                "com.google.common.base.Strings",
                "lenientToString",
                "Exception during lenientFormat for $objectToString",
                e,
            )
        "<" + objectToString + " threw " + e.javaClass.name + ">"
    }
}

/**
 * Bridges a View ImageButton into Compose. The factory builds the button once, and update runs
 * again on each recomposition, reassigning the click listener. The open state is owned by the
 * caller: a click reports true and dismissing the popup reports false. A new PopupMenu is built
 * and shown on every update run that sees showPopup as true.
 */
@Composable
fun OverflowMenuButton(
    isTransitionRunning: Boolean,
    onDeleteDialog: () -> Unit,
    onSettings: () -> Unit,
    showPopup: Boolean,
    onShowPopupChange: (Boolean) -> Unit,
) {
    val contentDescription =
        stringResource(id = com.samsung.android.mas.R.string.abc_action_menu_overflow_description)
    AndroidView(
        factory = { context ->
            ImageButton(context).apply {
                this.contentDescription = contentDescription
            }
        },
        update = { button ->
            button.isEnabled = !isTransitionRunning
            button.setOnClickListener { onShowPopupChange(true) }
            if (showPopup) {
                PopupMenu(button.context, button).apply {
                    // Returning true from each item listener marks the click as handled.
                    menu.add(R.string.notification_delete_title).setOnMenuItemClickListener {
                        onDeleteDialog()
                        true
                    }
                    menu.add(R.string.notification_settings).setOnMenuItemClickListener {
                        onSettings()
                        true
                    }
                    setOnDismissListener { onShowPopupChange(false) }
                    show()
                }
            }
        },
    )
}

@Composable
fun NotificationListScreen(
    showMenu: Boolean,
    onNavigateUp: () -> Unit,
    onDeleteClick: () -> Unit,
    onSettingsClick: () -> Unit,
    scrollOffset: Float,
    isScrolled: Boolean,
    appBarState: AppBarState,
    contentModifier: Modifier,
    modifier: Modifier = Modifier,
    onShowMenuChange: (Boolean) -> Unit,
) {
    // Reads the transition flag from the composition local, so the button re-enables once the
    // provider reports no transition.
    val isTransitionRunning = LocalHasTransitionRunning.current
    val title = stringResource(id = R.string.notificationlist_title)
    CollapsingAppBar(
        title,
        onNavigateUp,
        modifier,
        scrollOffset,
        isScrolled,
        appBarState,
        contentModifier,
        actions = {
            OverflowMenuButton(isTransitionRunning, onDeleteClick, onSettingsClick, showMenu, onShowMenuChange)
        },
    )
}

/**
 * Works on a copy made by a string round trip, so the caller's vendorDetails object is never
 * modified. It returns null when zi.a_2.i accepts the stored complete vendor list string. It also
 * returns null when anything inside the try throws, including a missing section key, because
 * getJSONArray throws JSONException for an absent name. Data declarations are optional and are
 * mapped only when their stored string passes the same zi.a_2.i check and the vendor has a
 * non-empty dataDeclaration array.
 */
@Throws(JSONException::class)
fun fetchVendorDetails(
    context: Context,
    vendorId: Int,
    vendorDetails: JSONObject
): JSONObject? {
    val vendorDetailsObject = JSONObject(vendorDetails.toString())
    val completeVendorListString = context.getSharedPreferences(
        "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
        0
    )
        .getString("OT_IAB_GVL_COMPLETE_OBJ", "")
    if (!zi.a_2.i(completeVendorListString)) {
        try {
            val dataDeclarations = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                0
            )
                .getString("OT_DATA_DECLARATION_CATEGORIES", "")
            OTLogger.e(3, "OTHPReferences", "Getting getDataDeclarationCategories = $dataDeclarations")
            if (!zi.a_2.i(dataDeclarations)) {
                val dataDeclarationObject = JSONObject(dataDeclarations!!)
                if (vendorDetailsObject.has("dataDeclaration")
                    && vendorDetailsObject.getJSONArray("dataDeclaration").length() > 0
                ) {
                    mapDataDeclarations(vendorDetailsObject, dataDeclarationObject)
                }
            }
            val completeVendorListObject = JSONObject(completeVendorListString!!)

            //fetching purposes details
            if (vendorDetailsObject.getJSONArray("purposes").length() > 0) {
                mergeVendorSection(completeVendorListObject, vendorDetailsObject, "purposes")
            }

            //fetching Legitimate Purposes details
            if (vendorDetailsObject.getJSONArray("legIntPurposes").length() > 0) {
                mergeVendorSection(completeVendorListObject, vendorDetailsObject, "legIntPurposes")
            }
            //fetching Special Feature details
            if (vendorDetailsObject.getJSONArray("specialFeatures").length() > 0) {
                mergeVendorSection(completeVendorListObject, vendorDetailsObject, "specialFeatures")
            }
            //fetching Special Purpose details
            if (vendorDetailsObject.getJSONArray("specialPurposes").length() > 0) {
                mergeVendorSection(completeVendorListObject, vendorDetailsObject, "specialPurposes")
            }
            //fetching Feature details
            if (vendorDetailsObject.getJSONArray("features").length() > 0) {
                mergeVendorSection(completeVendorListObject, vendorDetailsObject, "features")
            }
            //fetching Flexible details
            if (vendorDetailsObject.getJSONArray("flexiblePurposes").length() > 0) {
                mergeVendorSection(completeVendorListObject, vendorDetailsObject, "flexiblePurposes")
            }
            OTLogger.e(4, "VendorUtils", "Vendor details for ID $vendorId : $vendorDetailsObject")
            return vendorDetailsObject
        } catch (e: Exception) {
            OTLogger.e(6, "VendorUtils", "Could not fetch Vendor details for ID $vendorId : " + e.message)
            return null
        }
    }
    OTLogger.e(5, "VendorUtils", "Empty Vendor List to fetch Details")
    return null
}

/**
 * The same "OT_UC_PURPOSES" value is used as the fragment argument and as the fragment-manager
 * tag.
 */
fun showConsentPreferences(activity: FragmentActivity) {
    val consentFrag = nj.m_2()
    val args = Bundle()
    args.putString("FRAGMENT_TAG", "OT_UC_PURPOSES")
    consentFrag.arguments = args
    consentFrag.show(activity.supportFragmentManager, "OT_UC_PURPOSES")
    OTLogger.e(4, "OneTrust", "Showing Consent Preferences")
}

/**
 * Nothing happens when zi.a_2.c returns true for the "OT_UC_PURPOSES" tag. Otherwise the UI needs
 * a data holder whose c field is exactly "true". When checkBanner is set, the preferences are
 * shown only if shouldShowBanner says so. A JSONException while building the holder is logged and
 * treated like a missing configuration.
 */
fun showConsentPreferencesIfNeeded(
    mActivity: FragmentActivity,
    checkBanner: Boolean,
    mContext: Context
) {
    var ottDataHolder: jj.d_2?
    try {
        ottDataHolder = jj.b_2(mActivity, 7).a()
    } catch (e: JSONException) {
        OTLogger.e(6, "OneTrust", "Error in getting consent preferences data :" + e.message)
        ottDataHolder = null
    }
    if (!zi.a_2.c(mActivity, "OT_UC_PURPOSES")) {
        if (ottDataHolder == null || zi.a_2.i(ottDataHolder.c as String?) || ottDataHolder.c != "true") {
            OTLogger.f(
                "OneTrust",
                "Consent Preferences UI is not configured to show for this app id.\n Please enable it from admin UI and try again"
            )
            return
        }
        if (checkBanner) {
            if (OTPublishersHeadlessSDK(mContext).shouldShowBanner()) {
                showConsentPreferences(mActivity)
            } else {
                OTLogger.e(
                    5,
                    "OneTrust",
                    "Not Showing UI, this could be because the consent has been taken already or its configured not to show UI."
                )
            }
        } else {
            showConsentPreferences(mActivity)
        }
        // Reached after either checkBanner branch, so the stored count is raised to 1 whenever the
        // configuration check passed, even if shouldShowBanner kept the UI hidden. A missing value
        // reads as -1 and is therefore replaced.
        if (mActivity.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                0
            )
                .getInt("OneTrustBannerShownToUser", -1) < 1
        ) {
            mActivity.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                0
            )
                .edit().putInt("OneTrustBannerShownToUser", 1).apply()
        }
    }
}

/**
 * Replaces the vendor's numeric dataDeclaration ids with objects holding the id as a string and
 * the Name looked up by that id. For example, [3] becomes [{"id":"3","name":<Name of entry "3">}].
 * An id missing from dataDeclarationObject throws JSONException.
 */
@Throws(JSONException::class)
fun mapDataDeclarations(
    vendorDetailsObject: JSONObject,
    dataDeclarationObject: JSONObject
) {
    val dataDeclarationArray = JSONArray()
    for (index in 0 until vendorDetailsObject.getJSONArray("dataDeclaration").length()) {
        val dataDeclarationObject1 = JSONObject()
        val dataDecId = vendorDetailsObject.getJSONArray("dataDeclaration").getInt(index)
        dataDeclarationObject1.put("id", dataDecId.toString())
        val result = dataDeclarationObject.getJSONObject(dataDecId.toString())
        dataDeclarationObject1.put("name", result.optString("Name"))
        dataDeclarationArray.put(dataDeclarationObject1)
    }
    //overriding dataDeclaration list in vendor details
    vendorDetailsObject.put("dataDeclaration", dataDeclarationArray)
}

/**
 * Looks up each id listed under section in the matching section of the complete vendor list, then
 * overwrites the vendor's list with the found values in the same order. For example,
 * legIntPurposes [2,7] becomes the "2" and "7" entries of "purposes". A missing section or id
 * throws JSONException to the caller.
 */
@Throws(JSONException::class)
fun mergeVendorSection(
    completeVendorListObject: JSONObject,
    vendorDetailsObject: JSONObject,
    section: String
) {
    OTLogger.e(2, "VendorUtils", "getting details of ${section}from GVL")
    var sectionObj = section
    val purposes = JSONArray()
    if (sectionObj == "legIntPurposes" || sectionObj == "flexiblePurposes") {
        // for flexible purposes details will be present in purposes section
        OTLogger.e(2, "VendorUtils", "contains legIntPurposes/flexiblePurposes details")
        sectionObj = "purposes"
    }
    for (index in 0 until vendorDetailsObject.getJSONArray(section).length()) {
        purposes.put(completeVendorListObject.getJSONObject(sectionObj)
            .get(vendorDetailsObject.getJSONArray(section)[index].toString()))
    }
    vendorDetailsObject.put(section, purposes)
}

/**
 * Both offsets and the pointer pack x into the high 32 bits and y into the low 32 bits as float
 * bits. The size in node.q packs integer width and height the same way. Every edge is inclusive: a
 * position of (10,20) with size 100x50 accepts the pointer (110,70) and rejects (110.5,70). It
 * returns false when either n_2 flag is false.
 */
fun isPointInLayout(node: p1.e_2, pointerPosition: Long): Boolean {
    if (node.a_4.n_2) {
        val coordinator: androidx.compose.ui.node.e_2 = l2.g_2.u(node).Z.c
        if (coordinator.o0.n_2) {
            val position = coordinator.G(0L)
            val xf = Float.fromBits((position shr 32).toInt())
            val yf = Float.fromBits((position and 0xFFFFFFFFL).toInt())
            val size = node.q
            val y = (size and 0xFFFFFFFFL).toInt() + yf
            val eventXf = Float.fromBits((pointerPosition shr 32).toInt())
            if (xf <= eventXf && eventXf <= (size shr 32).toInt() + xf) {
                val eventYf = Float.fromBits((pointerPosition and 0xFFFFFFFFL).toInt())
                if (yf <= eventYf && eventYf <= y) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * The icon is always mutated before being tinted. A stateful list resolves against the merged
 * helper and button states into one fixed color. A non-stateful list is applied as it is, and a
 * null list clears the tint. The tint mode changes only when one is given.
 */
fun applyButtonTint(
    helper: TextInputLayout,
    prefixSuffixButton: CheckableImageButton,
    iconColorStateList: ColorStateList?,
    iconTintMode: PorterDuff.Mode?,
) {
    var icon = prefixSuffixButton.drawable
    if (icon != null) {
        icon = icon.mutate()
        if (iconColorStateList != null && iconColorStateList.isStateful) {
            val currentState: IntArray = helper.drawableState
            val stateWithIconEnabled: IntArray = prefixSuffixButton.drawableState
            val stateSet = IntArray(currentState.size + stateWithIconEnabled.size)
            System.arraycopy(currentState, 0, stateSet, 0, currentState.size)
            System.arraycopy(
                stateWithIconEnabled,
                0,
                stateSet,
                currentState.size,
                stateWithIconEnabled.size,
            )
            val defaultColor = iconColorStateList.getColorForState(
                stateSet,
                iconColorStateList.defaultColor,
            )
            icon.setTintList(ColorStateList.valueOf(defaultColor))
        } else {
            icon.setTintList(iconColorStateList)
        }
        if (iconTintMode != null) {
            icon.setTintMode(iconTintMode)
        }
    }
    // The image is set again only when mutate() returned a different drawable instance than the
    // one the button holds.
    if (prefixSuffixButton.drawable !== icon) {
        prefixSuffixButton.setImageDrawable(icon)
    }
}

/**
 * RoundedCornerDecoration is always added, and TopPaddingDecoration only when isPaddingTop is set;
 * nothing removes decorations added before. L1 is set only when n_2 is a LinearLayoutManager, and
 * in that case a layout pass is requested.
 */
fun RecyclerView.setupRecyclerView(
    isPaddingTop: Boolean,
    needDecoration: Boolean
) {
    val context = context
    i(RoundedCornerDecoration(context))
    if (isPaddingTop) {
        i(TopPaddingDecoration(this))
    }
    if (n_2 is LinearLayoutManager) {
        L1 = needDecoration
        requestLayout()
    }
}

/**
 * Returns null when no handler is given. Proxy.newProxyInstance only accepts interfaces, so a
 * class type throws IllegalArgumentException. The proxy is defined in AppUtils' class loader.
 */
fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
    if (handler == null) {
        return null
    }
    return type.cast(
        Proxy.newProxyInstance(
            AppUtils::class.java.classLoader,
            arrayOf(type),
            handler
        )
    )
}

/**
 * First tries the exact name, then the name wrapped in backticks. For example, "id" is searched
 * for as "id" and then as "`id`". It returns -1 when neither matches.
 */
fun findColumnIndex(stmt: SQLiteStatement, name: String): Int {
    return indexOfColumn(stmt, name).takeIf { it >= 0 } ?: indexOfColumn(stmt, "`$name`")
}

/**
 * Matching is exact and case-sensitive, and the first matching column wins when names repeat.
 */
fun indexOfColumn(stmt: SQLiteStatement, name: String): Int {
    repeat(stmt.getColumnCount()) {
        if (name == stmt.getColumnName(it)) return it
    }
    return -1
}

/**
 * Matches by prefix, so an entry "SM-G99" matches the model "SM-G991B". An empty string in the
 * array matches every model.
 */
fun isDeviceModelInList(context: Context, arrayResId: Int): Boolean {
    return Build.MODEL.let { currentModel ->
        context.resources.getStringArray(arrayResId).any { deviceModelPrefix ->
            currentModel.startsWith(deviceModelPrefix)
        }
    }
}

/**
 * The checks run in order and stop at the first hit, so order decides the result. For example,
 * "SAC_0208 600" yields the graduate-child exception and not the 600 one. Matching is by
 * substring, so "1600" also counts as 600. The "unauthorized" check is case-sensitive.
 */
fun parseSaResultException(message: String): SAResultException {
    if (SAResultException.PASSWORD_REQUIRED_ERRORS.any { message.contains(it) }) {
        return SaPasswordRequiredException()
    }
    if (SAResultException.NETWORK_ERRORS.any { message.contains(it) }) {
        return SaErrorNetworkException()
    }
    if (message.contains("SAC_0208")) {
        return SaGraduateChildAccountException()
    }
    if (message.contains("600")) {
        return SaError600Exception()
    }
    if (message.contains("602")) {
        return SaError602Exception()
    }
    if (message.contains("604")) {
        return SaError604Exception()
    }
    if (message.contains("unauthorized")) {
        return SaErrorUnauthorizedException()
    }
    return SaUnknownException()
}

/**
 * Value 4, negative values and anything above 6 all map to CENTER.
 */
fun toScaleType(value: Int): ImageView.ScaleType {
    return when (value) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }
}

/**
 * Splits the string at each command letter, parses each piece into a PathDataNode with its
 * numbers, and builds the Path with PathDataNode.nodesToPath. A null input returns null. An empty
 * string gives an empty node array, and its Path is returned. For example, "M1,2L3-4z" becomes
 * M[1,2], L[3,-4] and z[].
 */
fun createPathFromPathData(pathData: String?): Path? {
    val path = Path()
    val nodes: Array<PathDataNode>?
    if (pathData == null) {
        nodes = null
    } else {
        val list = ArrayList<PathDataNode>()
        var start = 0
        var end = 1
        while (end < pathData.length) {
            // advance to the next command letter; 'e' and 'E' belong to numbers
            while (end < pathData.length) {
                val c = pathData[end]
                // The two products are at or below zero exactly when c lies in 'A'..'Z' or
                // 'a'..'z'.
                if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                    break
                }
                end++
            }
            val command = pathData.substring(start, end).trim()
            if (command.isNotEmpty()) {
                val params: FloatArray
                if (command[0] != 'z' && command[0] != 'Z') {
                    try {
                        // No command can hold more numbers than characters, so command.length is
                        // an upper bound; copyOf(count) trims the array later.
                        val results = FloatArray(command.length)
                        val length = command.length
                        var count = 0
                        var startPosition = 1
                        while (startPosition < length) {
                            var isPrevExponential = false
                            var foundDot = false
                            var endOfNumber = false
                            var startsNextNumber = false
                            var currentIndex = startPosition
                            while (currentIndex < command.length) {
                                val c = command[currentIndex]
                                var isExponential = false
                                when (c) {
                                    ' ' -> endOfNumber = true
                                    'E', 'e' -> isExponential = true
                                    ',' -> endOfNumber = true
                                    '-' -> if (currentIndex != startPosition && !isPrevExponential) {
                                        endOfNumber = true
                                        startsNextNumber = true
                                    }
                                    '.' -> if (!foundDot) {
                                        foundDot = true
                                    } else {
                                        endOfNumber = true
                                        startsNextNumber = true
                                    }
                                }
                                isPrevExponential = isExponential
                                if (endOfNumber) {
                                    break
                                }
                                currentIndex++
                            }
                            if (startPosition < currentIndex) {
                                results[count] = command.substring(startPosition, currentIndex).toFloat()
                                count++
                            }
                            // When the delimiter starts the next number (a minus or a dot),
                            // parsing resumes on it. A space or comma is skipped.
                            startPosition = if (startsNextNumber) currentIndex else currentIndex + 1
                        }
                        params = results.copyOf(count)
                    } catch (e: NumberFormatException) {
                        throw RuntimeException("error in parsing \"$command\"", e)
                    }
                } else {
                    params = FloatArray(0)
                }
                val node = PathDataNode()
                node.type = command[0]
                node.params = params
                list.add(node)
            }
            start = end
            end++
        }
        // Adds a final single-letter command, such as a trailing "z", that the loop ended on
        // without handling. The start < length check keeps the empty position after a fully
        // handled string from adding a node.
        if (end - start == 1 && start < pathData.length) {
            val node = PathDataNode()
            node.type = pathData[start]
            node.params = FloatArray(0)
            list.add(node)
        }
        nodes = list.toTypedArray()
    }
    if (nodes != null) {
        try {
            PathDataNode.nodesToPath(nodes, path)
            return path
        } catch (e: RuntimeException) {
            // Parsing and path-building failures are rethrown with the whole path string in the
            // message.
            throw RuntimeException("Error in parsing $pathData", e)
        }
    }
    return null
}

/**
 * Adds the "TRuntime." prefix to the tag and formats the message only when debug logging is
 * enabled for that tag.
 */
fun logDebug(tag: String, format: String, arg: Any?) {
    val loggingTag = "TRuntime.$tag"
    if (Log.isLoggable(loggingTag, Log.DEBUG)) {
        Log.d(loggingTag, String.format(format, arg))
    }
}

/**
 * Uses display 0 through the "display" system service. It returns false when the service or
 * display is missing or the display is not HDR.
 */
fun isDolbyVisionSupported(context: Context): Boolean {
    val displayManager = context.getSystemService("display") as DisplayManager?
    val display: Display? = displayManager?.getDisplay(0)
    if (display != null && display.isHdr) {
        val supportedHdrTypes = display.hdrCapabilities.supportedHdrTypes
        for (hdrType in supportedHdrTypes) {
            // 1 is Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION
            if (hdrType == 1) {
                return true
            }
        }
    }
    return false
}

/**
 * Logs with the same "TRuntime." tag prefix, only when error logging is enabled for that tag.
 */
fun logError(tag: String, message: String, e: Exception) {
    val loggingTag = "TRuntime.$tag"
    if (Log.isLoggable(loggingTag, Log.ERROR)) {
        Log.e(loggingTag, message, e)
    }
}

/**
 * Column names are collected only when lookup fails, so the exception message can list every
 * available column.
 */
fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
    val index = findColumnIndex(stmt, name)
    if (index >= 0) return index

    val columns = buildList(stmt.getColumnCount()) {
        repeat(stmt.getColumnCount()) {
            add(stmt.getColumnName(it))
        }
    }
    throw IllegalArgumentException(
        "Column '$name' does not exist. Available columns: $columns"
    )
}

/**
 * Throws Resources.NotFoundException when resId does not exist.
 */
fun getDimensionPixelSize(context: Context, resId: Int): Int {
    return context.resources.getDimensionPixelSize(resId)
}
