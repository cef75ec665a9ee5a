/*
 * Adapts a four-argument call into one call of androidx.compose.animation.b_2.b. That call
 * receives visible, the box scope's modifier, two values built from identical specs and
 * SlideOffset objects, and a content lambda holding state and onAction. When composer.O returns
 * false, composer.R() runs instead.
 */
package app.notification.ui

import androidx.compose.runtime.Composer as d0_2
class AnimatedNotificationContent(
    @JvmField val visible: Boolean,
    @JvmField val state: qm.c_2,
    @JvmField val onAction: Function0<Any?>
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val boxScope = p1 as i0.r_2
        val contentPadding = p2 as e3.f_2
        val composer = p3 as d0_2
        var changed = p4 as Int

        // Only when the caller left both bits of mask 6 clear is boxScope checked: a true result
        // adds 4 and a false one adds 2.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(boxScope)) 4 else 2)
        }

        // Example: changed 128 with a false check becomes 130, and 130 and 0x83 is 130, so the
        // second argument is false.
        if (composer.O(changed and 1, (changed and 0x83) != 130)) {
            val easing = NotificationAnimations.easing
            val enterSpec = c0.b_2.m(400, 2, easing)
            // SlideOffset(0) is created only when composer.L() returns the w0.i.a object, and it
            // is then passed to composer.i0; the exit offset repeats these steps separately.
            var enterOffset = composer.L()
            val empty = w0.i.a
            if (enterOffset === empty) {
                enterOffset = SlideOffset(0)
                composer.i0(enterOffset)
            }
            val enterTransition = androidx.compose.animation.e_2.e(enterSpec, enterOffset as Function1<Any?, Any?>)
            val exitSpec = c0.b_2.m(400, 2, easing)
            var exitOffset = composer.L()
            if (exitOffset === empty) {
                exitOffset = SlideOffset(0)
                composer.i0(exitOffset)
            }
            val exitTransition = androidx.compose.animation.e_2.f(exitSpec, exitOffset as Function1<Any?, Any?>)
            val modifier = boxScope.a(m1.a_2.h)
            val content = g1.i.d(1477167988, b3.a_2(3, state, onAction), composer)
            androidx.compose.animation.b_2.b(visible, modifier, enterTransition, exitTransition, null, content, composer, 196608)
        } else {
            composer.R()
        }
        return Unit
    }
}
