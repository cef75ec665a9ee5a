/*
 * Copies a terms and privacy URL response into a UrlCollection, passing the fields in constructor
 * order.
 */
package com.samsung.android.game.gamehome.app_domain.data

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse

fun TncPpUrlResponse.toUrlCollection() = UrlCollection(tncUrl, tncVersion, tncCounty, ppUrl, ppVersion, ppCountry, ppKoreaCollectionUseUrl)
