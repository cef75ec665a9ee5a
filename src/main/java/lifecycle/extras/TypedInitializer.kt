package lifecycle.extras

import functions.OneArgCallback
import kotlin.reflect.KClass

/**
 * Pairs a class with a callback; neither can change after construction.
 */
public class TypedInitializer(
    public val type: KClass<*>,
    public val factory: OneArgCallback
)
