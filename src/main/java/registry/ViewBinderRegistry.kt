package registry

import android.util.SparseArray
import android.util.SparseIntArray
import evvevex.lib.recyclerview.ViewBinderEntry

/**
 * The binders of a ViewBinderAdapter by the class of the data they bind, with what each view type
 * inflates: a layout id, or else the ViewBinding class found for it.
 */
class ViewBinderRegistry {

    @JvmField
    val binders = HashMap<Class<*>, ViewBinderEntry>()

    @JvmField
    val layoutIds = SparseIntArray()

    @JvmField
    val bindingClasses = SparseArray<Class<*>>()

    /**
     * The entry registered for the item's class, else the first one whose class the item is an
     * instance of; null when none binds it.
     */
    fun findHandler(item: Any?): ViewBinderEntry? {
        if (item == null) {
            return null
        }
        return binders[item.javaClass] ?: binders.entries.firstOrNull { it.key.isInstance(item) }?.value
    }
}
