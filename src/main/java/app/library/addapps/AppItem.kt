/*
 * Models one app row; equals, hashCode and toString use only packageName and label, so selected
 * and last, the latter rewritten by ItemListAdapter on each bind, never affect them. Changing
 * label does change the hash.
 */
package app.library.addapps

class AppItem(
    val packageName: String,
    var label: String
) {
    var selected = false
    var last = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppItem) return false

        when {
            packageName != other.packageName -> return false
            label != other.label -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppItem(packageName=$packageName, label=$label)"
    }
}
