package app.support

import android.graphics.Rect
import androidx.recyclerview.widget.n
import app.base.HolderBase
import app.buttons.ButtonProperties
import app.consent3.StellaMainEventLogger
import app.helper.AppHelper
import app.helper.ContentsSnapshot
import app.helper.FloatHolder
import app.helper.FloatValue
import app.helper.ValueHolder
import app.init.ActionDispatcher
import app.properties.HybridSettingHolder
import app.text.StringFormatter
import com.samsung.android.game.gamehome.databinding.MainContentsFragmentBinding
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.MainContentsNavigator
import com.samsung.android.game.gamehome.app.main.MainContentsViewModel
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger2

// The fields mean different things per kind: 0 holds the main contents presenter state,
// 1 the list UI properties printed by toString, 2 the values copied by toSnapshot.
class ContentsState {
    /**
     * kind records which constructor filled the fields. It also decides how toString reads them,
     * and only kind 1 gets a custom string.
     */
    @JvmField val kind: Int
    @JvmField var fragment: Any? = null
    @JvmField var binding: Any? = null
    @JvmField var viewModel: Any? = null
    @JvmField var navigator: Any? = null
    @JvmField var logger: Any? = null
    @JvmField var eventLogger: Any? = null
    @JvmField var stellaEventLogger: Any? = null
    @JvmField var listener: Any? = null
    @JvmField var adapter: Any? = null
    @JvmField var sectionAdapter: Any? = null
    @JvmField var listVisibleRect: Any? = null
    @JvmField var childVisibleRect: Any? = null

    // Kind 2 without the default values.
    constructor(skipDefaults: Boolean) {
        kind = 2
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 2 defaults come in three groups of four: ValueHolder, then FloatHolder at 0, then
        // AppHelper. toSnapshot casts the same groups to HolderBase, FloatValue and AppHelper, so
        // any replacement value must fit those types or the cast throws.
        if (kind == 2) {
            this.fragment = ValueHolder()
            this.binding = ValueHolder()
            this.viewModel = ValueHolder()
            this.navigator = ValueHolder()
            this.logger = FloatHolder(0.0f)
            this.eventLogger = FloatHolder(0.0f)
            this.stellaEventLogger = FloatHolder(0.0f)
            this.listener = FloatHolder(0.0f)
            this.adapter = AppHelper()
            this.sectionAdapter = AppHelper()
            this.listVisibleRect = AppHelper()
            this.childVisibleRect = AppHelper()
        }
    }

    /**
     * Kind 0 leaves adapter and sectionAdapter null. The two Rects are scratch buffers that
     * PreDrawListener passes to getGlobalVisibleRect on every pre-draw, so that path allocates
     * none.
     */
    constructor(
        fragment: MainContentsFragment?,
        binding: MainContentsFragmentBinding,
        viewModel: MainContentsViewModel,
        navigator: MainContentsNavigator?,
        logger: MainLogger?,
        eventLogger: UrecaLogger2?,
        stellaMainEventLogger: StellaMainEventLogger,
        listener: ActionDispatcher?
    ) {
        kind = 0
        this.fragment = fragment
        this.binding = binding
        this.viewModel = viewModel
        this.navigator = navigator
        this.logger = logger
        this.eventLogger = eventLogger
        this.stellaEventLogger = stellaMainEventLogger
        this.listener = listener
        this.listVisibleRect = Rect()
        this.childVisibleRect = Rect()
    }

    /**
     * Every cast is nullable, so a null field copies as null. A field holding another type throws
     * ClassCastException.
     */
    fun toSnapshot(): ContentsSnapshot {
        val snapshot = ContentsSnapshot(0)
        snapshot.fragment = fragment as HolderBase?
        snapshot.binding = binding as HolderBase?
        snapshot.viewModel = viewModel as HolderBase?
        snapshot.navigator = navigator as HolderBase?
        snapshot.logger = logger as FloatValue?
        snapshot.eventLogger = eventLogger as FloatValue?
        snapshot.stellaEventLogger = stellaEventLogger as FloatValue?
        snapshot.listener = listener as FloatValue?
        snapshot.adapter = adapter as AppHelper?
        snapshot.sectionAdapter = sectionAdapter as AppHelper?
        snapshot.listVisibleRect = listVisibleRect as AppHelper?
        snapshot.childVisibleRect = childVisibleRect as AppHelper?
        return snapshot
    }

    /**
     * Kind 1 casts each field to the type it prints. A null String field appends the text "null".
     * listener and childVisibleRect use non-null casts, so a null there throws.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> {
                val sb = StringBuilder("OTSDKListUIProperty{backgroundColor='")
                sb.append(fragment as String?)
                sb.append("', lineBreakColor='")
                sb.append(binding as String?)
                sb.append("', filterOnColor='")
                sb.append(viewModel as String?)
                sb.append("', filterOffColor='")
                sb.append(navigator as String?)
                sb.append("', summaryTitle=")
                StringFormatter.appendWithSuffix(eventLogger as HybridSettingHolder?, sb, ", summaryDescription=")
                StringFormatter.appendWithSuffix(stellaEventLogger as HybridSettingHolder?, sb, ", searchBarProperty=")
                sb.append((listener as n).toString())
                sb.append(", filterList_SelectionColor='")
                sb.append(adapter as String?)
                sb.append("', filterList_NavItem=")
                StringFormatter.appendWithSuffix(sectionAdapter as HybridSettingHolder?, sb, ", filterList_SDKItem=")
                StringFormatter.appendWithSuffix(listVisibleRect as HybridSettingHolder?, sb, ", filterList_ApplyFilterButton=")
                sb.append((childVisibleRect as ButtonProperties).toString()).append('}')
                sb.toString()
            }
            else -> super.toString()
        }
    }
}
