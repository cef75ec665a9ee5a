/*
 * Resolves one composition local when the object is initialized. It loads a class by name, calls
 * its getLocalSavedStateRegistryOwner accessor by reflection, and otherwise falls back to a new
 * y1_2 built with InitialValueSupplier(17).
 */
package app.compose2

import app.compose.InitialValueSupplier
import hy.c_2
import o8.f_2
import w0.g1_2
import w0.y1_2

object CompositionLocals {
    val localSavedStateRegistryOwner: g1_2 =
        runCatching {
            // runCatching catches any throw here, from the null class loader to a missing class or
            // method or a failed invoke, and the fallback is used. A result that is not a g1_2
            // also falls back through the safe cast.
            val klass = f_2::class.java.classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val method = klass.getMethod("getLocalSavedStateRegistryOwner")

            // An accessor carrying the marker annotation is not used
            val marked = method.annotations.any { it is c_2 }
            if (marked) {
                null
            } else {
                method.invoke(null) as? g1_2
            }
        }.getOrNull()
            ?: y1_2(InitialValueSupplier(17))
}
