/*
 * Acts as a function object on FunctionReferenceImpl that reports whether a View can be seen. It
 * requires window focus, a true result from the reflective visibility call, and a view that is not
 * temporarily detached.
 */
package com.samsung.sesl.compose.ui.hapticfeedback

import android.graphics.Rect
import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import reflection.findDeclaredMethod2
import reflection.invokeReflective

class PhoneVisibleToUserCheck(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String , flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A non-View argument fails this cast. The && chain skips the reflection lookup when the
        // view lacks window focus.
        val p1View = p1 as View

        // View.isVisibleToUser(Rect) is called through reflection; a missing method counts as not visible.
        return p1View.hasWindowFocus() && findDeclaredMethod2(


                View::class.java,
                "isVisibleToUser",
                *arrayOf<Class<*>>(Rect::class.java)
            )?.let {
                // Passes the Rect argument as null. A non-Boolean result becomes null and fails
                // the == true test.
                invokeReflective(
                        p1View, it,
                        *arrayOf<Any?>(null)

                    ) as? Boolean

            } == true
                && !p1View.isTemporarilyDetached

    }

}
