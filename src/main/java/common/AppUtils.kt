package common

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Parcelable
import android.os.Trace
import android.provider.Settings
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.room.Room
import applog.AppLog
import binding.ViewBinding
import cache.SessionCache
import classref.KotlinClass
import com.google.firebase.components.DependencyCycleException
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.migration.PreferenceMigration
import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.utility.TestModeAuthenticatorService
import components.ComponentDescriptor
import components.GraphNode
import components.KeyRequest
import config.ServiceConfig
import dbmigration.SimpleMigration
import dbmigration.StepMigration
import errorlog.ErrorLogger
import events.EventBuilder
import events.EventType
import feature.Feature
import feature.FeatureEntry
import feature.FeatureRegistry
import graphics.ColorConverter
import dagger.hilt.internal.GeneratedComponentManager
import home.GameItemModel
import app.span.HtmlListTagHandler
import app.gametype.LaunchInstantGameModel
import legacydb.ContextMigration
import logging.LogTags
import app.support.MainFragmentArgs
import app.game.model.BookmarkItem
import app.game.model.GameItem
import navargs.BundleArgs
import navhost.NavViews
import navigation.NavArgType
import navigation.NavigationController
import org.xmlpull.v1.XmlPullParserException
import provider.ProviderFactory
import receiver.ReceiverRegistry
import reflection.ReflectionUtils
import sdklog.SdkLog
import session.SessionState
import ui.shape.SeslRoundedCornerShape
import app.flow.switching.SettingsRepositoryOps
import shape.PercentCornerSize
import text.StringFormatter
import toast.ToastUtils
import app.tracking.EventTracker
import util.ViewUtils
import java.io.Serializable
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.Collections
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import kotlin.jvm.internal.ClassBasedDeclarationContainer

abstract class AppUtils {

    abstract fun isViewHandled(view: View): Boolean

    abstract fun applyToView(view: View)

