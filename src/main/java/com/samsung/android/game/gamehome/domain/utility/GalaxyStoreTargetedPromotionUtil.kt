/*
 * Keeps a list of targeted promotions under one preference key, stored and read back as a single
 * object using a Gson TypeToken type. Every access loads through getTargetedPromotionListPref,
 * which drops expired entries and writes the pruned list back before anything else happens. The
 * getters hide entries flagged as removed. The mutators change a flag on the loaded list and then
 * save the whole list again. parseTargetedPromotionResponse merges entries parsed from an XML
 * response by hunId, and getTargetedDynamicCard turns a DYNAMIC_PACKAGE entry into a DynamicCard
 * at most once per display window.
 */
package com.samsung.android.game.gamehome.domain.utility

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.model.TargetedPromotion
import com.samsung.android.game.gamehome.settings.PreferenceProvider
import com.samsung.android.game.gamehome.utility.TimeUtil
import java.io.StringReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * preferenceProvider is built when this object is first initialised, using the Context taken from
 * Koin, so Koin must already be started before any member here is touched; featureProvider is
 * injected lazily on first use.
 */
object GalaxyStoreTargetedPromotionUtil : KoinComponent {
    /**
     * A promotion whose packageName equals this value feeds the dynamic card, not a per-app
     * marketing text.
     */
    const val DYNAMIC_PACKAGE = "DYNAMICCARD"
    /**
     * Fills all the id and name slots of the generated DynamicCard.
     */
    private const val STORE_HUN = "TARGETED_DYNAMICCARD"
    private val preferenceProvider = PreferenceProvider(getKoin().get<Context>())
    private val featureProvider: FeatureProvider by inject()

    fun getTargetedMarketingTextList(): List<TargetedPromotion> {
        return getTargetedPromotionListPref().filterNot { it.isRemoved }
    }

    fun getTargetedMarketingText(packageName: String): TargetedPromotion? {
        return getTargetedPromotionListPref().filterNot { it.isRemoved }.firstOrNull { it.packageName == packageName }
    }

    /**
     * Searches every stored entry, removed ones included, and changes only the first match; when
     * nothing matches, nothing is written.
     */
    fun readTargetedMarketingText(packageName: String) {
        val list = getTargetedPromotionListPref()
        list.firstOrNull { it.packageName == packageName }?.let {
            it.isNew = false
            putTargetedPromotionList(list)
        }
    }

    /**
     * The entry is flagged rather than deleted, so its hunId still blocks the same promotion from
     * being re-added by parseTargetedPromotionResponse until it expires.
     */
    fun removeMarketingText(hunId: String) {
        val list = getTargetedPromotionListPref()
        list.firstOrNull { it.hunId == hunId }?.let {
            it.isRemoved = true
            putTargetedPromotionList(list)
        }
    }

    /**
     * Returns null when the feature is unsupported or when every DYNAMIC_PACKAGE entry was
     * displayed within the window checked by TimeUtil.isIn6Hours.
     */
    fun getTargetedDynamicCard(): DynamicCard? {
        if (!featureProvider.isSupported(FeatureKey.HOME_TARGETED_DYNAMIC_CARDS)) return null

        val list = getTargetedPromotionListPref()
        val targetedPromotion =
            list.firstOrNull { it.packageName == DYNAMIC_PACKAGE && !TimeUtil.isIn6Hours(it.displayedTime) }

        return targetedPromotion?.let { obj ->
            obj.displayedTime = System.currentTimeMillis()
            putTargetedPromotionList(list)

            // Arguments are positional; only link, description and imageUrl come from the
            // promotion, and the rest are fixed values.
            DynamicCard(
                STORE_HUN,
                STORE_HUN,
                STORE_HUN,
                STORE_HUN,
                "ImageText",
                "MK0001",
                17,
                obj.link,
                obj.description,
                obj.imageUrl,
                STORE_HUN,
                STORE_HUN,
                null,
                null,
                listOf()
            )
        }
    }

