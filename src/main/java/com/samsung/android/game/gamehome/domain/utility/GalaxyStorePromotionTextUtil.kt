/*
 * Keeps a list of promotion entries stored through PreferenceProvider under the single key
 * "pref_key_gs_marketing", and fills it by parsing promotion XML. Every internal read first drops
 * entries whose end day and time have passed, then writes the pruned list back. New entries are
 * appended only when their hunId is not already stored. Dismissal sets a removed flag instead of
 * deleting the entry, and the public getter hides flagged entries.
 */
package com.samsung.android.game.gamehome.domain.utility

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.model.PersonalizationPromotion
import com.samsung.android.game.gamehome.settings.PreferenceProvider
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@Suppress("UNCHECKED_CAST")
object GalaxyStorePromotionTextUtil : KoinComponent {
    private val preferenceProvider = PreferenceProvider(getKoin().get<Context>())
    fun getPersonalizationMarketingTextList(): List<PersonalizationPromotion> {
        // Flagged entries stay stored so that the hunId check in parseMarketingText still matches
        // them, and a dismissed promotion is not added again until it expires.
        return getPersonalizationMarketingTextListPref().filter { !it.isRemoved }
    }

    fun removeMarketingText(hunId: String) {
        val list = getPersonalizationMarketingTextListPref()
        // Only the first entry with this hunId is flagged, and nothing is written if none matches.
        list.find { it.hunId == hunId }?.let {
            it.isRemoved = true
            putPersonalizationMarketingTextList(list)
        }
    }

    /**
     * Every call rewrites the preference, even when it is only used for reading.
     */
    private fun getPersonalizationMarketingTextListPref(): MutableList<PersonalizationPromotion> {
        val type = object : TypeToken<MutableList<PersonalizationPromotion>?>() {}.type
        val list = (preferenceProvider.getObject("pref_key_gs_marketing", type)
                ?: mutableListOf<PersonalizationPromotion>()) as MutableList<PersonalizationPromotion>
        list.removeAll { isExpiredMarketingText(it) }
        putPersonalizationMarketingTextList(list)
        return list
    }

    private fun putPersonalizationMarketingTextList(list: MutableList<PersonalizationPromotion>) {
        preferenceProvider.putObject("pref_key_gs_marketing", list)
    }

    private fun isExpiredMarketingText(promotion: PersonalizationPromotion): Boolean {
        // An 8-digit day followed by a 4-digit time forms the 12-character yyyyMMddHHmm string.
        val endTime = "${promotion.hunEndDay}${promotion.hunEndTime}"
        try {
            // Parsing uses the device's default time zone and locale.
            val dateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
            dateFormat.parse(endTime)?.time?.let {
                // An entry counts as expired only once the current time is strictly past its end
                // minute.
                if (System.currentTimeMillis() > it) {
                    return true
                }
            }
        } catch (e: ParseException) {
            GLog.e("Date ParseException")
            return false
        }
        return false
    }

    fun parseMarketingText(xml: String) {
        val list = getPersonalizationMarketingTextListPref().toMutableList()
        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val xpp: XmlPullParser = factory.newPullParser()
        xpp.setInput(StringReader(xml))
        var eventType = xpp.eventType
        // Gives a target object in case a "value" tag appears before any "list" tag.
        var promotion = PersonalizationPromotion()
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if (xpp.name == "list") {
                    promotion = PersonalizationPromotion()
                } else if (xpp.name == "value") {
                    // Only the first attribute's value picks the field, and its name is not
                    // checked; nextText leaves the parser on the closing tag.
                    when (xpp.getAttributeValue(0)) {
                        "hunId" -> {
                            promotion.hunId = xpp.nextText()
                            // Records when the entry was parsed.
                            promotion.startTime = System.currentTimeMillis()
                        }
                        "hunTitle" -> promotion.title = xpp.nextText()
                        "hunDescription" -> promotion.description = xpp.nextText()
                        "hunEndDay" -> promotion.hunEndDay = xpp.nextText()
                        "hunEndTime" -> promotion.hunEndTime = xpp.nextText()
                        "linkType" -> promotion.linkType = xpp.nextText()
                        "linkUrl" -> promotion.link = xpp.nextText()
                        "extraValue" -> promotion.packageName = xpp.nextText()
                    }
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if (xpp.name == "list") {
                    // If an entry with the same hunId already exists, including a flagged one or
                    // one from earlier in this XML, the existing entry wins.
                    if (list.find { it.hunId == promotion.hunId } == null) {
                        list.add(promotion)
                    }
                }
            }
            eventType = xpp.next()
        }
        // If the parser throws, the newly parsed entries are never saved.
        putPersonalizationMarketingTextList(list)
    }
}
