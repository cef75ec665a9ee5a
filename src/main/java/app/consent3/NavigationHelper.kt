package app.consent3

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import org.json.JSONObject

/**
 * Navigation and small screen helpers that the app's fragments, click handlers and binders call
 * statically.
 */
object NavigationHelper {

    private const val TAG = "NavigationHelper"

    /** Bit of the navOptions flags: the destination is launched single-top. */
    const val FLAG_SINGLE_TOP = 2

    /** Bit of the navOptions flags: the popUpTo destination is popped too. */
    const val FLAG_POP_INCLUSIVE = 4

    @JvmStatic
    fun navigate(fragment: Fragment, directions: NavDirections) {
        NavHostFragment.findNavController(fragment).navigate(directions)
    }

    @JvmStatic
    fun navigateWith(navController: NavController, directions: NavDirections) {
        navController.navigate(directions)
    }

    /** Like navigate, but an action that the current destination lacks is logged, not thrown. */
    @JvmStatic
    fun navigateSafely(fragment: Fragment, directions: NavDirections) {
        try {
            navigate(fragment, directions)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "navigate failed: ${e.message}")
        } catch (e: IllegalStateException) {
            Log.w(TAG, "no NavController: ${e.message}")
        }
    }

    @JvmStatic
    fun navigateToIconInfo(fragment: Fragment, directions: NavDirections) = navigate(fragment, directions)

    @JvmStatic
    fun navigateUp(fragment: Fragment): Boolean = NavHostFragment.findNavController(fragment).navigateUp()

    /** Options that pop the back stack up to [popUpToId] (inclusive with FLAG_POP_INCLUSIVE). */
    @JvmStatic
    fun navOptions(flags: Int, popUpToId: Int): NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(flags and FLAG_SINGLE_TOP != 0)
        .setPopUpTo(popUpToId, flags and FLAG_POP_INCLUSIVE != 0)
        .build()

    @JvmStatic
    fun createNavOptions(flags: Int, popUpToId: Int): NavOptions = navOptions(flags, popUpToId)

    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean = isDarkMode(context)

    @JvmStatic
    fun isNightMode(context: Context): Boolean = isDarkMode(context)

    /** [value] held within [min]..[max]; where the bounds cross, [min] wins. */
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = maxOf(min, minOf(value, max))

    /** The values of [range] from its first, [step] apart (100, 100..900 gives 100, 200, ..., 900). */
    @JvmStatic
    fun step(step: Int, range: IntRange): List<Int> = (range step step).toList()

    /** The extras of a result intent as one JSON object ("{}" for none). */
    @JvmStatic
    fun toJson(data: Intent?): String {
        val json = JSONObject()
        data?.extras?.let { extras ->
            for (key in extras.keySet()) {
                @Suppress("DEPRECATION")
                json.put(key, JSONObject.wrap(extras.get(key)))
            }
        }
        return json.toString()
    }
}
