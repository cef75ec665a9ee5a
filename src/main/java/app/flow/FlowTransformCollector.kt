/*
 * Turns each value arriving from an upstream flow into what the wrapped collector expects, then
 * hands it on. The class holds that target collector and a case number fixed at construction, so
 * one instance always applies the same branch on every emit. Branches map, filter or validate the
 * value, and some emit nothing at all. Several branches throw instead of emitting when input is
 * empty, null or of an unexpected kind, which ends collection with that exception unless it is
 * caught further up. A value of the wrong outer type fails its cast with ClassCastException before
 * anything is emitted.
 */
package app.flow

import androidx.datastore.preferences.core.Preferences
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity
import app.category.list.CategoryInfo
import app.common2.AppUtils
import app.game.model.BenefitItem
import app.game.model.BookmarkItem
import app.game.model.FunctionDispatcher
import app.game.model.GameItem
import app.game.model.GameItemSubRecent
import app.gametype.RecentModelMappers
import app.games.list.ModelComparator
import app.games.list.SortKeyFunction
import app.result.CancelEvent
import app.result.FlowEvent
import app.result.FlowEvent2
import app.result.NoDisplayData
import app.support.SortComparator
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCachedData
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Category
import com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import dashboard.PeriodTypes
import kotlinx.coroutines.flow.FlowCollector
import legal.model.UrlCollection

/**
 * Collector that maps or filters each value in the way selected by [caseIndex]
 * and passes the result on to [upstream].
 */
class FlowTransformCollector(val upstream: FlowCollector<*>, val caseIndex: Int) : FlowCollector<Any?> {

	/**
	 * The source argument is dropped, so this builds the same collector as the primary
	 * constructor.
	 */
	constructor(upstream: FlowCollector<*>, source: Any?, caseIndex: Int) : this(upstream, caseIndex)

