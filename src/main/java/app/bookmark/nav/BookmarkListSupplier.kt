/*
 * Supplies a value for the bookmark list fragment, chosen by index. With 0 it calls
 * editing.k(false) when keepEditMode is unset and editing.d() is true, then returns Unit; any
 * other index returns a new ComponentHolder.
 */
package app.bookmark.nav

import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragment

class BookmarkListSupplier(
    val fragment: BookmarkListFragment,
    val index: Int
) : () -> Any? {

    override operator fun invoke(): Any? {
        val result = when (index) {
            0 -> {
                val b = fragment
                if (!b.getViewModel().keepEditMode && b.getViewModel().editing.d() == true) {
                    b.getViewModel().editing.k(false)
                }
                Unit
            }
            else -> ComponentHolder(fragment)
        }
        return result
    }
}
