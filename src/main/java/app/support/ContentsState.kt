package app.support

import android.graphics.Rect
import app.power.DeviceStateTracker
import com.samsung.android.game.gamehome.databinding.MainContentsFragmentBinding
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.MainContentsNavigator
import com.samsung.android.game.gamehome.app.main.MainContentsViewModel
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger

// The main contents presenter state that MainContentsFragment builds (kind 0). R8 had merged two
// other classes into it (kind 1: the consent SDK's list UI property, printed by toString; kind 2:
// a snapshot holder); nothing builds those kinds, so their constructors and members are gone.
class ContentsState {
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
        eventLogger: UrecaLogger?,
        stellaMainEventLogger: DeviceStateTracker,
        listener: (() -> Any?)?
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
}
