/*
 * Collects the view model's children-account flow into a ChildrenAutoPlayCollector, suspending
 * until that flow completes.
 */
package com.samsung.android.game.gamehome.app.setting

class ChildrenAutoPlayLoader(private val fragment: SettingsPrefFragment) {
    suspend fun run() {
        val flow = fragment.viewModel.childrenAccountFlow()
        val collector =
            ChildrenAutoPlayCollector(fragment = fragment)
        flow.collect(collector)
    }
}
