/*
 * Runs one of thirty behaviours on a single argument, chosen by the caseIndex fixed at
 * construction, so one class can serve as many different Function1 values. The branches fall into
 * groups: unwrapping contexts and views, reading navigation results and view tags, running SQL on
 * a SQLiteConnection, building and caching light or dark colour token sets on a view, reading
 * system settings, filling progress keyframes, and producing sort keys for games. Every branch
 * except the first casts its argument to the type it expects before anything else, so a mismatched
 * argument throws ClassCastException. Branches with nothing to return yield Unit.
 */
package app.handlers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.view.View
import androidx.compose.runtime.snapshots.a_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.n
import androidx.compose.ui.semantics.d_2
import app.colors.ContextColorTokens
import app.game.model.GameItem
import app.gamehome.callbacks.ProgressBinding
import app.semantics.SemanticsTarget
import app.settings.SettingEntries
import app.theme2.ColorTokens
import app.theme2.ComposedColorTokens
import app.themedefaults.TokenDefaults
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import composition.LocalAccessScope
import composition.readLocal
import androidx.sqlite.SQLiteConnection as DbConnection
import java.lang.ref.WeakReference
import navigation.NavigationController
import navigation.NavigationViewModel
import navigation.ResultItem
import navigation.SequenceSource
import navigation.fragment.EntryNavigator
import androidx.lifecycle.viewmodel.CreationExtras as InitializerContext

/**
 * caseIndex is never range-checked: any value outside 0 to 28 falls into the final branch and is
 * treated as a GameItem.
 */
class SwitchDispatcher(val caseIndex: Int) : Function1<Any?, Any?>{

