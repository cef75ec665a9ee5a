package webbridge

import android.content.Context
import com.samsung.android.game.gamehome.utility.WindowUtils

/** The theme name a Stella web page is told to draw in: "dark" in night mode, else "light". */
fun Context.getThemeName(): String = if (WindowUtils.isNightMode(this)) "dark" else "light"
