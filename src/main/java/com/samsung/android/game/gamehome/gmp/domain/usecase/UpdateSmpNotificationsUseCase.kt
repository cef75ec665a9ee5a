/*
 * Applies read-state changes to SMP notifications or benefit items through a single untyped
 * dependency. The public constructor that is used decides which of the two methods can run:
 * updateNotifications needs the SMP provider, and setBenefitRead needs the benefit repository.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.data.db.entity.BenefitItem
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository as SmpProvider

/**
 * Each method casts dependency to the type it needs. Calling the method that does not match the
 * constructor used throws ClassCastException.
 */
class UpdateSmpNotificationsUseCase private constructor(
    private val dependency: Any,
) {
    constructor(benefitItemRepository: BenefitItemRepository) : this(benefitItemRepository as Any)

    constructor(smpProvider: SmpProvider) : this(smpProvider as Any)

    suspend fun updateNotifications(list: ArrayList<Long>) {
        val smpProvider = dependency as SmpProvider
        // Works on the first emitted list only and does not keep collecting.
        val notifications = smpProvider.getNotifications().first()
        var haveAnyChanges = false
        notifications.forEach {
            // Every notification whose id is in list gets readStatus 0. Ids that are not in list
            // stay unchanged.
            if (list.contains(it.id)) {
                it.readStatus = 0
                haveAnyChanges = true
            }
        }
        // An empty list, or one with no matching ids, writes nothing.
        if (!haveAnyChanges) {
            return
        }

        // The whole list is written back, both changed and unchanged entries.
        smpProvider.insertEntries(notifications)
    }

    suspend fun setBenefitRead(benefits: List<BenefitItem>) {
        // Each benefit is marked with readDone before the single repository update, and both steps
        // run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            (dependency as BenefitItemRepository).update(benefits.onEach { it.readDone() })
        }
    }
}
