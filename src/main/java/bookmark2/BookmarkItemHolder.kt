/*
 * Holds a single ServiceHolder, named bookmarkItemRepository, and has no behavior of its own.
 */
package bookmark2

import app.data.service.ServiceHolder

class BookmarkItemHolder(
    val bookmarkItemRepository: ServiceHolder
)