	/**
	 * Each branch casts the collector and the value to the types it needs and emits at most once;
	 * branches 22, 27 and 28 can return without emitting.
	 */
	override suspend fun emit(value: Any?) {
		when (caseIndex) {
			0 -> {
				upstream as FlowCollector<PeriodType>
				value as Int
				// Branches 4 and 24 repeat this exact Int-to-PeriodType mapping.
				upstream.emit(value.let(PeriodTypes::periodTypeOf))
			}
			1 -> {
				upstream as FlowCollector<List<*>>
				value as List<GameItem>
				upstream.emit(value.map(AppUtils::toGameModelFromEntity))
			}
			2 -> {
				upstream as FlowCollector<List<*>>
				value as List<RecentModel>
				upstream.emit(value.map(AppUtils::toGameModel))
			}
			3 -> {
				upstream as FlowCollector<List<*>>
				value as List<*>
				// always true here, so the list is passed on unchanged
				val enabled = true
				upstream.emit(if (enabled) value else emptyList<Any?>())
			}
			4 -> {
				upstream as FlowCollector<PeriodType>
				value as Int
				upstream.emit(value.let(PeriodTypes::periodTypeOf))
			}
			5 -> {
				upstream as FlowCollector<Long>
				value as Preferences
				// When the preference is absent, 0L is emitted, so downstream cannot tell "never
				// cached" from a stored zero.
				upstream.emit(value[StellaSettingsCacheStore.cachedTimeProfileListKey] ?: 0L)
			}
			6 -> {
				upstream as FlowCollector<gi.j_2>
				value as Preferences
				// The stored value is cast to String?, so a missing key passes null to the
				// constructor, while a non-String value under this key throws ClassCastException.
				upstream.emit(gi.j_2(value[gi.q_2.a] as String?))
			}
			7 -> {
				upstream as FlowCollector<FlowEvent>
				value as FlowEvent
				// A FlowEvent2 is rebuilt around the coupon data's gmpReward, with a null reward
				// becoming empty. NoDisplayData passes through unchanged, and any other event ends
				// the flow with NetworkNoDisplayDataException.
				upstream.emit(when (value) {
					is FlowEvent2 -> FlowEvent2((value.data as GmpCouponsCachedData).gmpReward.orEmpty())
					is NoDisplayData -> NoDisplayData
					else -> throw NetworkNoDisplayDataException()
				})
			}
			8 -> {
				upstream as FlowCollector<List<CategoryInfo>>
				value as List<Category>
				// Every category is wrapped with the flag set to false.
				upstream.emit(value.map { CategoryInfo(it, false) })
			}
			9 -> {
				upstream as FlowCollector<List<*>>
				value as CategoriesEntity
				upstream.emit(value.categoryList)
			}
			10 -> {
				upstream as FlowCollector<GroupInfo>
				value as GroupInfo
				// An empty game list ends the flow here, so downstream only ever receives groups
				// with at least one game.
				if (value.gameList.isEmpty()) {
					throw NetworkNoDisplayDataException()
				}
				upstream.emit(value)
			}
			11 -> {
				upstream as FlowCollector<List<*>>
				value as List<GameItem>
				upstream.emit(iy.m_2.N0(cg.b_2.f(
					SortKeyFunction.descendingKey,
					SortKeyFunction.ascendingKey), value))
			}
			12 -> {
				upstream as FlowCollector<List<GameItem>>
				value as List<GameItem>
				upstream.emit(value.filter(GameItem::isPinned))
			}
			13 -> {
				upstream as FlowCollector<List<*>>
				value as ReleasedPpsResponse
				// An empty privacy list raises NoItemsException; a non-empty list is emitted as
				// received.
				if (value.ppList.isEmpty()) {
					throw NoItemsException()
				}
				upstream.emit(value.ppList)
			}
			14 -> {
				upstream as FlowCollector<List<*>>
				value as List<*>
				upstream.emit(iy.m_2.N0(ModelComparator(1), value))
			}
			15 -> {
				upstream as FlowCollector<List<*>>
				value as List<GameItemSubRecent>
				upstream.emit(value.map(RecentModelMappers::toRecentModelFromResponse))
			}
			16 -> {
				upstream as FlowCollector<List<*>>
				value as List<*>
				upstream.emit(iy.m_2.N0(
					cg.b_2.f(
						FunctionDispatcher(14),
						FunctionDispatcher(15)), value))
			}
			17 -> {
				upstream as FlowCollector<UrlCollection>
				value as TncPpUrlResponse
				// Arguments are positional: the three terms fields come first, then the four
				// privacy fields, so reordering them would silently swap values.
				upstream.emit(UrlCollection(value.tncUrl, value.tncVersion, value.tncCounty,
					value.ppUrl, value.ppVersion, value.ppCountry, value.ppKoreaCollectionUseUrl))
			}
			18 -> {
				upstream as FlowCollector<List<*>>
				value as ReleasedTncsResponse
				// Same rule as branch 13, applied to the terms list.
				if (value.tncList.isEmpty()) {
					throw NoItemsException()
				}
				upstream.emit(value.tncList)
			}
			19 -> {
				upstream as FlowCollector<List<*>>
				value as List<*>
				upstream.emit(iy.m_2.N0(ModelComparator(2), value))
			}
			20 -> {
				upstream as FlowCollector<Unit>
				value as List<*>
				// The list contents are ignored; only the fact that a value arrived is signalled
				// downstream.
				upstream.emit(Unit)
			}
			21 -> {
				upstream as FlowCollector<BookmarkItem>
				value as BookmarkItem?
				if (value == null) {
					throw NoItemsException()
				}
				upstream.emit(value)
			}
			22 -> {
				// Null values are dropped silently; every non-null value is forwarded unchanged.
				if (value != null) {
					upstream as FlowCollector<Any>
					upstream.emit(value)
				}
			}
			23 -> {
				upstream as FlowCollector<Any?>
				value as k4.k_2
				// Only a k4.b_2 yields a value, its a field. For k4.e_2 and k4.d_2 the wrapped a
				// is rethrown, and k4.l_2 raises IllegalStateException.
				upstream.emit(when (value) {
					is k4.e_2 -> throw value.a
					is k4.d_2 -> throw value.a
					is k4.b_2 -> value.a
					is k4.l_2 -> throw IllegalStateException(
						"This is a bug in DataStore. Please file a bug at: " +
							"https://issuetracker.google.com/issues/new?component=907884&template=1466542")
					else -> throw NoWhenBranchMatchedException()
				})
			}
			24 -> {
				upstream as FlowCollector<PeriodType>
				value as Int
				upstream.emit(value.let(PeriodTypes::periodTypeOf))
			}
			25 -> {
				upstream as FlowCollector<List<*>>
				value as List<DynamicCardInfo>
				// Cards are filtered before the call: a card is kept only if dz.q_2.A0 accepts its
				// typeId with "OP" and false, and it is valid.
				upstream.emit(iy.m_2.N0(SortComparator(20), value
					.filter { dz.q_2.A0(it.typeId, "OP", false) && it.isValid }))
			}
			26 -> {
				upstream as FlowCollector<List<BenefitItem>>
				value as List<DynamicCardInfo>
				upstream.emit(value.map {
					// expiredDate is converted to Long, and the last argument is 3 for every item
					// built here.
					BenefitItem(it.dynamicCardId, it.image, it.action, it.text, it.expiredDate.toLong(), it.postDate, 3)
				})
			}
			27 -> {
				upstream as FlowCollector<FlowEvent>
				value as FlowEvent
				// Only FlowEvent2 and CancelEvent reach the collector; every other event is
				// swallowed without error.
				when (value) {
					is FlowEvent2, is CancelEvent -> upstream.emit(value)
					else -> {}
				}
			}
			28 -> {
				upstream as FlowCollector<Any>
				(value as Pair<*, *>).second?.let { upstream.emit(it) }
			}
			else -> {
				// Any caseIndex outside 0 to 28 lands here, and the value must then be a List or
				// the cast fails.
				upstream as FlowCollector<List<*>>
				upstream.emit(iy.n.m0(value as List<*>))
			}
		}
	}
}
