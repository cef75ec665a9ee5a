/*
 * Applied as a function to a b0_2 layer: it multiplies the layer's o.a() by scale, passes the
 * shape to t, and feeds o_2.b(o_2.b, elevation) to both e and u.
 */
package app.compose

import t1.b0_2
import t1.e0_2
import t1.o_2

internal class GraphicsLayerAction(val scale: Float, val shape: e0_2, val elevation: Float) : (Any?) -> Any {
    override fun invoke(graphicsLayer: Any?): Any {
        // Anything other than a b0_2 fails this cast.
        val layer = graphicsLayer as b0_2
        layer.q(layer.o.a() * scale)
        layer.t(shape)
        val baseColor = o_2.b
        layer.e(o_2.b(baseColor, elevation))
        layer.u(o_2.b(baseColor, elevation))
        return Unit
    }
}
