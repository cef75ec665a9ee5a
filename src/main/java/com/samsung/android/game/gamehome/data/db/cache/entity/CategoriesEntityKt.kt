/*
 * Turns a categories network response into its cache entity, always under key 0, so every save
 * targets the same primary key.
 */
package com.samsung.android.game.gamehome.data.db.cache.entity

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoriesResponse

fun CategoriesResponse.toCategoriesEntity(): CategoriesEntity = CategoriesEntity(
    key = 0,
    totalCount = totalCount,
    categoryList = categoryList
)
