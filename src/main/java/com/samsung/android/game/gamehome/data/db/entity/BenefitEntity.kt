package com.samsung.android.game.gamehome.data.db.entity

/**
 * The Koin-era tasks' name for the app database's benefit row: AppDatabase_Impl maps the table BenefitItem to
 * [BenefitItem], the class the Koin-era benefit repository hands out.
 */
typealias BenefitEntity = BenefitItem
