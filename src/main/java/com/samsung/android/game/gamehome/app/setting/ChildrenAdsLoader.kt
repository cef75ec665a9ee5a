/*
 * Collects the view model's children-account flow into a ChildrenAdsCollector, suspending until
 * that flow completes.
 */
package com.samsung.android.game.gamehome.app.setting

class ChildrenAdsLoader(private val fragment: SettingsPrefFragment) {
    suspend fun run() {
        val flow = fragment.viewModel.childrenAccountFlow()
        val collector =
            ChildrenAdsCollector(fragment = fragment)
        flow.collect(collector)
    }
}
