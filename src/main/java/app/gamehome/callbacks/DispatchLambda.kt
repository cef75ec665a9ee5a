/*
 * Bundles many small callbacks into one Function1: selector picks a branch, target and argument
 * are the values captured at construction, and input is the value passed at call time. Each branch
 * casts these three to the types it expects, so a selector paired with the wrong captured objects
 * fails with a ClassCastException when invoked. Branches register effects and return disposers,
 * refresh the bookmark image and game list views, react to interaction and gesture completion,
 * draw paths, route key and rotary events, and turn drag deltas into floats. Others run database
 * writes on a supplied connection or launch the video player and log analytics. Cases 0 to 3
 * return an EffectDisposer, 10 and 11 a Boolean, and the rest Unit.
 */
package app.gamehome.callbacks

import android.content.Intent
import android.database.SQLException
import android.net.Uri
import android.widget.ImageView
import androidx.compose.foundation.gestures.Orientation
import androidx.recyclerview.widget.RecyclerView
import cards.CuratedVideo
import cardviews.VideoCardBinder
import collectionutils.CollectionAppends
import collectionutils.CollectionSizes
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageFragment
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageViewModel
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.MainContentsNavigator
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragment
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerActivity
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.logger.VideoLogger
import com.samsung.android.game.gamehome.logger.entity.VideoEventType
import com.samsung.android.mas.internal.measurement.k_2
import daos.CompositeDao
import daos.EntryDao
import daos.InsertAdapter
import daos.ItemDao
import daos.ListInsertDao
import daos.UpdateAdapter
import daos.UpdatingDao
import daos.UpsertingDao
import androidx.sqlite.SQLiteConnection as DbConnection
import dragging.DragDelta
import dragging.DragHandler
import dragging.PendingGesture
import dragging.ScrollDispatcher
import drawing.ContentDrawer
import drawops.DrawOps
import effects.EffectScope
import events.CurationEvents
import events.MainEvents
import graphics.PathOutline
import graphics.ShapePaint
import graphics.ShapePath
import holders.VectorHolder
import imageload.ImageLoadGuard
import interaction.CancelInteraction
import interaction.InteractionEmitter
import interaction.StopInteraction
import keyinput.KeyInputEvent
import kotlin.jvm.internal.Ref
import kotlin.Pair
import logging.AppLogger
import nodes.EventNode
import offsets.OffsetMath
import pages.LoadedPage
import pages.LoadedPages
import pages.PageAccessor
import records.BatchDao
import records.StoredEntry
import records.StoredItem
import records.StoredRecord
import records.StoredState
import rotary.RotaryInputEvent
import snapshots.ItemsSnapshot
import app.mygames.action.ScrollRestoreTask
import textsearch.TextSearch
import vectors.ItemVector
import videos.VideoEntry
import youtubelist.YoutubeListArgs
import youtubelist.YoutubeVideoBinder

/**
 * Selector, target and argument are fixed at construction, so one instance acts as exactly one of
 * the callbacks below for its whole life.
 */
