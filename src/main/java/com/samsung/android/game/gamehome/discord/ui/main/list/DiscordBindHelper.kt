/*
 * Fills the Discord main-list rows (category headers, voice channels, servers, empty and unlinked
 * states, friends, nested friends and games) from their list models. Each bind method finds views
 * in the ViewHolder by id and sets their text, accessibility descriptions and click listeners. It
 * passes remote images to ImageLoader and shared styling (expand arrow, dimming, row background,
 * status dot) to DiscordBindUtils. The private click handlers log BigData analytics events. They
 * then deep-link into Discord when it is installed, open its store page when it is not, or open a
 * game detail page. Game launches run in a coroutine on Main.immediate that sends a launch event
 * to LaunchGameTask.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.discord.R
import com.samsung.android.game.gamehome.discord.network.model.DiscordActivity
import com.samsung.android.game.gamehome.discord.network.model.DiscordStatus
import com.samsung.android.game.gamehome.discord.network.model.DiscordUserStatus
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.CategoryModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.ChannelModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.EmptyListModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.GameModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.GuildModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.UnlinkedModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.UserModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.UserModelNested
import com.samsung.android.game.gamehome.discord.utils.DiscordUtils
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import java.text.NumberFormat
import evvevex.lib.recyclerview.ViewHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state; each bind call reads only its model and arguments, and listeners capture the
 * values they need at bind time.
 */
object DiscordBindHelper {

    /**
     * Title and colour come from resource ids in the model; the content description appends the
     * shared "header" string so accessibility services read the row as a section header.
     */
    fun bindCategory(viewHolder: ViewHolder, data: CategoryModel) {
        val title = viewHolder.get<TextView>(R.id.category_title)
        title.setText(data.title)
        title.contentDescription =
            title.context.getString(data.title) + ", " +
                title.context.getString(com.samsung.android.game.gamehome.R.string.header)
        title.setTextColor(viewHolder.context.getColor(data.color))
    }

    /**
     * The arrow reflects isExpanded and is drawn in the compact style (true), unlike bindGame,
     * which passes false.
     */
    fun bindChannel(viewHolder: ViewHolder, channelModelNew: ChannelModel) {
        Logger.logCall()
        val context = viewHolder.context
        DiscordBindUtils.updateExpandArrow(
            viewHolder.get(R.id.chanel_arrow),
            channelModelNew.isExpanded,
            true
        )
        // Only UserModel children are counted; other child types are ignored. For example, three
        // users named A, B and C give the format string A and 2, while one user gives just that
        // user's name.
        val join = channelModelNew.childs.filterIsInstance<UserModel>()
        val usersText = if (join.isEmpty()) {
            "No users"
        } else if (join.size == 1) {
            join[0].mPresence.user.userName
        } else {
            context.getString(
                com.samsung.android.game.gamehome.R.string.discord_user_status_main_screen,
                join[0].mPresence.user.userName,
                join.size - 1
            )
        }
        // Shows the number of UserModel children only, so it matches the summary text above.
        val userCount = join.size.toString()
        val guildName: String = channelModelNew.mVoiceGuild.guildName
        // The voice channel the server sends carries only its id and users, no name.
        val channelName = ""
        viewHolder.get<TextView>(R.id.chanel_title).setText(usersText)
        viewHolder.get<TextView>(R.id.chanel_user_count).setText(userCount)
        viewHolder.get<TextView>(R.id.chanel_server_name).setText(guildName)
        viewHolder.get<TextView>(R.id.chanel_name).setText(channelName)
        // The description joins the voice-channel label, the user summary, the guild name and the
        // channel name with commas; because channelName is empty, it ends with ", ".
        viewHolder.root.contentDescription = context.getString(
            com.samsung.android.game.gamehome.R.string.discord_content_descriptipn_voice_chanel
        ) + usersText + ", " + guildName + ", " + channelName
        ImageLoader.loadImageFromUrl(
            viewHolder.get(R.id.chanel_icon),
            channelModelNew.mVoiceGuild.iconUrl,
            R.drawable.tools_discord
        )
        // The listener captures this model, so a click joins the voice channel of the item bound
        // last to this row.
        viewHolder.root.setOnClickListener { v: View ->
            onChannelClick(
                channelModelNew,
                v
            )
        }
    }

