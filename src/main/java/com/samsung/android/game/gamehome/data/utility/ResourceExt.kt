/*
 * Extension predicates report which slots of a Resource's Pair or Triple data are non-null. When
 * data itself is null, every slot counts as missing and each check returns false.
 */
package com.samsung.android.game.gamehome.data.utility

import com.samsung.android.game.gamehome.utility.resource.Resource

/**
 * True if either slot is non-null: Pair(null, 5) gives true, while Pair(null, null) gives false.
 */
fun Resource<out Pair<*, *>>.hasSuccessAtleastOne(): Boolean {
    return (data?.first != null || data?.second != null)
}

fun Resource<out Pair<*, *>>.isSuccessAB(): Boolean {
    return (data?.first != null && data?.second != null)
}

fun Resource<out Pair<*, *>>.isSuccessA(): Boolean {
    return data?.first != null
}

fun Resource<out Pair<*, *>>.isSuccessB(): Boolean {
    return data?.second != null
}

/**
 * Three-slot form of the same any-slot check.
 */
fun Resource<out Triple<*, *, *>>.hasSuccessAtleastOneOn3(): Boolean {
    return (data?.first != null
            || data?.second != null
            || data?.third != null)
}

fun Resource<out Triple<*, *, *>>.isSuccessAbcOn3(): Boolean {
    return (data?.first != null
            && data?.second != null
            && data?.third != null)
}

fun Resource<out Triple<*, *, *>>.isSuccessAOn3(): Boolean {
    return data?.first != null
}

fun Resource<out Triple<*, *, *>>.isSuccessBOn3(): Boolean {
    return data?.second != null
}

fun Resource<out Triple<*, *, *>>.isSuccessCOn3(): Boolean {
    return data?.third != null
}
