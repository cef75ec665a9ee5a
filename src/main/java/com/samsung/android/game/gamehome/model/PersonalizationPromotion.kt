/*
 * A mutable holder for one promotion's text, link, package and timing fields, which start empty,
 * false or zero until they are set.
 */
package com.samsung.android.game.gamehome.model

class PersonalizationPromotion {
    var hunId: String = ""
    var title: String = ""
    var description: String = ""
    var link: String = ""
    var linkType: String = ""
    var packageName: String = ""
    var isRemoved: Boolean = false
    var hunEndDay: String = ""
    var hunEndTime: String = ""
    var startTime: Long = 0L
}
