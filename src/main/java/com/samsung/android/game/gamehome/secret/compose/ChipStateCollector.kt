/*
 * Collects a flow built from the controller host's viewer value, cast to d0_2, through a
 * FlowTransformCollector that wraps a ProfileStateCollector. The call suspends until that flow
 * completes.
 */
package com.samsung.android.game.gamehome.secret.compose

import app.flow.DelegatingFlow
import app.flow.FlowTransformCollector
import jz.d0_2
import kotlinx.coroutines.flow.d_2
import app.weltevel.ProfileStateCollector

internal class ChipStateCollector(private val controller: StellaProfileWebController) {
    suspend operator fun invoke() {
        val flowObj = controller.host.viewerLazy.value as d0_2<*>

        d_2.i(DelegatingFlow(flowObj, 15)).collect(
            FlowTransformCollector(ProfileStateCollector(controller, 1), 22),
        )
    }
}
