/*
 * Sets or clears a blur on a View through reflection only, so the code needs no compile-time link
 * to those classes. If the builder class or its constructor is missing, or creating the builder
 * fails, the error is logged and no blur is applied. With a config, it creates a
 * SemBlurInfo$Builder with the argument 0 and lets each of blurConfig.callbacks configure it. It
 * then builds the result through hidden_build and passes it to the view's hidden_semSetBlurInfo.
 * Without a config, it passes null to that same setter.
 */
package com.samsung.sesl.compose.component

import android.util.Log
import android.view.View
import blur.BlurConfig
import java.lang.reflect.InvocationTargetException
import reflection.findDeclaredMethod2
import reflection.findReflectiveWrapper2
import reflection.forName2
import reflection.invokeReflective

// Applies the blur config to the view through the hidden SemBlurInfo API, or clears the view's blur when there is none.
fun applyBlur(blurConfig: BlurConfig?, view: View) {
    if (blurConfig != null) {
        val builderConstructor = try {
            // Catching Exception covers both a missing class and a missing Int constructor.
            Class.forName("android.view.SemBlurInfo\$Builder").getDeclaredConstructor(Int::class.java)
        } catch (e: Exception) {
            Log.w("SepBaseReflector", "Reflector failed for constructor = android.view.SemBlurInfo\$Builder", e)
            null
        }
        // Any of the three reflective failures leaves builder null, which skips the rest of the
        // blur branch.
        val builder: Any? = if (builderConstructor != null) {
            try {
                builderConstructor.newInstance(0)
            } catch (e: IllegalAccessException) {
                Log.e("SepBlurInfoReflector", "semCreateBlurBuilder IllegalAccessException", e)
                null
            } catch (e: InvocationTargetException) {
                Log.e("SepBlurInfoReflector", "semCreateBlurBuilder InvocationTargetException", e)
                null
            } catch (e: InstantiationException) {
                Log.e("SepBlurInfoReflector", "semCreateBlurBuilder InstantiationException", e)
                null
            }
        } else {
            null
        }
        if (builder != null) {
            // Callbacks receive the raw builder object and run in list order before the build.
            blurConfig.callbacks.forEach { callback ->
                callback(builder)
            }
            val wrapper = findReflectiveWrapper2("android.view.SemBlurInfo\$Builder", "hidden_build")
            if (wrapper != null) {
                // The lookup returns a hidden member, so it is made accessible before it is
                // invoked.
                wrapper.isAccessible = true
                val blurInfo = invokeReflective(builder, wrapper)
                val blurInfoClass = forName2("android.view.SemBlurInfo")
                if (blurInfoClass != null) {
                    val setBlurInfoMethod = findDeclaredMethod2(View::class.java, "hidden_semSetBlurInfo", blurInfoClass)
                    if (setBlurInfoMethod != null) {
                        invokeReflective(view, setBlurInfoMethod, blurInfo)
                    }
                }
            }
        }
        // The early return keeps the clearing path below from running after a blur was applied.
        return
    }

    val wrapper = forName2("android.view.SemBlurInfo")
    if (wrapper != null) {
        val setBlurInfoMethod = findDeclaredMethod2(View::class.java, "hidden_semSetBlurInfo", wrapper)
        if (setBlurInfoMethod != null) {
            // Passing null as the SemBlurInfo argument removes the view's blur.
            invokeReflective(view, setBlurInfoMethod, null)
        }
    }
}
