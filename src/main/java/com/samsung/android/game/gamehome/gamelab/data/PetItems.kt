/*
 * Catalogs every accessory a pet can wear as a fixed enum. Each entry pairs a body position and a
 * category with the named layers it draws, a priority and the drawable shown for it. Each of the
 * six categories holds four items, with distinct positions and priorities 1 to 4. PetResourceInfo
 * sorts the chosen items by declaration order and writes each name with its hash into a file path,
 * so renaming an entry or changing its layer names changes that path.
 */
package com.samsung.android.game.gamehome.gamelab.data

import com.samsung.android.game.gamehome.gamelab.R

@Suppress("MagicNumber")
enum class PetItems(
    val position: ItemPosition,
    val category: ItemCategory,
    val layer_names: Array<String>,
    val priority: Int,
    val resourceId: Int
) {
    /**
     * Each layer array lists the named layers the item occupies, and hash folds over all of them,
     * so a one-element array contributes just that name.
     */
    SWORD(ItemPosition.ARM_RIGHT, ItemCategory.ACTION, arrayOf("item-right-arm"), 1, R.drawable.ic_gl_category_action_4),
    SHIELD(ItemPosition.ARM_LEFT, ItemCategory.ACTION, arrayOf("item-left-arm"), 2, R.drawable.ic_gl_category_action_1),
    HELMET(ItemPosition.HEAD, ItemCategory.ACTION, arrayOf("item-head"), 3, R.drawable.ic_gl_category_action_2),
    CLOAK(ItemPosition.BODY_REAR, ItemCategory.ACTION, arrayOf("item-body", "item-body-1", "item-body-2"), 4, R.drawable.ic_gl_category_action_3),

    STAFF_RPG(ItemPosition.ARM_LEFT, ItemCategory.RPG, arrayOf("item-left-arm-rpg-1"), 1, R.drawable.ic_gl_category_rpg_3),
    SPHERE_RPG(ItemPosition.ARM_RIGHT, ItemCategory.RPG, arrayOf("item-right-arm-rpg"), 2, R.drawable.ic_gl_category_rpg_4),
    HAT_RPG(ItemPosition.HEAD, ItemCategory.RPG, arrayOf("item-head-rpg"), 3, R.drawable.ic_gl_category_rpg_2),
    CLOAK_RPG(ItemPosition.BODY_REAR, ItemCategory.RPG, arrayOf("item-body-rpg", "item-body-rpg-1", "item-body-rpg-2", "item-body-rpg-3"), 4, R.drawable.ic_gl_category_rpg_1),

    GUN_CASUAL(ItemPosition.ARM_LEFT, ItemCategory.CASUAL, arrayOf("item-left-arm-casual"), 1, R.drawable.ic_gl_category_casual_4),
    /**
     * Declaration order and priority differ here: GLASS_CASUAL has priority 3 but is declared
     * before HELMET_CASUAL (priority 2), so sorted() places it first in paths even though its
     * priority number is higher.
     */
    GLASS_CASUAL(ItemPosition.BODY_FRONT, ItemCategory.CASUAL, arrayOf("item-glass-casual"), 3, R.drawable.ic_gl_category_casual_3),
    HELMET_CASUAL(ItemPosition.HEAD, ItemCategory.CASUAL, arrayOf("item-head-casual"), 2, R.drawable.ic_gl_category_casual_2),
    PANTS_CASUAL(ItemPosition.BODY_REAR, ItemCategory.CASUAL, arrayOf("item-body-casual", "item-body-casual-1"), 4, R.drawable.ic_gl_category_casual_1),

    MAGNIFIER_CARD(ItemPosition.ARM_RIGHT, ItemCategory.CARD, arrayOf("item-right-arm-card"), 1, R.drawable.ic_gl_category_cards_4),
    BAG_CARD(ItemPosition.BODY_REAR, ItemCategory.CARD, arrayOf("item-body-card-1", "item-body-card-2"), 2, R.drawable.ic_gl_category_cards_3),
    HAT_CARD(ItemPosition.HEAD, ItemCategory.CARD, arrayOf("item-head-card"), 3, R.drawable.ic_gl_category_cards_2),
    PANTS_CARD(ItemPosition.BODY_FRONT, ItemCategory.CARD, arrayOf("item-pants-card"), 4, R.drawable.ic_gl_category_cards_1),

    ICEBREAKER_OTHER(ItemPosition.ARM_RIGHT, ItemCategory.OTHER, arrayOf("item-right-arm-other", "item-right-arm-other-1"), 1, R.drawable.ic_gl_category_other_3),
    LAMP_OTHER(ItemPosition.ARM_LEFT, ItemCategory.OTHER, arrayOf("item-left-arm-other"), 2, R.drawable.ic_gl_category_other_4),
    HELMET_OTHER(ItemPosition.HEAD, ItemCategory.OTHER, arrayOf("item-head-other"), 3, R.drawable.ic_gl_category_other_2),
    PANTS_OTHER(ItemPosition.BODY_REAR, ItemCategory.OTHER, arrayOf("item-pants-other"), 4, R.drawable.ic_gl_category_other_1),

    SPHERE_SPECIAL(ItemPosition.ARM_RIGHT, ItemCategory.SPECIAL, arrayOf("item-right-arm-special"), 1, R.drawable.ic_gl_category_special_3),
    FLAME_SPECIAL(ItemPosition.ARM_LEFT, ItemCategory.SPECIAL, arrayOf("item-left-arm-special"), 2, R.drawable.ic_gl_category_special_2),
    CROWN_SPECIAL(ItemPosition.HEAD, ItemCategory.SPECIAL, arrayOf("item-head-special"), 3, R.drawable.ic_gl_category_special_4),
    CLOAK_SPECIAL(ItemPosition.BODY_REAR, ItemCategory.SPECIAL, arrayOf("item-body-special-1", "item-body-special-2"), 4, R.drawable.ic_gl_category_special_1);

    /**
     * Sums String.hashCode of the position name, the category name and each layer name, wrapping
     * on Int overflow. Because addition ignores order, reordering layer_names keeps the value, but
     * the entry's own name is not part of it.
     */
    val hash get() = position.name.hashCode() + category.name.hashCode() + layer_names.fold(0) { acc, s -> acc + s.hashCode() }
}