    override fun invoke(p0: Any?): Any? {
        return when(caseIndex) {
            0 -> {
                // Each callback runs while the lock is held, in list order. A callback that throws
                // stops the ones after it, and the lock is still released.
                synchronized(CollectionUtils.lock) {
                    val callbacks = CollectionUtils.singleArgCallbacks
                    for (index in callbacks.indices) {
                        callbacks[index].invoke(p0)
                    }
                }
            }
            1 -> {
                // The argument's type is checked by the cast, and the branch then yields Unit.
                val snapshot = p0 as a_2
            }
            2 -> {
                val context = p0 as Context
                // Only one wrapper layer is removed: a ContextThemeWrapper around an Activity
                // yields the Activity, while a plain Context that is not a wrapper yields null.
                if (context is ContextWrapper) context.baseContext else null
            }
            3 -> {
                val context = p0 as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            4 -> {
                val extras = p0 as InitializerContext
                // The extras are not read, and each call creates a new NavigationViewModel.
                NavigationViewModel()
            }
            5 -> {
                val context = p0 as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            6 -> {
                val context = p0 as Context
                // No unwrapping happens here, so an Activity hidden inside a wrapper gives null.
                if (context is Activity) context else null
            }
            7 -> {
                val result = p0 as ResultItem
                result.payload
            }
            8 -> {
                val result = p0 as ResultItem
                // Only a SequenceSource can be resolved, using its own source key; any other
                // result gives null.
                if (result is SequenceSource) {
                    result.resolve(result.source.key)
                } else null
            }
            9 -> {
                val view = p0 as View
                val parent = view.parent
                // A parent that is not a View, or a missing parent, gives null.
                if (parent is View) parent else null
            }
            10 -> {
                val view = p0 as View
                val tag = view.getTag(R.id.nav_controller_view_tag)
                // The tag may hold the controller directly or through a WeakReference. A reference
                // that has already been cleared yields null.
                if (tag is WeakReference<*>) {
                    tag.get() as NavigationController?
                } else if (tag is NavigationController) {
                    tag
                } else null
            }
            11 -> {
                // As in case 1, only the cast happens and the result is Unit.
                val p0 = p0 as Throwable
            }
            12 -> {
                val p0 = p0 as Pair<*, *>
                // Joins both components with a colon, e.g. Pair("id", 5) gives "id:5"; a null
                // component prints as "null".
                val (n, v) = p0
                "$n:$v"
            }
            13 -> {
                val p0 = p0 as DbConnection

                // Keeps rows whose createTime is among the 10 largest, e.g. 12 rows with distinct
                // times lose the 2 oldest. Rows sharing a time with one of those 10 also survive,
                // so more than 10 rows can remain.
                val stmt = p0.prepare("DELETE FROM CategoryGamesEntity WHERE createTime NOT IN (SELECT createTime FROM CategoryGamesEntity ORDER BY createTime DESC LIMIT 10)")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            14 -> {
                val p0 = p0 as DbConnection
                val stmt = p0.prepare("SELECT * FROM DynamicCardInfo")
                try {
                    // Columns are looked up by name once before the loop, because SELECT * fixes
                    // no column order; a missing column throws before any row is read.
                    val _columnIndexOfDynamicCardId = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "dynamicCardId")
                    val _columnIndexOfTemplate = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "template")
                    val _columnIndexOfTypeId = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "typeId")
                    val _columnIndexOfPriority = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "priority")
                    val _columnIndexOfCoolTime = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "coolTime")
                    val _columnIndexOfPostYn = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "postYn")
                    val _columnIndexOfText = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "text")
                    val _columnIndexOfImage = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "image")
                    val _columnIndexOfAction = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "action")
                    val _columnIndexOfPostStartDate = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "postStartDate")
                    val _columnIndexOfPostEndDate = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "postEndDate")
                    val _columnIndexOfTimeStamp = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "timeStamp")
                    val _columnIndexOfLocale = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "locale")
                    val _result = mutableListOf<DynamicCardInfo>().apply {
                        // Each step moves to the next row, and the loop ends when no row is left,
                        // so an empty table gives an empty list. Without an ORDER BY, the list
                        // follows whatever order the query returns.
                        while (stmt.step()) {
                            val _item: DynamicCardInfo
                            val _tmpDynamicCardId: String
                            _tmpDynamicCardId = stmt.getText(_columnIndexOfDynamicCardId)
                            val _tmpTemplate: String
                            _tmpTemplate = stmt.getText(_columnIndexOfTemplate)
                            val _tmpTypeId: String
                            _tmpTypeId = stmt.getText(_columnIndexOfTypeId)
                            val _tmpPriority: String
                            _tmpPriority = stmt.getText(_columnIndexOfPriority)
                            val _tmpCoolTime: String
                            _tmpCoolTime = stmt.getText(_columnIndexOfCoolTime)
                            val _tmpPostYn: String
                            _tmpPostYn = stmt.getText(_columnIndexOfPostYn)
                            val _tmpText: String
                            _tmpText = stmt.getText(_columnIndexOfText)
                            val _tmpImage: String
                            _tmpImage = stmt.getText(_columnIndexOfImage)
                            val _tmpAction: String
                            _tmpAction = stmt.getText(_columnIndexOfAction)
                            val _tmpPostStartDate: String
                            _tmpPostStartDate = stmt.getText(_columnIndexOfPostStartDate)
                            val _tmpPostEndDate: String
                            _tmpPostEndDate = stmt.getText(_columnIndexOfPostEndDate)
                            val _tmpTimeStamp: Long
                            // timeStamp is the only column read as a number; every other field is
                            // read as text.
                            _tmpTimeStamp = stmt.getLong(_columnIndexOfTimeStamp)
                            val _tmpLocale: String
                            _tmpLocale = stmt.getText(_columnIndexOfLocale)
                            _item =
                                DynamicCardInfo(
                                    dynamicCardId = _tmpDynamicCardId,
                                    template = _tmpTemplate,
                                    typeId = _tmpTypeId,
                                    priority = _tmpPriority,
                                    coolTime = _tmpCoolTime,
                                    postYn = _tmpPostYn,
                                    text = _tmpText,
                                    image = _tmpImage,
                                    action = _tmpAction,
                                    postStartDate = _tmpPostStartDate,
                                    postEndDate = _tmpPostEndDate,
                                    timeStamp = _tmpTimeStamp,
                                    locale = _tmpLocale,
                                )
                            add(_item)
                        }
                    }
                    _result
                } finally {
                    stmt.close()
                }
            }
            15 -> {
                val p0 = p0 as DbConnection
                // Removes every row and yields Unit; case 16 does the same for Notice, and case 18
                // for UserProfile.
                val stmt = p0.prepare("DELETE FROM DynamicCardInfo")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            16 -> {
                val p0 = p0 as DbConnection
                val stmt = p0.prepare("DELETE FROM Notice")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            17 -> {
                val p0 = p0 as DbConnection
                // Newest postStartDate comes first, and rows with the same postStartDate are
                // ordered by versionDate, newest first.
                val stmt = p0.prepare("SELECT * FROM Notice ORDER BY postStartDate DESC, versionDate DESC")
                try {
                    val _columnIndexOfId = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfVersionDate = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "versionDate")
                    val _columnIndexOfType = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "type")
                    val _columnIndexOfTitle = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "title")
                    val _columnIndexOfDescription = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "description")
                    val _columnIndexOfPostStartDate = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "postStartDate")
                    val _columnIndexOfState = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "state")
                    val _columnIndexOfTimeStamp = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "timeStamp")
                    val _columnIndexOfLocale = app.util3.AppUtils.getColumnIndexOrThrow(stmt, "locale")
                    val _result = mutableListOf<Notice>().apply {
                        while (stmt.step()) {
                            val _item: Notice
                            val _tmpId: String
                            _tmpId = stmt.getText(_columnIndexOfId)
                            val _tmpVersionDate: String
                            _tmpVersionDate = stmt.getText(_columnIndexOfVersionDate)
                            val _tmpType: String
                            _tmpType = stmt.getText(_columnIndexOfType)
                            val _tmpTitle: String
                            _tmpTitle = stmt.getText(_columnIndexOfTitle)
                            val _tmpDescription: String
                            _tmpDescription = stmt.getText(_columnIndexOfDescription)
                            val _tmpPostStartDate: String
                            _tmpPostStartDate = stmt.getText(_columnIndexOfPostStartDate)
                            val _tmpState: Int
                            // state is stored as a long and narrowed with toInt, so a value
                            // outside the Int range wraps around.
                            _tmpState = stmt.getLong(_columnIndexOfState).toInt()
                            val _tmpTimeStamp: Long
                            _tmpTimeStamp = stmt.getLong(_columnIndexOfTimeStamp)
                            val _tmpLocale: String
                            _tmpLocale = stmt.getText(_columnIndexOfLocale)
                            _item =
                                Notice(
                                    id = _tmpId,
                                    versionDate = _tmpVersionDate,
                                    type = _tmpType,
                                    title = _tmpTitle,
                                    description = _tmpDescription,
                                    postStartDate = _tmpPostStartDate,
                                    state = _tmpState,
                                    timeStamp = _tmpTimeStamp,
                                    locale = _tmpLocale,
                                )
                            add(_item)
                        }
                    }
                    _result
                } finally {
                    stmt.close()
                }
            }
            18 -> {
                val p0 = p0 as DbConnection

                val stmt = p0.prepare("DELETE FROM UserProfile")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            19 -> {
                val p0 = p0 as LocalAccessScope
                var tokens: ColorTokens = TokenDefaults.base
                // When the n.a local is true, the base token set is returned without touching the
                // view.
                if (!(readLocal(p0, n.a) as Boolean)) {
                    val view = readLocal(p0, AndroidCompositionLocals_androidKt.f) as View
                    // The light token set is built once and cached on the view.
                    var tag = view.getTag(R.id.sesl_compose_token_light_scheme_tag) as ColorTokens?
                    if (tag == null) {
                        val context = readLocal(p0, AndroidCompositionLocals_androidKt.b) as Context
                        // A fresh Configuration is given only uiMode 16, and a context built from
                        // it is themed with Theme_AppCompat_Light before its colours are read.
                        val configuration = Configuration()
                        configuration.uiMode = 16
                        val wrapper = ContextThemeWrapper(
                            context.createConfigurationContext(configuration),
                            com.samsung.android.mas.R.style.Theme_AppCompat_Light
                        )
                        // The context-derived tokens are combined with the base set.
                        tag = ComposedColorTokens(ContextColorTokens(wrapper), tokens)
                        view.setTag(R.id.sesl_compose_token_light_scheme_tag, tag)
                    }
                    tokens = tag
                }
                tokens
            }
            20 -> {
                val p0 = p0 as LocalAccessScope
                // Falls back to the base set when no dark defaults exist, both for the early
                // return and for the combined set built below.
                var tokens: ColorTokens = TokenDefaults.dark ?: TokenDefaults.base
                if (!(readLocal(p0, n.a) as Boolean)) {
                    val view = readLocal(p0, AndroidCompositionLocals_androidKt.f) as View
                    // The dark token set is built once and cached on the view.
                    var tag = view.getTag(R.id.sesl_compose_token_dark_scheme_tag) as ColorTokens?
                    if (tag == null) {
                        val context = readLocal(p0, AndroidCompositionLocals_androidKt.b) as Context
                        val configuration = Configuration()
                        // Same steps as case 19, but with uiMode 32, Theme_AppCompat and a
                        // separate view tag, so the light and dark caches never overwrite each
                        // other.
                        configuration.uiMode = 32
                        val wrapper = ContextThemeWrapper(
                            context.createConfigurationContext(configuration),
                            com.samsung.android.mas.R.style.Theme_AppCompat
                        )
                        tag = ComposedColorTokens(ContextColorTokens(wrapper), tokens)
                        view.setTag(R.id.sesl_compose_token_dark_scheme_tag, tag)
                    }
                    tokens = tag
                }
                tokens
            }
            21 -> {
                val p0 = p0 as LocalAccessScope
                val contentResolver = (readLocal(p0, AndroidCompositionLocals_androidKt.b) as Context).contentResolver
                val setting = SettingEntries.enabledSetting
                (setting.type.reader.read(contentResolver, setting.key, 0) as Number).toInt() == 1
            }
            22 -> {
                val p0 = p0 as LocalAccessScope
                val contentResolver = (readLocal(p0, AndroidCompositionLocals_androidKt.b) as Context).contentResolver
                val setting = SettingEntries.valueSetting
                // Unlike case 21, the result is cast straight to Int, so the reader must return an
                // Int.
                setting.type.reader.read(contentResolver, setting.key, 0) as Int
            }
            23 -> {
                val p0 = p0 as ProgressBinding
                // Mirrors case 24: here the values run 0f, 0f, then 1f, switching between 115 and
                // 116, while case 24 runs 1f, 1f, then 0f, switching between 183 and 184; both use
                // 299 as the duration.
                p0.durationMillis = 299
                p0.at(0f, 0)
                p0.at(0f, 115)
                p0.at(1f, 116)
                Unit
            }
            24 -> {
                val p0 = p0 as ProgressBinding
                p0.durationMillis = 299
                p0.at(1f, 0)
                p0.at(1f, 183)
                p0.at(0f, 184)
                Unit
            }
            25 -> {
                // Only the Boolean cast happens, and the result is Unit.
                val p0 = p0 as Boolean

            }
            26 -> {
                val keyEvent = p0 as SemanticsTarget
                // Sets the d_2.e key on the target with Unit as its value.
                keyEvent.set(d_2.e, Unit)
                Unit
            }
            27 -> {
                val extras = p0 as InitializerContext
                // The extras are not read, and each call creates a new StateHolder.
                EntryNavigator.StateHolder()
            }
            28 -> {
                val game = p0 as GameItem
                -game.lastPlayTime
            }
            else -> {
                val game = p0 as GameItem
                -game.installTime
            }
        }
    }
}
