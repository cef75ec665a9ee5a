package app.state.flow

import app.gamehome.callbacks.ExtendedScheme
import androidx.compose.ui.Alignment
// clip is always true, so it only takes part in hashCode and toString
data class ChangeSize(
        val alignment: Alignment,
        val size: Function1<Any?, Any?>,
        val animationSpec: ExtendedScheme
) {
    /**
     * The constant true term shifts every hash equally, so equal instances still produce equal
     * hashes.
     */
    override fun hashCode(): Int =
        ((alignment.hashCode() * 31 + size.hashCode()) * 31 + animationSpec.hashCode()) * 31 + true.hashCode()

    override fun toString(): String =
        "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=true)"
}
