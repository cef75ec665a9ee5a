/*
 * Builds links on the gamelauncher scheme and turns an incoming link into an explicit intent for
 * the matching screen. Each Path value maps through pathMap to a path segment, which
 * getUriAsString and getDeepLinkIntent append to the base URI. getTargetDeepLinkIntent reads the
 * path and the id query of the incoming data URI, picks the activity and copies the id into
 * extras. It marks the result with the internal flag that isInternalDeepLinkIntent reads, and it
 * falls back to MainActivity when the path is not matched or parsing throws.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.samsung.android.game.gamehome.discord.ui.main.DiscordMainActivity
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.announcement.AnnouncementActivity
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.GamerProfileActivity
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysMainActivity
import com.samsung.android.game.gamehome.ui.instantplays.game.InstantPlaysGameActivity
import com.samsung.android.game.gamehome.ui.labs.LabsActivity
import com.samsung.android.game.gamehome.app.MainActivity
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingActivity
import com.samsung.android.game.gamehome.ui.notification.NotificationListActivity
import com.samsung.android.game.gamehome.ui.search.SearchActivity
import com.samsung.android.game.gamehome.ui.settings.SettingsActivity
import com.samsung.android.game.gamehome.ui.main.video.YouTubeListActivity
import kotlin.jvm.JvmStatic

object DeepLinkUtil {

    private const val SCHEME = "gamelauncher"
    private const val BASE_DEEP_LINK_URI = "$SCHEME://com.samsung.android.game.gamehome/"
    private const val DEEPLINK = "deeplink"
    /**
     * Used both as the query parameter name read from URIs and as the extra key put on instant
     * plays intents; when it is absent, the value falls back to DEEPLINK.
     */
    const val SOURCE = "source"

    /**
     * Extra key set to true on every intent built by getTargetDeepLinkIntent, including fallback
     * ones.
     */
    private const val INTERNAL_DEEPLINK = "internal_deeplink"
    private const val ID = "id"
    private const val DEEPLINK_MAIN = "main"
    private const val DEEPLINK_GAMERPROFILE = "gamerprofile"
    private const val DEEPLINK_RANKING = "ranking"
    private const val DEEPLINK_NOTIFICATION = "notification"
    private const val DEEPLINK_ANNOUNCEMENTS = "announcements"
    private const val DEEPLINK_YOUTUBE = "youtube"
    private const val DEEPLINK_DETAIL = "detail"
    private const val DEEPLINK_DISCORD = "discord"
    private const val DEEPLINK_SETTING = "setting"
    private const val DEEPLINK_SEARCH = "search"
    private const val DEEPLINK_LABS = "labs"
    private const val DEEPLINK_INSTANT_PLAYS = "instantplays"

    enum class Path {
        Main,
        GamerProfile,
        Ranking,
        Notification,
        Announcements,
        Youtube,
        Detail,
        Discord,
        Setting,
        Search,
        Labs,
        InstantPlays
    }

    /**
     * All twelve Path values have an entry here, so a new Path constant needs one too, or
     * getUriAsString appends "null".
     */
    private val pathMap = hashMapOf(
        Path.Main to DEEPLINK_MAIN,
        Path.GamerProfile to DEEPLINK_GAMERPROFILE,
        Path.Ranking to DEEPLINK_RANKING,
        Path.Notification to DEEPLINK_NOTIFICATION,
        Path.Announcements to DEEPLINK_ANNOUNCEMENTS,
        Path.Youtube to DEEPLINK_YOUTUBE,
        Path.Detail to DEEPLINK_DETAIL,
        Path.Discord to DEEPLINK_DISCORD,
        Path.Setting to DEEPLINK_SETTING,
        Path.Search to DEEPLINK_SEARCH,
        Path.Labs to DEEPLINK_LABS,
        Path.InstantPlays to DEEPLINK_INSTANT_PLAYS
    )

    /**
     * Only the scheme is compared, case-sensitively; the host and path are not checked, and a null
     * scheme gives false.
     */
    @JvmStatic
    fun isExternalDeepLinkIntent(intent: Intent) = SCHEME == intent.scheme

    @JvmStatic
    fun isInternalDeepLinkIntent(intent: Intent) =
        intent.getBooleanExtra(INTERNAL_DEEPLINK, false)

    /**
     * Gives an empty string rather than null when the extra is missing.
     */
    @JvmStatic
    fun getId(intent: Intent) = intent.getStringExtra(ID) ?: ""

    @Suppress("ReturnCount")
    fun getSourceFromUri(
        intent: Intent
    ): String {
        // Returns "deeplink" when the intent has no data or the URI has no source parameter, e.g.
        // ...?source=push gives "push".
        val uri = intent.data ?: return DEEPLINK
        return uri.getQueryParameter(SOURCE) ?: return DEEPLINK
    }

    @JvmStatic
    fun getUriAsString(path:Path): String {
        return BASE_DEEP_LINK_URI + pathMap[path]
    }

    /** A view intent on the path's deep link (as the external links that open the app). */
    @JvmStatic
    fun getDeepLinkIntent(path: Path): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(getUriAsString(path)))

    private const val TYPE_NONE = 0
    private const val TYPE_CLASS = 1
    private const val TYPE_EXTRA = 2

    @JvmStatic
    fun getTargetDeepLinkIntent(context: Context, intent: Intent): Intent {
        return Intent().apply {
            // The target is started as a new task, which Android requires when starting an
            // activity from a non-activity Context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Fallback target used for the main path, unknown paths, detail or youtube links
            // without an id, and any exception below.
            val default = { it: Intent ->
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                it.setClass(context, MainActivity::class.java)
            }

            // Set before parsing, so even fallback intents are reported as internal deep links.
            putExtra(INTERNAL_DEEPLINK, true)
            try {
                // Example : gamelauncher://com.samsung.android.game.gamehome/detail?id=com.supercell.clashroyale
                val uri = intent.data // gamelauncher://com.samsung.android.game.gamehome/detail -> Uri object
                val host = uri?.host ?: "" // com.samsung.android.game.gamehome
                // drop(1) strips only the leading slash, so "/detail/" or "/detail/x" does not
                // match any branch and goes to the fallback.
                val path = uri?.path?.drop(1) ?: ""  // detail
                val query = uri?.getQueryParameter(ID) ?: ""  // com.supercell.clashroyale

                // An id such as ?id=abc gives TYPE_EXTRA; no id or an empty id= gives TYPE_CLASS.
                val type = if (query.isNotEmpty()) TYPE_EXTRA else TYPE_CLASS
                GLog.i("uri : $uri , host : $host , path : $path , query : $query")

                when (path) {
                    DEEPLINK_DETAIL -> {
                        when (type) {
                            TYPE_EXTRA -> {
                                // The id value is forwarded under the key "packageName", not under
                                // ID.
                                this.putExtra("packageName", query)
                                this.setClass(context, DetailActivity::class.java)
                            }
                            else -> default(this)
                        }
                    }

                    DEEPLINK_YOUTUBE -> {
                        when (type) {
                            TYPE_EXTRA -> {
                                this.putExtra("packageName", query)
                                this.setClass(context, YouTubeListActivity::class.java)
                            }
                            else -> default(this)
                        }
                    }

                    DEEPLINK_SEARCH -> {
                        this.setClass(context, SearchActivity::class.java)
                    }

                    DEEPLINK_INSTANT_PLAYS -> {
                        // The source is forwarded in both branches; e.g. ?id=123&source=push opens
                        // InstantPlaysGameActivity with cid 123 and source push.
                        val source = uri?.getQueryParameter(SOURCE) ?: DEEPLINK
                        putExtra(SOURCE, source)
                        if(query.isBlank()) {
                            setClass(context, InstantPlaysMainActivity::class.java)
                            // Leaves the apply block early, so the cid extra and the game activity
                            // are skipped for a blank id.
                            return@apply
                        }
                        putExtra("cid", query)
                        setClass(context, InstantPlaysGameActivity::class.java)

                    }
                    DEEPLINK_LABS -> {
                        setClass(context, LabsActivity::class.java)
                    }

                    DEEPLINK_MAIN -> {
                        default(this)
                    }
                    // Announcements open with or without an id; the ID extra is added only when
                    // one is present.
                    DEEPLINK_ANNOUNCEMENTS -> {
                        when (type) {
                            TYPE_EXTRA -> {
                                this.putExtra(ID, query)
                                this.setClass(context, AnnouncementActivity::class.java)
                            }
                            else -> {
                                this.setClass(context, AnnouncementActivity::class.java)
                            }
                        }
                    }
                    DEEPLINK_NOTIFICATION -> {
                        this.setClass(context, NotificationListActivity::class.java)
                    }
                    DEEPLINK_GAMERPROFILE -> {
                        this.setClass(context, GamerProfileActivity::class.java)
                    }
                    DEEPLINK_RANKING -> {
                        this.setClass(context, GalaxyRankingActivity::class.java)
                    }
                    DEEPLINK_DISCORD -> {
                        GLog.d("Discord deep link")
                        val targetClass = DiscordMainActivity::class.java
                        this.setClass(context, targetClass)
                    }
                    DEEPLINK_SETTING -> {
                        this.setClass(context, SettingsActivity::class.java)
                    }
                    else -> {
                        GLog.i("Path is not matched")
                        default(this)
                    }
                }
            } catch (e: Exception) {
                // The intent is not recreated, so extras already added before the failure stay
                // while the class is reset to MainActivity.
                GLog.e("Exception : ${e.message}")
                default(this)
            }
        }
    }

    /**
     * Produces a link that getTargetDeepLinkIntent routes to InstantPlaysGameActivity, e.g.
     * ("123", "push") gives .../instantplays?id=123&source=push; values are inserted without
     * encoding, so they must not contain & or =.
     */
    fun getInstantGameDeepLinkUri(contentId: String, source: String): String{
        return "${BASE_DEEP_LINK_URI}$DEEPLINK_INSTANT_PLAYS?$ID=$contentId&$SOURCE=$source"

    }



}
