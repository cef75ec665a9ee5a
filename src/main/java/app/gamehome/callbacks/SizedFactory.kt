/*
 * Immutable key of count, size and source that compares and hashes by all three; as an
 * AnimationProvider it turns any request into an OffsetApplier built from those same values,
 * without reading the request.
 */
package app.gamehome.callbacks

class SizedFactory(val count: Int, val size: Int, val source: StellaProfileWebController) : AnimationProvider {

    override fun equals(other: Any?): Boolean {
        if (other is SizedFactory) {
            if (other.count != this.count || other.size != this.size || other.source != this.source) return false
            return true
        }
        return false
    }
    override fun hashCode(): Int  = (count * 31 + source.hashCode()) * 31 + size

    override fun createProvider(request: FactoryRequest): ScaledFactoryResult {
        return OffsetApplier(this.count, this.size, this.source) }
}