class DispatchLambda(val selector: Int, val target: Any?, val argument: Any?) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (selector) {
            // Cases 0 to 3 register something when the effect starts and return an EffectDisposer
            // built from the same two captured objects with its own selector number, so the
            // cleanup receives both; the effect scope given as input is never read.
            0 -> {
                val animation =target as androidx.compose.animation.core.c_2
                val entry =argument as AnimationEntry
                val scope =input as EffectScope
                animation.a.c(entry)
                animation.b.setValue(true)
                return EffectDisposer(0, animation, entry)
            }
            1 -> {
                val node =target as TransitionNode
                val animation =argument as TransitionAnimation
                val scope =input as EffectScope
                node.animations.add(animation)
                return EffectDisposer(3, node, animation)
            }
            2 -> {
                val node =target as TransitionNode
                val child =argument as TransitionNode
                val scope =input as EffectScope
                node.childNodes.add(child)
                return EffectDisposer(1, node, child)
            }
            // Unlike cases 1 and 2, this case changes nothing on start and only hands back a
            // disposer for the node and binding.
            3 -> {
                val node =target as TransitionNode
                val binding =argument as AnimationBinding
                val scope =input as EffectScope
                return EffectDisposer(2, node, binding)
            }
            // Glide loads the picked URI only when ImageLoadGuard allows it for this view, but the
            // content description is set either way from the view model's current name, which is
            // null while the LiveData holds no value.
            4 -> {
                val fragment =target as BookmarkAddImageFragment
                val viewModel =argument as BookmarkAddImageViewModel
                val uri =input as Uri
                val image: ImageView = fragment.binding.image
                if (ImageLoadGuard.canLoad(image)) {
                    Glide.with(image).load(uri).into(image)
                }
                fragment.binding.image.contentDescription = viewModel.nameLiveData.value
                return Unit
            }
            // Input is the inserted position; the captured string only appears in the debug log.
            5 -> {
                val source =target as String
                val viewBinder =argument as MyGamesViewBinder
                val intValue =input as Int
                AppLogger.debug("setItemInsertedCallback $source $intValue")
                val binding = viewBinder.binding
                // View.post queues these tasks instead of running them now; when this runs on the
                // main thread they run after this method returns, by which time
                // pendingInsert.position below already holds the new position.
                binding.rootLayout.post(ScrollRestoreTask(viewBinder, 2))
                binding.libraryLayout.post(k_2(intValue, 1, viewBinder))
                viewBinder.pendingInsert.position = intValue
                return Unit
            }
            // Input is the new list for the library; it picks empty or list view, may queue scroll
            // tasks, then hands the list to the adapter.
            6 -> {
                val viewModel =target as MyGamesViewModel
                val viewBinder =argument as MyGamesViewBinder
                val list =input as List<*>
                val loading = viewModel.loadingState.value
                // A null loading value counts as false, so multi-select mode starts only when
                // loading is exactly true.
                if (loading ?: false) { viewBinder.startMultiSelectMode(null) }
                val shouldScroll = viewBinder.viewModel.isIp2Played
                val binding = viewBinder.binding
                // The library and empty layouts are always set to opposite visibility, so exactly
                // one of them shows.
                if (list.isEmpty()) { binding.libraryLayout.visibility = RecyclerView.GONE
                    binding.emptyLayout.visibility = RecyclerView.VISIBLE }
                else { binding.libraryLayout.visibility = RecyclerView.VISIBLE
                    binding.emptyLayout.visibility = RecyclerView.GONE
                    if (shouldScroll) binding.libraryLayout.post(k_2(0, 1, viewBinder)) }
                binding.rootLayout.post(ScrollRestoreTask(viewBinder, 1))
                val adapter = viewBinder.libraryAdapter
                val items = adapter.items
                // The adapter still holds the previous items here because submitItems runs later;
                // for example 3 old items and a new list of 5 queue one more task, while 5 and 5
                // queue none.
                if (items.size < list.size) binding.libraryLayout.post(k_2(0, 1, viewBinder))
                val recyclerView: RecyclerView = viewBinder.libraryRecyclerview
                // The view cache grows or shrinks to the new list's size, so an empty list sets it
                // to 0.
                recyclerView.setItemViewCacheSize(list.size)
                val updatedAdapter = viewBinder.libraryAdapter
                updatedAdapter.submitItems(list)
                // The flag is cleared only after the list is submitted, so the extra scroll task
                // is queued for this update and for later ones only if the flag is set again.
                if (shouldScroll) viewBinder.viewModel.isIp2Played = false
                return Unit
            }
            // Runs on completion with an optional cause; the cancel interaction is offered whether
            // the cause is null or not.
            7 -> {
                val emitter =target as InteractionEmitter
                val interaction =argument as CancelInteraction
                val cause =input as Throwable?
                emitter.offer(interaction)
                return Unit
            }
            // Drawing the content first puts the path on top of it.
            8 -> {
                val path =target as ShapePath
                val paint =argument as ShapePaint
                val drawer = input as ContentDrawer
                drawer.drawContent()
                DrawOps.drawPathDefault(drawer, path, paint, 0.0f, null, 60)
                return Unit
            }
            // Same as case 8, with the path taken from a PathOutline.
            9 -> {
                val outline =target as PathOutline
                val paint =argument as ShapePaint
                val drawer = input as ContentDrawer
                drawer.drawContent()
                DrawOps.drawPathDefault(drawer, outline.path, paint, 0.0f, null, 60)
                return Unit
            }
            // The node's handler is called before the OR, so every node reached gets the event
            // even after an earlier one consumed it. The BooleanRef shares the handled flag across
            // calls, and the result is true only while no node so far has consumed the event: node
            // A false gives true, then node B true gives false, and every later call also gives
            // false.
            10 -> {
                val event =target as KeyInputEvent
                val handled =argument as Ref.BooleanRef
                val consumed = (input as EventNode).onKeyEvent(event)
                handled.element = (handled.element || consumed)
                return handled.element == false
            }
            11 -> {
                val event =target as RotaryInputEvent
                val handled =argument as Ref.BooleanRef
                val consumed = (input as EventNode).onRotaryEvent(event)
                handled.element = (handled.element || consumed)
                return handled.element == false
            }
            12 -> {
                val emitter =target as InteractionEmitter
                val interaction =argument as StopInteraction
                val cause =input as Throwable?
                emitter.offer(interaction)
                return Unit
            }
            // The pending gesture leaves the holder's vector whether it ended normally or with a
            // cause.
            13 -> {
                val holder =target as VectorHolder
                val gesture =argument as PendingGesture
                val cause =input as Throwable?
                (holder.vector as ItemVector).remove(gesture)
                return Unit
            }
            // Picks one axis of the scaled drag offset as a float and passes it to the handler's
            // onDelta.
            14 -> {
                val handler =target as DragHandler
                val gestureNode =argument as androidx.compose.foundation.gestures.e_2
                val delta =input as DragDelta
                val scaled = OffsetMath.scale(delta.offset, 1.0f)
                val onDrag = androidx.compose.foundation.gestures.d_2.a
                // Offsets pack x in the high and y in the low 32 bits
                val bits = if (gestureNode.f0 === Orientation.Vertical) scaled and 0xFFFFFFFFL else scaled shr 32
                // Example: scaled 0x3F800000_40000000 gives low bits 0x40000000, which is 2.0f,
                // for Vertical, and high bits 0x3F800000, which is 1.0f, otherwise; toInt keeps
                // only the low 32 bits, so sign bits carried in by shr are dropped.
                val intBits = bits.toInt()
                handler.state.onDelta.invoke(Float.fromBits(intBits))
                return Unit
            }
            15 -> {
                val dispatcher =target as ScrollDispatcher
                val gestureNode =argument as androidx.compose.foundation.gestures.n
                val delta =input as DragDelta
                val sign = if (delta.reversed) -1.0f else 1.0f
                val offset = delta.offset
                // Horizontal nodes use component 1 of the offset and all others component 2, then
                // a reversed delta is multiplied by -1, so a reversed delta of 5 is dispatched as
                // -5.
                val scaledDelta = OffsetMath.scale(if (gestureNode.d === Orientation.Horizontal) OffsetMath.axisComponent(1, offset) else OffsetMath.axisComponent(2, offset), sign)
                dispatcher.dispatch(1, scaledDelta)
                return Unit
            }
            16 -> {
                val gestureState =target as androidx.compose.foundation.gestures.q_2
                val callback =argument as Function1<Any?, Any?>
                val frameTime =input as Long
                // The value is read and reset to 0 before the callback runs, so it is handed on
                // once; the frame time input is never read.
                val pending = gestureState.e
                gestureState.e = 0.0f
                callback.invoke(pending)
                return Unit
            }
            // Cases 17 to 21, 23, 25, 27 and 28 forward captured entities to a DAO call on the
            // connection given as input, so the caller chooses the connection the write runs on;
            // no exception is caught, so any DAO failure leaves invoke.
            17 -> {
                val dao =target as ListInsertDao
                val entities =argument as List<*>
                val connection =input as DbConnection
                dao.dao.insertAll(connection, entities)
                return Unit
            }
            18 -> {
                val dao =target as CompositeDao
                val entities =argument as List<*>
                val connection =input as DbConnection
                dao.secondMapper.executeAll(connection, entities)
                return Unit
            }
            19 -> {
                val dao =target as CompositeDao
                val record =argument as StoredRecord
                val connection =input as DbConnection
                dao.dao.insert(connection, record)
                return Unit
            }
            20 -> {
                val dao =target as CompositeDao
                val entities =argument as ArrayList<*>
                val connection =input as DbConnection
                dao.thirdMapper.executeAll(connection, entities)
                return Unit
            }
            21 -> {
                val dao =target as UpdatingDao
                val state =argument as StoredState
                val connection =input as DbConnection
                dao.secondMapper.execute(connection, state)
                return Unit
            }
            22 -> {
                val sql =target as String
                val values =argument as List<String>
                val connection =input as DbConnection
                val statement = connection.prepare(sql)
                try {
                    // SQLite parameters are 1-based, so the first string binds to index 1 and the
                    // rest follow in list order; an empty list runs the SQL with nothing bound.
                    var index = 1
                    for (value in values) { statement.bindText(index, value)
                        index++ }
                    // step runs once and its result is ignored; the finally block closes the
                    // statement even when binding or stepping throws.
                    statement.step()
                }
                finally { statement.close() }
                return Unit
            }
            23 -> {
                val dao =target as EntryDao
                val entry =argument as StoredEntry
                val connection =input as DbConnection
                dao.dao.insert(connection, entry)
                return Unit
            }
            24 -> {
                val dao =target as UpsertingDao
                // A null list is allowed and makes this case do nothing.
                val entities =argument as List<*>?
                val connection =input as DbConnection
                val helper = dao.helper
                // Insert each entity, falling back to an update on a unique constraint conflict
                if (entities != null) for (entity in entities) try {
                    (helper.insertAdapter as InsertAdapter).insert(connection, entity)
                }
                catch (e: SQLException) {
                    // A SQLException with no message is rethrown at once.
                    val message = e.message ?: throw e
                    // The text "unique" in any letter case, or either numeric code as exact text,
                    // counts as a conflict and leads to the update; any other message is rethrown
                    // and skips the remaining entities. For example "UNIQUE constraint failed"
                    // takes the update, "NOT NULL constraint failed" is rethrown.
                    if (!TextSearch.containsText(message, "unique", true) && !TextSearch.containsText(message, "2067", false)
                        && !TextSearch.containsText(message, "1555", false)) {
                        throw e
                    }
                    (helper.updateAdapter as UpdateAdapter).execute(connection, entity) }
                return Unit
            }
            25 -> {
                val dao =target as ItemDao
                val item =argument as StoredItem
                val connection =input as DbConnection
                dao.dao.insert(connection, item)
                return Unit
            }
            // Opens the player for a curated video, then sends an analytics event and, if enabled,
            // a video log entry.
            26 -> {
                val binder =target as VideoCardBinder
                val video =argument as CuratedVideo
                val actions = binder.actions
                // sectionId is used as the card position in the intent, the Slot analytics
                // parameter and the logged displayPosition.
                val cardPosition = binder.sectionId
                val navigator = actions.dependencies.navigator as MainContentsNavigator
                val fragment: MainContentsFragment = navigator.fragment
                val intent = Intent(fragment.context, YoutubePlayerActivity::class.java)
                intent.putStringArrayListExtra("video_id_list", video.videoIdList)
                val videoInfo = video.videoInfo
                intent.putExtra("video_id", videoInfo.id)
                intent.putExtra("display_order", video.displayOrder)
                intent.putExtra("card_position", cardPosition)
                intent.putExtra("video_position", video.position)
                intent.putExtra("rcu_id", video.rcuId)
                intent.putExtra("algo_id", video.algoId)
                intent.putExtra("loopback", video.loopback)
                intent.putExtra("utmInfo", videoInfo.utmInfo)
                intent.putExtra("slot_id", video.slotId)
                intent.putExtra("pc_algo_id", video.pcAlgoId)
                // The activity starts before any logging, so a failure in the logging below cannot
                // stop the player from opening.
                fragment.startActivity(intent)
                val bigDataLogger = actions.dependencies.bigDataLogger as BigDataLogger
                val rcuId = video.rcuId
                val position = video.position
                val videoId = video.videoInfo.id
                val bigData = bigDataLogger.bigData
                val event = bigData.newEventBuilder(MainEvents.curatedVideoClicked)
                event.putParam(cardPosition, "Slot")
                event.putParam(rcuId, "Rcu")
                event.putParam(position, "Position")
                event.putParam(videoId, "VideoID")
                event.send()
                val videoLogger = actions.dependencies.videoLogger as VideoLogger
                // The detailed log is sent only when the logger is enabled; the analytics event
                // above is sent either way.
                if (videoLogger.enabled) { val sender = videoLogger.logSender
                    // All 18 slots, index 0 to 17, are filled below before the array is cast to
                    // non-null Pairs and spread into log.
                    val pairs = arrayOfNulls<Pair<String, String?>>(18)
                    val timestamp = videoLogger.getTimestamp()
                    pairs[0] = Pair("timestamp", timestamp)
                    pairs[1] = Pair("channel", "launcher_instant_main")
                    pairs[2] = Pair("ctrType", "click")
                    val type = VideoEventType.PAUSE
                    pairs[3] = Pair("eventType", "video_start")
                    pairs[4] = Pair("itemType", "04")
                    val startedVideoId = video.videoInfo.id
                    pairs[5] = Pair("videoId", startedVideoId)
                    // position carries displayOrder and displaySubPosition carries video.position,
                    // while in the intent video_position is video.position and display_order is
                    // displayOrder.
                    pairs[6] = Pair("position", video.displayOrder.toString())
                    pairs[7] = Pair("displayPosition", cardPosition.toString())
                    pairs[8] = Pair("displaySubPosition", video.position.toString())
                    pairs[9] = Pair("displayType", video.displayType.typeString)
                    pairs[10] = Pair("rcuId", video.rcuId)
                    pairs[11] = Pair("algoId", video.algoId)
                    pairs[12] = Pair("utmInfo", video.videoInfo.utmInfo)
                    pairs[13] = Pair("loopBack", video.loopback)
                    val experiment = videoLogger.experiments.current
                    // Test and segment ids come from the logger's current experiment at click
                    // time.
                    pairs[14] = Pair("testId", experiment.testId)
                    pairs[15] = Pair("segmentId", experiment.segmentId)
                    pairs[16] = Pair("slotId", video.slotId)
                    pairs[17] = Pair("pcAlgoId", video.pcAlgoId)
                    sender.log(*(pairs as Array<Pair<String, String?>>)) }
                return Unit
            }
            27 -> {
                val dao =target as BatchDao
                val entities =argument as ArrayList<*>
                val connection =input as DbConnection
                dao.secondMapper.executeAll(connection, entities)
                return Unit
            }
            28 -> {
                val dao =target as BatchDao
                val entities =argument as List<*>
                val connection =input as DbConnection
                dao.dao.insertAll(connection, entities)
                return Unit
            }
            else -> {
                // Every selector not matched above, including negative ones and any above 28,
                // lands here.
                val binder =target as YoutubeVideoBinder
                val video =argument as VideoEntry
                val actions = binder.actions
                val owner = actions.owner
                val fragment = owner as YoutubeListFragment
                val intent = Intent(fragment.context, YoutubePlayerActivity::class.java)
                val videoId = video.id
                intent.putExtra("video_id", videoId)
                // Builds a snapshot of the paging adapter's items to pass the full id list to the
                // player.
                val pagingAdapter = fragment.adapter
                val differ = pagingAdapter.j
                val accessor = differ.f.get() as PageAccessor?
                val snapshot: ItemsSnapshot
                // When the differ supplies an accessor, items are read one by one through getItem;
                // for size 3 the loop reads indices 0, 1 and 2 and stops when index reaches
                // lastIndex, and size 0 reads nothing.
                if (accessor != null) { val loaded = accessor as LoadedPages
                    val lastIndex = loaded.size - 1
                    val list = ArrayList<Any?>()
                    var index = 0
                    if (lastIndex >= 0) while (true) { val item =loaded.getItem(index)
                            list.add(item)
                            if (index == lastIndex) { break }; index++ }
                    snapshot = ItemsSnapshot(list, loaded.placeholdersBefore, loaded.placeholdersAfter ) }
                else {val loaded = differ.g.d
                    val placeholdersBefore = loaded.placeholdersBefore
                    val placeholdersAfter = loaded.placeholdersAfter
                    val pageList = loaded.pages as ArrayList<LoadedPage>
                    val list = ArrayList<Any?>()
                    for (page in pageList)
                    {CollectionAppends.appendAll(page.items, list)
                    }
                    snapshot = ItemsSnapshot(list, placeholdersBefore, placeholdersAfter) }
                val items = snapshot.items as ArrayList<*>
                // The id list is attached only when the snapshot has items, so an empty snapshot
                // sends the player video_id alone; every item is cast to VideoEntry for its id.
                if (!items.isEmpty()) { val list = ArrayList<String>(CollectionSizes.sizeOrDefault(items, 10))
                    for (entry in items as ArrayList<VideoEntry>)
                    {list.add(entry.id)
                    }
                    intent.putStringArrayListExtra("video_id_list", ArrayList(list)) }
                fragment.startActivity(intent)
                val bigData = fragment.bigData
                val event = bigData.newEventBuilder(CurationEvents.ipCategoryClicked)
                // The Rcu parameter comes from the fragment's navigation arguments.
                event.putParam((fragment.navArgs.value as YoutubeListArgs).rcuId, "Rcu")
                // Position is logged one-based, so a video at position 0 is sent as 1, unlike case
                // 26 which sends position unchanged.
                event.putParam(video.position + 1, "Position")
                event.putParam(videoId, "VideoID")
                event.send()
                return Unit
            }
        }
    }
}