    private fun getTargetedPromotionListPref(): MutableList<TargetedPromotion> {
        // An anonymous TypeToken subclass keeps the generic list type at runtime so the stored
        // value can be rebuilt as a list of TargetedPromotion.
        val type = object : TypeToken<MutableList<TargetedPromotion>?>() {}.type
        val promotionList: MutableList<TargetedPromotion> =
            preferenceProvider.getObject("pref_key_gs_targeted_promotion", type) ?: mutableListOf()
        // Drop promotions whose end date has passed
        promotionList.removeIf { isExpiredTargetedPromotion(it) }
        // Writing back here means every read also persists the pruning, so expired entries never
        // reach callers or later merges.
        putTargetedPromotionList(promotionList)
        return promotionList
    }

    private fun putTargetedPromotionList(list: List<TargetedPromotion>) =
        preferenceProvider.putObject("pref_key_gs_targeted_promotion", list)

    /**
     * Joins the end day and end time into one string, for example an eight-digit day plus a
     * four-digit time gives the twelve digits the pattern expects, and parses it in the device
     * locale.
     */
    private fun isExpiredTargetedPromotion(targetedPromotion: TargetedPromotion): Boolean {
        val endTime = StringBuilder()
            .append(targetedPromotion.hunEndDay)
            .append(targetedPromotion.hunEndTime)
            .toString()

        return try {
            val simpleDateFormat = SimpleDateFormat(
                "yyyyMMddHHmm", Locale.getDefault()
            )

            simpleDateFormat.parse(endTime)?.let {
                // A promotion counts as expired only once the current time is strictly later than
                // its end minute.
                System.currentTimeMillis() > it.time
            } ?: false
        } catch (e: ParseException) {
            GLog.e("Date ParseException")
            // An end that cannot be parsed is treated as not expired, so such an entry stays
            // stored.
            false
        }
    }

    fun parseTargetedPromotionResponse(xml: String) {
        // Starts from the pruned stored list, so parsed entries are merged into it instead of
        // replacing it.
        val list = getTargetedPromotionListPref().toMutableList()
        var event: Int

        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val parser = factory.newPullParser()
        parser.setInput(StringReader(xml))
        event = parser.eventType

        // Holds the entry under construction; each "list" start tag begins a fresh one, and the
        // "value" children fill its fields.
        var newTargetedPromotion = TargetedPromotion()
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    // PARSE A PROMOTION FUN START_TAG
                    when (parser.name) {
                        "list" -> {
                            newTargetedPromotion = TargetedPromotion()
                        }

                        "value" -> {
                            // Dispatches on the first attribute of the "value" tag; nextText reads
                            // the element's text and leaves the parser on its end tag.
                            when (parser.getAttributeValue(0)) {
                                "linkType" -> {
                                    newTargetedPromotion.linkType = parser.nextText()
                                }

                                "extraValue" -> {
                                    newTargetedPromotion.packageName = parser.nextText()
                                }

                                "hunTitle" -> {
                                    newTargetedPromotion.title = parser.nextText()
                                }

                                "hunDescription" -> {
                                    newTargetedPromotion.description = parser.nextText()
                                }

                                "linkUrl" -> {
                                    newTargetedPromotion.link = parser.nextText()
                                }

                                "hunId" -> {
                                    newTargetedPromotion.hunId = parser.nextText()
                                    // startTime records when this promotion was first parsed.
                                    newTargetedPromotion.startTime = System.currentTimeMillis()
                                }

                                "hunEndDay" -> {
                                    newTargetedPromotion.hunEndDay = parser.nextText()
                                }

                                "hunEndTime" -> {
                                    newTargetedPromotion.hunEndTime = parser.nextText()
                                }

                                "imageUrl" -> {
                                    newTargetedPromotion.imageUrl = parser.nextText()
                                }
                            }
                        }
                    }
                }

                // At the end of each "list" element the entry is added unless an entry with the
                // same hunId is already present; because the check runs against the growing list,
                // a duplicate later in the same response is also dropped.
                XmlPullParser.END_TAG -> {
                    // PARSE A PROMOTION FUN END_TAG
                    if (parser.name == "list") {
                        // ADD IT INTO THE RESPONSE LIST
                        var promotion = newTargetedPromotion
                        val promotionList = list
                        val isBreak =
                            promotionList.any { it.hunId == promotion.hunId }
                        if (!isBreak) {
                            list.add(newTargetedPromotion)
                        }
                    }
                }
            }
            event = parser.next()
        }

        // Saves once after the whole document is read; a parser exception propagates before this
        // line, so nothing parsed is saved.
        putTargetedPromotionList(list)
    }
}
