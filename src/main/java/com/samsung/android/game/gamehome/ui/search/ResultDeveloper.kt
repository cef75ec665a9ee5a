/*
 * Developer-name results; the total is passed separately and may differ from list.size.
 */
package com.samsung.android.game.gamehome.ui.search

class ResultDeveloper(val list: List<String>, totalDeveloperCount: Int) : ResultType(totalDeveloperCount) {
}
