/*
 * Selectable launcher section of apps with a title and optional subtitle, logged as "Square3".
 */
package app.gamelist

data class Square3Item(
    override val id: String,
    override val rcuId: String,
    override val itemList: ArrayList<LauncherAppItem>,
    override val title: String,
    override val subtitle: String?,
) : SelectableAppItem() {
    override fun toString(): String =
        "Square3(id=$id, rcuId=$rcuId, itemList=$itemList, title=$title, subtitle=$subtitle)"
}