    companion object {
        const val STATE_DEFAULT: Int = 0
        const val FLAGS_NONE: Int = 0
        const val MODE_DEFAULT: Int = 0
        const val INDEX_START: Int = 0

        @JvmField
        var logUncaughtExceptions: Boolean = true

        /** Logger Tag for TV Utils */
        private const val TAG = "TV Utils"

        @JvmStatic
        fun ViewBinding.getString(resId: Int): String {
            val string = root.context.getString(resId)
            return string
        }

        @JvmStatic
        fun ViewBinding.getRatedAgeString(vararg formatArgs: Any?): String {
            val string = root.context.getString(R.string.rated_age, *formatArgs)
            return string
        }

        /**
         * Configures Samsung Analytics and creates the tracker instance if none is set up yet.
         *
         * @param application The instance of the Application class, required for context.
         */
        @JvmStatic
        fun configureAnalytics(application: GameLauncherApplication) {
            val configuration = ServiceConfig()
            configuration.logLevel = -1
            configuration.enabled = true
            configuration.factory = ProviderFactory(23)
            configuration.crashReportEnabled = true
            configuration.samplingRate = 0

            Trace.beginSection("SamsungAnalytics setConfiguration")
            synchronized(EventTracker::class.java) {
                val current = EventTracker.instance
                if (current != null && current.client != null) {
                    val applicationContext = application.applicationContext
                    val previous = EventTracker.instance!!.client!!.configuration as ServiceConfig?
                    // Drop the existing tracker when the crash report setting changed
                    if (!ReceiverRegistry.shouldKeepInstance(applicationContext) &&
                        (previous == null || previous.crashReportEnabled != configuration.crashReportEnabled)
                    ) {
                        val registeredContext = EventTracker.instance!!.client!!.context as Context?
                        if (registeredContext != null && ReceiverRegistry.isRegistered) {
                            try {
                                registeredContext.unregisterReceiver(ReceiverRegistry.receiver)
                            } catch (e: IllegalArgumentException) {
                                SdkLog.warn("unregisterReceiver failed")
                            }
                            ReceiverRegistry.isRegistered = false
                        }
                        SessionState.id = -1
                        SessionCache.current = null
                        EventTracker.instance = null
                    }
                }
                val updated = EventTracker.instance
                if (updated == null || updated.client == null) {
                    EventTracker.instance = EventTracker(application, configuration)
                }
            }
            Trace.endSection()

            if (logUncaughtExceptions) {
                try {
                    Log.w(LogTags.TAG, "UncaughtExceptionLogging can't be enabled because Configuration is null")
                } catch (e: Exception) {
                    ViewUtils.logMessage("failed to enableUncaughtExceptionLogging$e")
                }
            }
        }

        /**
         * @param name feature in app
         */
        @JvmStatic
        fun isFeatureSupported(name: String): Boolean {
            // Loads the registry class before the feature set is read.
            @Suppress("UNUSED_VARIABLE")
            val baseFeature = FeatureRegistry.baseFeature
            val features: Collection<FeatureEntry> = Collections.unmodifiableSet(Feature.registeredFeatures)
            val matching = HashSet<FeatureEntry>()
            for (entry in features) {
                if ((entry as Feature).name == name) {
                    matching.add(entry)
                }
            }
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature $name")
            }
            for (entry in matching) {
                val feature = entry as Feature
                // Features of type 2 are only supported when the runtime check passes.
                if (feature.type != 2 || feature.isSupported()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isTableMode(): Boolean {
            var tableMode = false
            val isTableModeMethod = ReflectionUtils.getMethod("com.samsung.android.view.SemWindowManager", "isTableMode")
            if (isTableModeMethod != null) {
                val getInstanceMethod = ReflectionUtils.getMethod("com.samsung.android.view.SemWindowManager", "getInstance")
                var windowManager: Any? = null
                if (getInstanceMethod != null) {
                    val instance = ReflectionUtils.invoke(null, getInstanceMethod)
                    if (instance != null && instance.javaClass.name == "com.samsung.android.view.SemWindowManager") {
                        windowManager = instance
                    }
                }
                val result = ReflectionUtils.invoke(windowManager, isTableModeMethod)
                if (result is Boolean) {
                    tableMode = result
                }
            }
            return tableMode
        }

        @JvmStatic
        fun throwSavedStateNotFound(key: String) {
            throw IllegalArgumentException(
                "No valid saved state was found for the key '" + key +
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        /**
         * Sends one analytics event for the bookmark with the "Edit" save type.
         * @param bigData  the logger that creates the event
         * @param event    analytics event description
         */
        @JvmStatic
        fun BookmarkItem.sendEventLogsSave(bigData: BigDataLogger, event: EventType) {
            val eventLog = bigData.newEvent(event)
            addBookmarkItem(eventLog, this)
            eventLog.put("Edit", "SaveType")
            eventLog.send()
        }

        /**
         * Sends one analytics event for the bookmark.
         * @param bigData  the logger that creates the event
         * @param event    analytics event description
         */
        @JvmStatic
        fun BookmarkItem.sendEventLogs(bigData: BigDataLogger, event: EventType) {
            val eventLog = bigData.newEvent(event)
            addBookmarkItem(eventLog, this)
            eventLog.send()
        }

        /**
         * Sends one analytics event for the bookmark with the "Add" save type.
         * @param bigData  the logger that creates the event
         * @param event    analytics event description
         */
        @JvmStatic
        fun BookmarkItem.sendEventLogsAdd(bigData: BigDataLogger, event: EventType) {
            val eventLog = bigData.newEvent(event)
            addBookmarkItem(eventLog, this)
            eventLog.put("Add", "SaveType")
            eventLog.send()
        }

        /**
         * @return true if the intent has been launched, false otherwise
         */
        @JvmStatic
        fun Context.startActivitySafely(intent: Intent, toastWhenFailed: Boolean): Boolean {
            val success: Boolean = when {
                intent.resolveActivity(packageManager) == null -> {
                    if (toastWhenFailed) {
                        ToastUtils.showToast(this, R.string.app_not_available, 12)
                    }

                    AppLog.logError("can't start $intent")

                    false // just don't launch the activity
                }

                else -> {
                    try {
                        startActivity(intent)
                        true
                    } catch (ex: ActivityNotFoundException) {
                        AppLog.logException(ex)
                        if (toastWhenFailed) {
                            ToastUtils.showToast(this, R.string.app_not_available, 12)
                        }

                        false // Can't start activity, ignore
                    }
                }
            }

            return success
        }

        @JvmStatic
        fun addBookmarkItem(eventLog: EventBuilder, bookmark: BookmarkItem) {
            val type = when (bookmark.type) {
                BookmarkType.WEB -> "Web"
                BookmarkType.APP -> "App"
                BookmarkType.IMAGE -> "Image"
            }
            eventLog.put(type, "Type")
            eventLog.put(bookmark.name, "Title")
            val detail = when (bookmark.type) {
                BookmarkType.IMAGE -> bookmark.url
                else -> bookmark.url
            }
            eventLog.put(detail, "Detail")
        }

        @JvmStatic
        fun setTestModeEnabled(context: Context, enabled: Boolean) {
            val manager = AccountManager.get(context)
            var attempt = 1
            if (enabled) {
                val name = ComponentName(context, TestModeAuthenticatorService::class.java)
                context.packageManager.setComponentEnabledSetting(name, 1, 1)
                val account = Account("GameHomeTestMode", "com.samsung.android.game.gamehome.testmode")
                val accountsByType = manager.getAccountsByType("com.samsung.android.game.gamehome.testmode")
                if (accountsByType.firstOrNull() == null) {
                    // Retries up to 10 times with exponential backoff capped at 1600 ms.
                    var delay = 100L
                    while (true) {
                        try {
                            manager.addAccountExplicitly(account, null, null)
                            break
                        } catch (e: SecurityException) {
                            if (attempt == 10) {
                                throw e
                            }
                            Thread.sleep(delay)
                            delay *= 2L
                            if (delay > 1600L) {
                                delay = 1600L
                            }
                            attempt++
                        }
                    }
                }
                manager.setUserData(account, "test_mode_enabled", "true")
                return
            }
            val accountsByType = manager.getAccountsByType("com.samsung.android.game.gamehome.testmode")
            for (account in accountsByType) {
                manager.removeAccountExplicitly(account)
            }
            val name = ComponentName(context, TestModeAuthenticatorService::class.java)
            context.packageManager.setComponentEnabledSetting(name, 2, 1)
        }

        @JvmStatic
        fun RecentModel.toGameItemModel(): GameItemModel {
            return GameItemModel(
                this.packageName, this.itemId, this.title, this.gameType,
                this.link, this.iconUrl, this.lastPlayTime, this.totalPlayTime,
                this.installTime, this.restrictedAge, this.isGame, this.isInstantPlay,
                this.isGalaxyStoreApp, this.isSuspended, false, false, this.orientation, this.company,
                this.utmInfo, this.loopBack, null
            )
        }

        @JvmStatic
        fun GameItem.asGameItemModel(): GameItemModel {
            val packageName = this.packageName
            val itemId = this.itemId ?: ""
            val title = this.title ?: ""
            val type = if (this.isInstantPlay) GameType.IP2
            else if (this.isGame) GameType.INSTALLED else if (this.isShellApk) GameType.SHELL_APK else GameType.NON_GAME
            val link = this.detail?.link ?: ""
            val iconUrl = this.iconUrl ?: ""
            val lastPlayTime = this.lastPlayTime
            val totalPlayTime = this.totalPlayTime
            val installTime = this.installTime
            val restrictedAge = this.detail?.restrictedAge ?: 0
            val game = this.isGame
            val instantPlay = this.isInstantPlay
            val galaxyStoreApp = this.isGalaxyStoreApp
            val suspended = this.isSuspended
            val hidden = this.isHidden
            val orientation = this.detail?.orientation ?: ""
            val company = this.detail?.company ?: ""
            val utmInfo = this.detail?.utmInfo ?: ""
            val loopBack = this.detail?.loopBack ?: ""
            return GameItemModel(
                packageName, itemId, title, type, link, iconUrl, lastPlayTime, totalPlayTime, installTime,
                restrictedAge, game, instantPlay, galaxyStoreApp, suspended, hidden, true,
                orientation, company, utmInfo, loopBack, this
            )
        }

        @JvmStatic
        fun GameItemModel.toLaunchInstantGameModel(): LaunchInstantGameModel {
            val packageName = this.packageName
            val itemId = this.itemId
            val orientation = this.orientation
            val company = this.company
            val utmInfo = this.utmInfo
            val gameType = this.gameType
            val iconUrl = this.iconUrl
            val title = this.title
            val restrictedAge = this.restrictedAge
            val link = this.link
            val loopBack = this.loopBack
            return LaunchInstantGameModel(
                packageName, itemId, title, orientation, iconUrl, link, company, utmInfo, gameType,
                restrictedAge, loopBack
            )
        }

        @JvmStatic
        fun toLowerCaseAscii(text: String): String {
            val length = text.length
            var index = 0
            while (index < length) {
                val ch = text[index]
                if (ch >= 'A' && ch <= 'Z') {
                    val chars = text.toCharArray()
                    while (index < length) {
                        val current = chars[index]
                        if (current >= 'A' && current <= 'Z') {
                            chars[index] = (current.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return text
        }

        @JvmStatic
        fun toUpperCaseAscii(text: String): String {
            val length = text.length
            var index = 0
            while (index < length) {
                val ch = text[index]
                if (ch >= 'a' && ch <= 'z') {
                    val chars = text.toCharArray()
                    while (index < length) {
                        val current = chars[index]
                        if (current >= 'a' && current <= 'z') {
                            chars[index] = (current.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return text
        }

        @JvmStatic
        fun createRoundedShape(): SeslRoundedCornerShape {
            val cornerSize = PercentCornerSize(50)
            return SeslRoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize)
        }

        /**
         * Maps a key press to an action code: 23 for back, 22 for tab and D-pad right,
         * 21 for enter and D-pad center, 20 for anything else.
         */
        @JvmStatic
        fun mapKeyEvent(keyCode: Int, event: KeyEvent): Int {
            if (event.action != KeyEvent.ACTION_DOWN) {
                return 20
            }
            return when (keyCode) {
                KeyEvent.KEYCODE_BACK -> 23
                KeyEvent.KEYCODE_TAB -> 22
                KeyEvent.KEYCODE_ENTER -> 21
                KeyEvent.KEYCODE_DPAD_RIGHT -> 22
                KeyEvent.KEYCODE_DPAD_CENTER -> 21
                else -> 20
            }
        }

        @JvmStatic
        fun cleanHtmlText(text: String): String {
            if (text.isEmpty()) {
                return ""
            }
            if (Pattern.compile(".*\\<[^>]+>.*", Pattern.DOTALL).matcher(text).matches()) {
                var unescaped = text.replace("\\/", "/")
                if (unescaped.startsWith("[") || unescaped.endsWith("]")) {
                    unescaped = unescaped.replace("[", "").replace("]", "").replace("\"", "").replace("\\", "")
                }
                @Suppress("DEPRECATION")
                val sequence: CharSequence = Html.fromHtml(unescaped, null, HtmlListTagHandler())
                @Suppress("UNUSED_VARIABLE")
                val spans = SpannableStringBuilder(sequence).getSpans(0, sequence.length, URLSpan::class.java)
                return sequence.toString()
            }
            return text.replace("[", "").replace("]", "").replace("\"", "").replace("\\", "")
        }

        @JvmStatic
        fun setRaised(view: View, raised: Boolean) {
            if (raised) {
                view.elevation = 20.0f
                return
            }
            view.elevation = 2.0f
        }

        @JvmStatic
        fun tintCompoundDrawables(view: TextView, color: String) {
            for (drawable in view.compoundDrawables) {
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)
                }
            }
        }

        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            for (index in 0 until count) {
                builder.append("?")
                if (index < count - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun withColorMarker(hex: String): String {
            val marker = if (isDarkColor(hex)) "bb" else "F1"
            return hex.substring(0, 1) + marker + hex.substring(1, hex.length)
        }

        @JvmStatic
        fun buildAppDatabase(context: Context, hiltEntryPoint: SettingsRepositoryOps): AppDatabase {
            val applicationContext = context.applicationContext
            return Room.databaseBuilder(applicationContext, AppDatabase::class.java, "gamehome.db")
                .apply {
                    addMigrations(
                        SimpleMigration(1, 2, 10),
                        SimpleMigration(2, 3, 16),
                        ContextMigration(context, 2),
                        SimpleMigration(4, 5, 17),
                        SimpleMigration(5, 6, 18),
                        SimpleMigration(6, 7, 19),
                        SimpleMigration(7, 8, 20),
                        SimpleMigration(8, 9, 21),
                        SimpleMigration(9, 10, 22),
                        SimpleMigration(10, 11, 0),
                        SimpleMigration(11, 12, 1),
                        SimpleMigration(12, 13, 2),
                        SimpleMigration(13, 14, 3),
                        SimpleMigration(14, 15, 4),
                        SimpleMigration(15, 16, 5),
                        SimpleMigration(16, 17, 6),
                        SimpleMigration(17, 18, 7),
                        SimpleMigration(18, 19, 8),
                        SimpleMigration(19, 20, 9),
                        SimpleMigration(20, 21, 11),
                        SimpleMigration(21, 22, 12),
                        SimpleMigration(22, 23, 13),
                        PreferenceMigration(hiltEntryPoint),
                        SimpleMigration(24, 25, 14),
                        SimpleMigration(25, 26, 15),
                        StepMigration(26, 27),
                    )
                }
                .build()
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun checkNavType(
            value: TypedValue,
            navType: NavArgType?,
            expectedNavType: NavArgType?,
            argType: String?,
            foundType: String?,
        ): NavArgType? {
            if (navType != null && navType !== expectedNavType) {
                throw XmlPullParserException(
                    StringFormatter.concatToBuilder("Type is ", argType, " but found ", foundType, ": ").append(value.data)
                        .toString()
                )
            }
            if (navType == null) {
                return expectedNavType
            }
            return navType
        }

        @Composable
        @JvmStatic
        fun getColorLong(id: Int): Long {
            val context = LocalContext.current
            val localResources = LocalResources.current
            val theme = context.theme
            return ColorConverter.fromColorInt(localResources.getColor(id, theme))
        }

        /**
         * Check if the color is dark
         * @param hex color string
         * @return if the hex literal is dark color
         */
        @JvmStatic
        fun isDarkColor(hex: String): Boolean {
            try {
                val r = hex.substring(1, 3)
                val g = hex.substring(3, 5)
                val b = hex.substring(5, 7)

                return 0.299 * r.toInt(16) + 0.587 * g.toInt(16) + 0.114 * b.toInt(16) <= 90
            } catch (e: Exception) {
                ErrorLogger.logError(e, StringBuilder("error on computing dark colors "), TAG)
                return true
            }
        }

        /**
         * Validates the dependency graph to ensure it is free of cycles.
         * @param descriptors The list of all component descriptors.
         * @throws IllegalArgumentException if more than one component provides the same single key.
         * @throws DependencyCycleException if a circular dependency is detected.
         */
        @JvmStatic
        fun validateDependencyGraph(descriptors: ArrayList<ComponentDescriptor>) {
            // Step 1: Build the graph.
            // Map each provided key to the nodes that provide it.
            val keyToProviderNodes = HashMap<KeyRequest, HashSet<GraphNode>>(descriptors.size)

            for (descriptor in descriptors) {
                val node = GraphNode(descriptor)
                for (provisionKey in descriptor.provisions) {
                    // A key request also needs to know its kind (Single vs Set)
                    val isSingle = descriptor.kind == 0
                    val key = KeyRequest(provisionKey, !isSingle)
                    keyToProviderNodes.getOrPut(key) { HashSet() }.let {
                        if (it.isNotEmpty() && isSingle) {
                            throw IllegalArgumentException(
                                "Multiple components provide $provisionKey."
                            )
                        }
                        it.add(node)
                    }
                }
            }

            // Step 2: Link each node to the providers of its direct dependencies.
            for (nodes in keyToProviderNodes.values) {
                for (provider in nodes) {
                    for (dep in provider.descriptor.dependencies) {
                        if (dep.kind == 0) {
                            val depKey = KeyRequest(dep.key, dep.type == 2)
                            val providerNodes = keyToProviderNodes[depKey] ?: continue
                            for (providerNode in providerNodes) {
                                provider.edgesOut.add(providerNode)
                                providerNode.edgesIn.add(provider)
                            }
                        }
                    }
                }
            }

            // Step 3: Detect cycles using Kahn's algorithm.
            val nodes = HashSet<GraphNode>()
            for (dsNodes in keyToProviderNodes.values) {
                nodes.addAll(dsNodes)
            }
            val queue = HashSet<GraphNode>()
            for (node in nodes) {
                if (node.edgesIn.isEmpty()) {
                    queue.add(node)
                }
            }

            var visitedCount = 0
            while (queue.isNotEmpty()) {
                val node = queue.first()
                queue.remove(node)
                visitedCount++

                for (neighbor in node.edgesOut) {
                    neighbor.edgesIn.remove(node)
                    if (neighbor.edgesIn.isEmpty()) {
                        queue.add(neighbor)
                    }
                }
            }

            if (visitedCount == descriptors.size) {
                return
            }

            val cycledComponents = ArrayList<ComponentDescriptor>()
            for (node in nodes) {
                if (node.edgesIn.isNotEmpty() && node.edgesOut.isNotEmpty()) {
                    cycledComponents.add(node.descriptor)
                }
            }

            throw DependencyCycleException(
                "Dependency cycle detected: ${cycledComponents.toTypedArray().contentToString()}"
            )
        }

        @JvmStatic
        fun equalsIgnoreAsciiCase(first: String, second: String): Boolean {
            val length = first.length
            if (first !== second) {
                if (length == second.length) {
                    for (index in 0 until length) {
                        val firstChar = first[index]
                        val secondChar = second[index]
                        if (firstChar != secondChar) {
                            // Offset of the lower-cased letter from 'a'; only letters may differ in case.
                            val offset = ((firstChar.code or 0x20) - 97).toChar()
                            if (offset >= '\u001a' || offset != ((secondChar.code or 0x20) - 97).toChar()) {
                                return false
                            }
                        }
                    }
                    return true
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun ViewBinding.findNavController(): NavigationController {
            val root = this.root
            return NavViews.findNavController(root)
        }

        @JvmStatic
        fun mainFragmentArgsFromBundle(bundle: Bundle): MainFragmentArgs {
            val hasLocatePackage = BundleArgs.containsArgument(bundle, "bundle", MainFragmentArgs::class.java, "locatePackage")
            var uninstallPackage = ""
            val locatePackage: String
            if (hasLocatePackage) {
                locatePackage = bundle.getString("locatePackage")
                    ?: throw IllegalArgumentException("Argument \"locatePackage\" is marked as non-null but was passed a null value.")
            } else {
                locatePackage = ""
            }
            if (bundle.containsKey("uninstallPackage")) {
                uninstallPackage = bundle.getString("uninstallPackage")
                    ?: throw IllegalArgumentException("Argument \"uninstallPackage\" is marked as non-null but was passed a null value.")
            }
            val launchSource: String
            if (bundle.containsKey("launchSource")) {
                launchSource = bundle.getString("launchSource")
                    ?: throw IllegalArgumentException("Argument \"launchSource\" is marked as non-null but was passed a null value.")
            } else {
                launchSource = "ICON"
            }
            val args: MainContentsNavArgs?
            if (bundle.containsKey("mainContentsArgs")) {
                if (!Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java) &&
                    !Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)
                ) {
                    throw UnsupportedOperationException(
                        MainContentsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                @Suppress("DEPRECATION")
                args = bundle.get("mainContentsArgs") as MainContentsNavArgs?
            } else {
                args = null
            }
            return MainFragmentArgs(locatePackage, uninstallPackage, launchSource, args)
        }

        @JvmStatic
        fun getGeneratedComponent(context: Context): Any? {
            val application = ViewUtils.getApplication(context.applicationContext)
            val isComponentManager = application is GeneratedComponentManager
            val applicationClass: Class<*> = application.javaClass
            if (!isComponentManager) {
                throw IllegalArgumentException(
                    "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: $applicationClass"
                )
            }
            return (application as GeneratedComponentManager).generatedComponent()
        }

        @JvmStatic
        fun getCipher(): Cipher? {
            try {
                return Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            } catch (e: NoSuchAlgorithmException) {
                AppLog.logError("exception: " + e.message)
                return null
            } catch (e: NoSuchPaddingException) {
                AppLog.logError("exception: " + e.message)
                return null
            }
        }

        @JvmStatic
        fun ViewBinding.getDimensionPixelSize(id: Int): Int {
            return root.resources.getDimensionPixelSize(id)
        }

        @JvmStatic
        fun getPenHoveringSettingName(): String {
            val method = ReflectionUtils.findMethod(Settings.System::class.java, "hidden_SEM_PEN_HOVERING")
            var value: Any? = null
            if (method != null) {
                value = ReflectionUtils.invoke(null, method)
            }
            if (value is String) {
                return value
            }
            return "pen_hovering"
        }

        @JvmStatic
        fun KotlinClass.toJavaClass(): Class<*> {
            val javaClass = (this as ClassBasedDeclarationContainer).jClass
            return javaClass
        }

        @JvmStatic
        fun KotlinClass.toJavaObjectType(): Class<*> {
            val javaClass = (this as ClassBasedDeclarationContainer).jClass
            if (javaClass.isPrimitive) {
                when (javaClass.name) {
                    "double" -> return java.lang.Double::class.java
                    "int" -> return java.lang.Integer::class.java
                    "byte" -> return java.lang.Byte::class.java
                    "char" -> return java.lang.Character::class.java
                    "long" -> return java.lang.Long::class.java
                    "void" -> return java.lang.Void::class.java
                    "boolean" -> return java.lang.Boolean::class.java
                    "float" -> return java.lang.Float::class.java
                    "short" -> return java.lang.Short::class.java
                    else -> {}
                }
            }
            return javaClass
        }

        @JvmStatic
        fun getOaepParameterSpec(): OAEPParameterSpec {
            return OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
        }

        @JvmStatic
        fun getPublicKey(): PublicKey? {
            try {
                val keySpec = X509EncodedKeySpec(
                    Base64.getDecoder().decode(
                        ("" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "").replace("\n".toRegex(), "")
                    )
                )
                val keyFactory = KeyFactory.getInstance("RSA")
                return keyFactory.generatePublic(keySpec)
            } catch (e: Exception) {
                AppLog.logError("exception: ${e.message}")
                return null
            }
        }

        @JvmStatic
        fun statusCodeToString(statusCode: Int): String = when (statusCode) {
            -1 -> "SUCCESS_CACHE"
            0 -> "SUCCESS"
            2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
            3 -> "SERVICE_DISABLED"
            4 -> "SIGN_IN_REQUIRED"
            5 -> "INVALID_ACCOUNT"
            6 -> "RESOLUTION_REQUIRED"
            7 -> "NETWORK_ERROR"
            8 -> "INTERNAL_ERROR"
            10 -> "DEVELOPER_ERROR"
            13 -> "ERROR"
            14 -> "INTERRUPTED"
            15 -> "TIMEOUT"
            16 -> "CANCELED"
            17 -> "API_NOT_CONNECTED"
            18 -> "DEAD_CLIENT"
            19 -> "REMOTE_EXCEPTION"
            20 -> "CONNECTION_SUSPENDED_DURING_CALL"
            21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
            22 -> "RECONNECTION_TIMED_OUT"
            else -> {
                val length = statusCode.toString().length
                StringFormatter.appendToString(StringBuilder(length + 21), "unknown status code: ", statusCode)
            }
        }
    }
}
