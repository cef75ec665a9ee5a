package com.samsung.android.game.gamehome.account.setting

/** The account's age restriction as the restriction check reads and stores it. */
interface AccountSettingProvider {

    /** True while the age restriction is still to be checked. */
    suspend fun isRestrictionRequired(): Boolean

    suspend fun isChildren(): Boolean

    suspend fun getAgeLimit(): Int

    /** The birthday as yyyyMMdd. */
    suspend fun saveBirthday(birthday: String)

    suspend fun saveIsChildren(isChildren: Boolean)

    suspend fun saveAgeLimit(ageLimit: Int)

    suspend fun saveLastCheckedTime(time: Long)
}
