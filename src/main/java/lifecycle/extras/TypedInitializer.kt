/*
 * Pairs a Kotlin class reference with a one-argument factory function.
 */
package lifecycle.extras

import kotlin.jvm.functions.Function1 as OneArgCallback
import kotlin.reflect.KClass

public class TypedInitializer(
    public val type: KClass<*>,
    public val factory: OneArgCallback<*, *>
)
