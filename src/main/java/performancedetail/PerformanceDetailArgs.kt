package performancedetail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The per-game performance page's argument: the game's package name. */
data class PerformanceDetailArgs(val packageName: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PerformanceDetailArgs = PerformanceDetailArgs(bundle.getString("packageName"))
    }
}