    /**
     * Binds a popular-server row: name, localized online/total member counts, icon, and a click
     * that opens the server in Discord or its store page.
     */
    fun bindServer(
        viewHolder: ViewHolder,
        serverModelNew: GuildModel
    ) {
        Logger.logCall()
        val guilds = serverModelNew.mDiscordGuild
        val context = viewHolder.context
        viewHolder.get<TextView>(R.id.server_title).text = guilds.name
        // The icon's description is only the announcement-title string followed by ", "; the
        // server name is not added to it.
        val contentDescription =
            context.getString(com.samsung.android.game.gamehome.R.string.main_recent_discord_announcement_title) + ", "
        val imageView = viewHolder.get<ImageView>(R.id.server_icon)
        imageView.contentDescription = contentDescription
        // NumberFormat.getInstance() uses the default locale, so 12345 becomes "12,345" in an
        // English locale. Presence (online) is passed before the member total into the format
        // string.
        val memberCount = NumberFormat.getInstance().format(guilds.memberCount)
        val presenceCount = NumberFormat.getInstance().format(guilds.presenceCount)
        viewHolder.get<TextView>(R.id.server_online_members).text =
            context.getString(
                com.samsung.android.game.gamehome.R.string.discrod_activity_online_members,
                presenceCount,
                memberCount
            )
        ImageLoader.loadImageFromUrl(imageView, guilds.iconUri, R.drawable.tools_discord)
        val id = serverModelNew.mDiscordGuild.id
        // The row root must be a ConstraintLayout, or this cast throws.
        val root = viewHolder.root as ConstraintLayout
        root.setOnClickListener { v: View ->
            onServerClick(
                id,
                guilds,
                v
            )
        }
    }

    /**
     * Fills the placeholder row shown when a list has nothing to display; only the message and the
     * description are set.
     */
    fun bindEmpty(
        viewHolder: ViewHolder,
        emptyListModelNew: EmptyListModel
    ) {
        Logger.logCall()
        viewHolder.get<TextView>(R.id.empty_list_message)
            .setText(emptyListModelNew.mMessage)
        viewHolder.get<TextView>(R.id.empty_list_description)
            .setText(emptyListModelNew.mDescription)
    }

