/*
 * Selectable launcher section holding a category's apps with a title and optional subtitle.
 */
package app.gamelist

data class CategoryItem(
    override val id: String,
    override val rcuId: String,
    override val itemList: ArrayList<LauncherAppItem>,
    override val title: String,
    override val subtitle: String?,
) : SelectableAppItem() {
    /**
     * The label reads "Category", not the class name.
     */
    override fun toString(): String =
        "Category(id=$id, rcuId=$rcuId, itemList=$itemList, title=$title, subtitle=$subtitle)"
}
