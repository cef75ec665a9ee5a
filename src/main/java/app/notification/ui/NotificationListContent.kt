/*
 * Registers items.size entries on the list scope's field a. Each entry is built by hi.a_2 from key
 * and content-type helpers over items, plus a NotificationListItem wrapped by
 * androidx.compose.runtime.internal.a_2. An empty list registers zero entries.
 */
package app.notification.ui

class NotificationListContent(
    @JvmField val items: List<Any?>,
    @JvmField val showDeleteAll: Boolean,
    @JvmField val selectedCount: Int,
    @JvmField val itemContent: Function1<Any?, Any?>?,
    @JvmField val headerContent: Function1<Any?, Any?>?,
    @JvmField val onItemClick: vw.c_2?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val lazyListScope = p1 as k0.g_2
        val contentPadding = nu.f_2(28)
        val items = items
        val itemCount = items.size
        val key = k1.b_2(4, contentPadding, items)
        val contentType = om.h_2(items, 1)
        // items goes in twice, and the three optional callbacks may be null.
        val itemContent = NotificationListItem(items, showDeleteAll, items, selectedCount, itemContent, headerContent, onItemClick)
        val itemContentLambda = androidx.compose.runtime.internal.a_2(802480018, itemContent, true)

        lazyListScope.a.d(itemCount, hi.a_2(key, contentType, itemContentLambda, 3))
        return Unit
    }
}