    /**
     * Binds a friend row: name, avatar, what they are playing, an optional play or info button,
     * the status dot, and dimming when the row is the account owner.
     */
    fun bindUser(
        holder: ViewHolder,
        group: UserModel,
        launchGameUseCase: LaunchGameTask
    ) {
        // A new UserViewDelegate wraps the same root on every bind. bindUserNested uses the same
        // delegate with a different text size, so the size is set explicitly here each time.
        val viewHolder = UserViewDelegate(holder.root)
        val user = group.mPresence.user
        val context = viewHolder.mRoot.context
        viewHolder.mRoot.contentDescription =
            context.getString(com.samsung.android.game.gamehome.R.string.discord_content_descriptipn_friend) +
                user.userName
        viewHolder.mName.text = user.userName
        viewHolder.mName.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            viewHolder.mName.resources.getDimension(R.dimen.discord_user_name_text_size)
        )
        ImageLoader.loadImageFromUrl(
            viewHolder.mIcon,
            user.avatarIconUrl,
            R.drawable.tools_discord
        )
        val activities = group.mPresence.activities
        // The button is hidden first so a recycled row never keeps a button from its earlier
        // binding; the branches below show it again when it applies.
        viewHolder.hidePlayInfoButton()
        var gameInstalled = false
        var status: DiscordStatus? = null
        if (activities.isEmpty()) {
            viewHolder.setPlayingGame(null)
        } else {
            // Only the first activity is shown; any others are ignored.
            val activity = activities[0]
            val activityName = activity.name
            status = group.mPresence.clientStatus
            // clientType pairs a platform status (first) with a string resource that takes the
            // activity name as its format argument (second). When it is null, the bare activity
            // name is shown.
            val clientType = DiscordBindUtils.getClientType(status, activity)
            if (clientType == null) {
                viewHolder.setPlayingGame(activityName)
            } else {
                viewHolder.setPlayingGame(context.getString(clientType.second, activityName))
            }
            // Installation is checked only when the activity names a package; otherwise
            // gameInstalled stays false.
            val packageName = activity.packageName
            if (packageName != null) {
                gameInstalled = PackageUtils.isPackageInstalled(context, packageName)
            }
            // There are three outcomes: an installed game gets a play button; a game played on
            // mobile with a known package gets an info button that opens the detail page; anything
            // else hides the button and clears its listener. For example, a friend on mobile
            // playing an uninstalled game gets the info button.
            if (gameInstalled && packageName != null) {
                viewHolder.applyPlayButton()
                viewHolder.mBtnLaunchGame.setOnClickListener { v: View ->
                    onUserPlayClick(
                        packageName,
                        launchGameUseCase,
                        v
                    )
                }
            } else if (clientType != null && clientType.first == DiscordStatus.Status.MOBILE && packageName != null) {
                viewHolder.applyInformationButton()
                viewHolder.mBtnLaunchGame.setOnClickListener { v: View ->
                    onMobileStatusClick(
                        context,
                        packageName,
                        activity,
                        v
                    )
                }
            } else {
                viewHolder.hidePlayInfoButton()
                viewHolder.mBtnLaunchGame.setOnClickListener(null)
            }
        }
        // These analytics values are computed at bind time. With no activities, status is never
        // assigned, so the platform is "n/a" and the installed flag is "No".
        val userId = user.id
        val gameInstalledText = if (gameInstalled) "Yes" else "No"
        val platform = if (status == null) "n/a" else status.describe()
        viewHolder.mRoot.setOnClickListener { v: View ->
            onFriendClick(
                platform,
                gameInstalledText,
                userId,
                v
            )
        }
        // A null userStatus clears the status dot's background by setting resource 0.
        val userStatus = group.mPresence.status
        // A null userStatus clears the background, unlike bindNestedUser, which falls back to
        // IDLE.
        if (userStatus != null) {
            val statusBackground = DiscordBindUtils.getStatusDrawableResource(userStatus)
            viewHolder.mStatus.setBackgroundResource(statusBackground)
        } else {
            viewHolder.mStatus.setBackgroundResource(0)
        }
        // The account owner's own row is disabled and dimmed, and the name is drawn at 30% alpha.
        // Other rows get full alpha back, which undoes any dimming from a recycled owner row.
        viewHolder.mRoot.isEnabled = !group.isAccountOwner
        DiscordBindUtils.applyDim(viewHolder.mRoot, group.isAccountOwner)
        viewHolder.mName.alpha = if (group.isAccountOwner) 0.3f else 1.0f
        DiscordBindUtils.updateBackground(viewHolder.mRoot, group)
    }

    /**
     * Wires the sign-up button and the sign-in link to the main listener; the model is not read.
     */
    fun bindUnlink(
        viewHolder: ViewHolder,
        @Suppress("UNUSED_PARAMETER") model: UnlinkedModel,
        mainListener: IMainListener
    ) {
        viewHolder.get<Button>(R.id.unlink_sign_up_button)
            .setOnClickListener { view: View -> onSignUpClick(mainListener, view) }
        val signIn = viewHolder.get<TextView>(R.id.unlink_sign_in_button)
        signIn.setOnClickListener { view: View -> onSignInClick(mainListener, view) }
        // OR-ing keeps the existing paint flags and adds the underline, so binding the row again
        // leaves the result unchanged.
        signIn.paintFlags = signIn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Binds a friend nested under a game or channel: the playing-game line is always cleared, and
     * a click opens a direct message with the user or the Discord store.
     */
    fun bindUserNested(
        viewHolder: ViewHolder,
        userModel: UserModelNested
    ) {
        val nestedViewHolder = UserViewDelegate(viewHolder.root)
        nestedViewHolder.setPlayingGame(null)
        val user = userModel.mPresence.user
        nestedViewHolder.mRoot.contentDescription =
            viewHolder.context.getString(com.samsung.android.game.gamehome.R.string.discord_content_descriptipn_friend) +
                user.userName
        nestedViewHolder.mName.text = user.userName
        nestedViewHolder.mName.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            nestedViewHolder.mName.resources.getDimension(
                R.dimen.discord_nested_user_name_text_size
            )
        )
        ImageLoader.loadImageFromUrl(
            nestedViewHolder.mIcon,
            user.avatarIconUrl,
            R.drawable.tools_discord
        )
        val userId = user.id
        nestedViewHolder.mRoot.setOnClickListener { v: View ->
            onUserClick(
                userId,
                v
            )
        }
        // A missing presence status falls back to IDLE, so nested rows always show a status dot.
        val statusBackground =
            DiscordBindUtils.getStatusDrawableResource(userModel.mPresence.status ?: DiscordUserStatus.IDLE)
        nestedViewHolder.mStatus.setBackgroundResource(statusBackground)
        nestedViewHolder.mRoot.isEnabled = !userModel.isAccountOwner
        DiscordBindUtils.applyDim(nestedViewHolder.mRoot, userModel.isAccountOwner)
        nestedViewHolder.mName.alpha = if (userModel.isAccountOwner) 0.3f else 1.0f
        DiscordBindUtils.updateBackground(nestedViewHolder.mRoot, userModel)
    }

    /**
     * Binds a recently played game row: name, icon, an optional play button, and a summary of
     * which friends are playing it.
     */
    fun bindGame(
        viewHolder: ViewHolder,
        group: GameModel,
        launchGameUseCase: LaunchGameTask
    ) {
        val activity = group.mActivity
        val isCompact = false
        DiscordBindUtils.updateExpandArrow(viewHolder.get(R.id.game_arrow), group.isExpanded, isCompact)
        val root = viewHolder.root as ConstraintLayout
        val name = viewHolder.get<TextView>(R.id.game_name)
        val subtitle = viewHolder.get<TextView>(R.id.game_users)
        val icon = viewHolder.get<ImageView>(R.id.game_icon)
        val playBtn = viewHolder.get<ImageView>(R.id.game_play_btn)
        name.text = activity.name
        icon.contentDescription =
            viewHolder.context.getString(com.samsung.android.game.gamehome.R.string.discord_content_descriptipn_game) +
                activity.name
        // A null package name becomes "" so the code below can test it with isEmpty; an empty name
        // is logged as a warning.
        val packageName = group.mPackageName ?: ""
        if (packageName.isEmpty()) {
            Logger.warn("package name is empty for " + activity.name)
        }
        // Installed games show the launcher icon from the package; others load an icon URL built
        // from the activity, with the Discord drawable as fallback.
        val installed = group.mIsInstalled
        if (installed) {
            ImageLoader.loadAppIcon(icon, packageName)
        } else {
            val iconUrl = activity.buildIconUrl()
            ImageLoader.loadImageFromUrl(icon, iconUrl, R.drawable.tools_discord)
        }
        // One listener opening the detail page serves both the row and the icon.
        val onClick = View.OnClickListener { v: View ->
            onGameInfoClick(
                activity,
                packageName,
                v
            )
        }
        root.setOnClickListener(onClick)
        icon.setOnClickListener(onClick)
        // An installed game shows the play button. With no package, the play button is hidden and
        // the row click is removed, so only the icon still opens details. With a package that is
        // not installed, the play button is hidden but the row still opens details.
        if (installed) {
            playBtn.visibility = View.VISIBLE
            playBtn.setImageResource(R.drawable.discord_ic_play_01)
            playBtn.setOnClickListener { v: View ->
                onGamePlayClick(
                    packageName,
                    launchGameUseCase,
                    v
                )
            }
        } else if (packageName.isEmpty()) {
            playBtn.visibility = View.GONE
            root.setOnClickListener(null)
        } else {
            playBtn.visibility = View.GONE
        }
        // Works like the summary in bindChannel, but an empty list shows the "info not available"
        // string instead of a literal.
        val join = group.childs.filterIsInstance<UserModel>()
        val context = viewHolder.context
        val usersText =
            if (join.isEmpty()) context.getString(com.samsung.android.game.gamehome.R.string.discord_activity_info_not_available)
            else if (join.size == 1) join[0].mPresence.user.userName
            else context.getString(
                com.samsung.android.game.gamehome.R.string.discord_user_status_main_screen,
                join[0].mPresence.user.userName,
                join.size - 1
            )
        subtitle.text = usersText
        DiscordBindUtils.updateBackground(root, group)
    }

    /**
     * Opens a direct message in Discord, or the store when Discord is missing, and logs which of
     * the two happened.
     */
    private fun onUserClick(
        userId: String?,
        view: View
    ) {
        val context = view.context
        if (DiscordUtils.isDiscordInstalled(context)) {
            DiscordUtils.goToUser(context, userId)
            BigData.logEvent(LogData.DiscordMain.RecentlyPlayedDmClicked, "Installed")
        } else {
            DiscordUtils.openDiscordStore(context)
            BigData.logEvent(LogData.DiscordMain.RecentlyPlayedDmClicked, "UnInstalled")
        }
    }

    /**
     * The click is logged before the Discord check. The view's context must be an Activity,
     * because joining the voice channel casts it to one.
     */
    private fun onChannelClick(
        channelModelNew: ChannelModel,
        view: View
    ) {
        val context = view.context
        BigData.logEvent(LogData.DiscordMain.NowPlayingVoiceChatClicked, DiscordUtils.getInstallStatus(context))
        if (DiscordUtils.isDiscordInstalled(context)) {
            DiscordUtils.joinVoiceChannel(context as Activity, channelModelNew.mVoiceChannel.channelId)
        } else {
            DiscordUtils.openDiscordStore(context)
        }
    }

    /**
     * The installed flag in the log is checked again at click time, so it can differ from
     * mIsInstalled used when the row was bound.
     */
    private fun onGameInfoClick(
        game: DiscordActivity,
        packageName: String,
        view: View
    ) {
        val context = view.context
        val iconUrl = game.buildIconUrl()
        DiscordBindUtils.openDetailActivity(context, packageName, iconUrl)
        BigData.with(LogData.DiscordMain.RecentlyPlayedGameClicked)
            .put("PackageName", packageName)
            .put("GameInstalled", if (PackageUtils.isPackageInstalled(context, packageName)) "Yes" else "No")
            .put("Platform", game.platform)
            .logEvent()
    }

    /**
     * Started from the play button that bindGame shows for installed games.
     */
    private fun onGamePlayClick(
        packageName: String,
        launchGameUseCase: LaunchGameTask,
        view: View
    ) {
        // A new scope is made per click and is not tied to any lifecycle. Main.immediate runs
        // launchGame at once up to its first suspension when already on the main thread. The run
        // is tracked only once the launch has been sent; failures are logged and cancellation is
        // passed on.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                launchGameUseCase.asLiveData()
                launchGameUseCase.sendEvent(LaunchAppTask.EventParams(packageName))
                BigData.with(LogData.DiscordMain.RecentlyPlayedRunGame)
                    .put("PackageName", packageName)
                    .logEvent()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Logger.warn("launch failed for $packageName: $e")
            }
        }
    }

    /**
     * Unlike onChannelClick, this handler navigates first and logs afterwards, recording the
     * server name and Discord's install status.
     */
    private fun onServerClick(
        groupId: String,
        guild: TopGuilds,
        view: View
    ) {
        val context = view.context
        if (DiscordUtils.isDiscordInstalled(context)) {
            DiscordUtils.goToServer(context, groupId)
        } else {
            DiscordUtils.openDiscordStore(context)
        }
        BigData.with(LogData.DiscordMain.PopularServerClicked)
            .put("ServerTitle", guild.name)
            .put("DiscordAppInstalled", DiscordUtils.getInstallStatus(context))
            .logEvent()
    }

    /**
     * Passes the click to the main listener; the view argument is not used.
     */
    private fun onSignUpClick(mainListener: IMainListener, view: View) {
        mainListener.onDiscordSignUpClick()
    }

    /**
     * Passes the click to the main listener; the view argument is not used.
     */
    private fun onSignInClick(mainListener: IMainListener, view: View) {
        mainListener.onDiscordSignInClick()
    }

    /**
     * The context was captured when the row was bound, not taken from the clicked view. The detail
     * page gets the package and the activity's icon URL.
     */
    private fun onMobileStatusClick(
        context: Context,
        packageName: String,
        activity: DiscordActivity,
        view: View
    ) {
        val iconUrl = activity.buildIconUrl()
        DiscordBindUtils.openDetailActivity(context, packageName, iconUrl)
        BigData.logEvent(LogData.DiscordMain.NowPlayingDetailPage, packageName)
    }

    /**
     * Platform and game-installed values are fixed when the row is bound; only Discord's install
     * status is read at click time.
     */
    private fun onFriendClick(
        platform: String?,
        gameInstalled: String,
        userId: String?,
        v: View
    ) {
        val context = v.context
        BigData.with(LogData.DiscordMain.NowPlayingDmClicked)
            .put("DiscordAppInstalled", DiscordUtils.getInstallStatus(context))
            .put("Platform", platform)
            .put("GameInstalled", gameInstalled)
            .logEvent()
        if (DiscordUtils.isDiscordInstalled(context)) {
            DiscordUtils.goToUser(context, userId)
        } else {
            DiscordUtils.openDiscordStore(context)
        }
    }

    /**
     * Unlike onGamePlayClick, the event is logged before the launch is tried. Any Throwable raised
     * inside the coroutine is caught and dropped, so a failed launch leaves no log entry.
     */
    private fun onUserPlayClick(
        packageName: String,
        launchGameUseCase: LaunchGameTask,
        view: View
    ) {
        BigData.logEvent(LogData.DiscordMain.NowPlayingPlayGame, packageName)
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                launchGameUseCase.asLiveData()
                launchGameUseCase.sendEvent(LaunchAppTask.EventParams(packageName))
            } catch (ignore: Throwable) {
            }
        }
    }
}
