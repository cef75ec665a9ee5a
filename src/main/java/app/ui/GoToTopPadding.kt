package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/**
 * The go-to-top button's padding, built for GoToTopDefaults.createPadding: Compose's
 * PaddingValues(start, top, end, bottom) takes Dp values, which Java code can't call by name.
 */
@JvmName("paddingValues")
fun goToTopPadding(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)
