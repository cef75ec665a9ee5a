/*
 * Holds two compared numeric values together with the two bar views and the container view that
 * displays them.
 */
package app.click

import android.view.View

data class ComparisonBarData(
        val youValue: Long,
        val othersValue: Long,
        val youBar: View,
        val othersBar: View,
        val container: View
)
