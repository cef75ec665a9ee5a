/*
 * Marks values as multi-ad placement ids; SOURCE retention drops the annotation after compilation.
 */
package com.samsung.android.game.gamehome.define

@Retention(AnnotationRetention.SOURCE)
annotation class MultiAdPlacementType {
    companion object {
        const val TOP = MasDefine.AD_MULTI_PLACEMENT_ID_FOR_TOP
    }
}
