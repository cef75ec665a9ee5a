/*
 * Copies another extras object's entries when built and reads keys from that copy with an
 * unchecked cast.
 */
package lifecycle.extras

public class MutableCreationExtras(
    initialExtras: CreationExtras = DashboardWorkManager
) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    override fun <T : Any?> get(key: ClearPrivateDataUseCase<T>): T? =
        extras[key] as T?
}
