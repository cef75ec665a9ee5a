/*
 * Acts as a no-argument function that returns a value chosen by mode on each call, with nothing
 * cached between calls. Some modes build a fresh object (a bridge, a menu presenter, a main-thread
 * Handler, a UiState, a font set, a configured Gson-style object). Some return the type of a new
 * cache or list holder, and the rest return a constant such as Unit, true or false. Every mode
 * from 0 to 28 has its own branch, so only values outside that range reach the VisualDefaults
 * fallback at the end.
 */
package app.support

import android.os.Handler
import android.os.Looper
import app.data.db.MediaPlatformBridge
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout
import com.google.gson.internal.bind.TreeTypeAdapter
import com.samsung.android.game.gamehome.gmp.domain.model.NewEventDataDeserializer
import fonts.DeviceFontFactory
import gamedata.GameDataListType
import gmp.cache.BannerCacheType
import gmp.cache.CouponCacheType
import gmp.cache.EventCacheType
import gmp.cache.NoticeCacheType
import gmp.cache.RewardCacheType
import java.time.LocalDate
import java.util.ArrayList
import locals.FlagLocals
import typography.FontSet
import typography.FontSpec
import typography.Weight
import ui.menu.DividerMenuPresenter
import uikit.UiDefaults
import uikit.UiLocals
import uikit.UiState
import visuals.VisualDefaults
import visuals.VisualLocals
import widgets.WidgetStyle
import widgets.WidgetTheme

class LazyProvider(@JvmField val mode: Int) : () -> Any? {

    /**
     * The owner argument is dropped; only mode decides what invoke returns.
     */
    constructor(owner: Any?, mode: Int) : this(mode)

    override fun invoke(): Any? {
        when (mode) {
            10 -> {
                val mediaPlatformObserver = MediaPlatformBridge()
                return mediaPlatformObserver
            }
            22 -> {
                return com.google.gson.e_2()
            }
            24 -> {
                val divider = DividerButtonLayout.i
                val presenter = DividerMenuPresenter()
                return presenter
            }
            // Modes 0, 1, 27 and 28 all yield Unit, so callers cannot tell them apart by their
            // result.
            0 -> {
                return Unit
            }
            1 -> {
                return Unit
            }
            12 -> {
                // Returns the type property of a new holder rather than the holder itself; modes
                // 18 to 21 and 23 do the same for the event, notice, coupon, banner and reward
                // cache holders.
                return GameDataListType().type
            }
            18 -> {
                return EventCacheType().type
            }
            19 -> {
                return NoticeCacheType().type
            }
            20 -> {
                return CouponCacheType().type
            }
            21 -> {
                return BannerCacheType().type
            }
            23 -> {
                return RewardCacheType().type
            }
            11 -> {
                return com.google.gson.e_2()
            }
            6 -> {
                return com.google.gson.e_2()
            }
            8 -> {
                return com.google.gson.e_2()
            }
            14 -> {
                val local = UiLocals.local
                return UiDefaults.value
            }
            16 -> {
                return com.google.gson.e_2()
            }
            17 -> {
                return com.google.gson.e_2()
            }
            // Mode 4 and mode 3 both return false, and mode 2 returns true.
            4 -> {
                return false
            }
            7 -> {
                // The nine weights are walked in ascending order, so the font set lists lighter
                // weights first.
                val weights = listOf(
                    Weight.W100, Weight.W200, Weight.W300, Weight.W400, Weight.W500,
                    Weight.W600, Weight.W700, Weight.W800, Weight.W900
                )
                val fonts = ArrayList<FontSpec>()

                // Each weight adds two specs, for 12 and then for 8, so the set ends with 18
                // specs: W100/12, W100/8, W200/12, and so on through W900/8.
                for (weight in weights) {
                    com.bumptech.glide.d_2.n("sec")
                    val first = DeviceFontFactory.create("sec", weight, 12)
                    com.bumptech.glide.d_2.n("sec")
                    fonts.addAll(listOf<FontSpec>(first, DeviceFontFactory.create("sec", weight, 8)))
                }

                return FontSet(fonts)
            }
            25 -> {
                return com.google.gson.e_2()
            }
            26 -> {
                return com.google.gson.e_2()
            }
            27 -> {
                val style = WidgetStyle.defaultStyle
                return Unit
            }
            3 -> {
                val local = FlagLocals.local
                return false
            }
            2 -> {
                return true
            }
            5 -> {
                // Reads the date from the system clock in the default time zone at call time, so
                // two calls either side of midnight give different days.
                val localDate = LocalDate.now()
                return localDate
            }
            15 -> {
                return UiState()
            }
            28 -> {
                val theme = WidgetTheme.defaultTheme
                return Unit
            }
            9 -> {
                // Each call makes a new Handler bound to the main looper, so anything posted to it
                // runs on the main thread whatever thread called invoke.
                val handler = Handler(Looper.getMainLooper())
                return handler
            }
            13 -> {
                // The NewEventDataDeserializer is added to the builder's list f before a() is
                // called, so the returned object is built with it already in place.
                val gsonBuilder = com.google.gson.f_2()
                val deserializer = NewEventDataDeserializer()
                val isSerializer = (deserializer as Any) is com.google.gson.o_2
                gsonBuilder.f.add(TreeTypeAdapter.f(deserializer))
                val gson2 = gsonBuilder.a()
                return gson2
            }
        }

        // Reached only for a mode outside 0 to 28, for example 29 or -1.
        val local = VisualLocals.local
        return VisualDefaults.value
    }
}
