/*
 * Adjusts insets for the target chosen by kind: 0 is the add-apps fragment, 1 a viewinterop b_2
 * and 2 a compose window g_2. For the g_2, and for the b_2 inside u, it measures the gap between
 * the content and each edge of its container and clamps each gap at zero. It rebuilds the insets
 * with those gaps only when at least one is non-zero; otherwise the input object is returned as
 * is.
 */
package app.library.addapps

import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment
import d4.b1_2
import d4.d1_2
import d4.t1_2

class InsetsListener(
    val target: Any,
    val kind: Int
) : b1_2(1, 0) {
    override fun t(
        insets: t1_2,
        runningAnimations: List<d1_2>
    ): t1_2 {
        // In t any kind above 1 takes the g_2 path, while u handles only kind 2 that way and
        // returns savedInsets unchanged for the rest.
        return when (kind) {
            0 -> {
                val fragment = target as LibraryAddAppFragment
                // Kind 0 lets the fragment apply the insets and passes them on unchanged.
                fragment.applyInsets(insets, true)
                insets
            }
            1 -> {
                val composeView = target as androidx.compose.ui.viewinterop.b_2
                composeView.f(insets)
            }
            else -> {
                val manager = target as androidx.compose.ui.window.g_2
                var modified = insets
                // When m is true, no gaps are measured and the input is returned.
                if (!manager.m) {
                    val childView = manager.getChildAt(0)
                    val left = maxOf(0, childView.left)
                    val top = maxOf(0, childView.top)
                    // Gaps run from the first child to the manager's bounds; for example, width
                    // 1080 with the child's right at 1040 gives end 40, and a child overflowing an
                    // edge gives 0.
                    val end = maxOf(0, manager.width - childView.right)
                    val bottom = maxOf(0, manager.height - childView.bottom)
                    if (left != 0 || top != 0 || end != 0 || bottom != 0) {
                        modified = insets.a.n(left, top, end, bottom)
                    }
                }
                modified
            }
        }
    }

    override fun u(
        animation: d1_2,
        savedInsets: t9.c_2
    ): t9.c_2 {
        return when (kind) {
            1 -> {
                val composeView = target as androidx.compose.ui.viewinterop.b_2
                val nodex = composeView.z.Z.c
                if (nodex.o0.n_2) {
                    val position = dg.b_2.D(nodex.G(0L))
                    // The position Long packs x in its high 32 bits and y in its low 32 bits.
                    val start = (position shr 32).toInt().coerceAtLeast(0)
                    val top = (position and 0xFFFFFFFFL).toInt().coerceAtLeast(0)
                    val rootSize = j2.j_2.e(nodex).j()
                    val size = nodex.c
                    // Size packed as an offset of float coordinates
                    val farCorner = dg.b_2.D(
                        nodex.G(
                            (size shr 32).toInt().toFloat().toRawBits().toLong() shl 32 or
                                ((size and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
                        )
                    )
                    // Root size minus the far corner gives the right and bottom gaps; for example,
                    // root 1080 by 2400 with the far corner at 1000, 2300 yields end 80 and bottom
                    // 100.
                    val end = ((rootSize shr 32).toInt() - (farCorner shr 32).toInt()).coerceAtLeast(0)
                    val bottom = ((rootSize and 0xFFFFFFFFL).toInt() - (farCorner and 0xFFFFFFFFL).toInt()).coerceAtLeast(0)
                    if (start != 0 || top != 0 || end != 0 || bottom != 0) {
                        // Both savedInsets.b and savedInsets.c receive the same four gaps.
                        t9.c_2(
                            12,
                            androidx.compose.ui.viewinterop.b_2.e(savedInsets.b as t3.b_2, start, top, end, bottom),
                            androidx.compose.ui.viewinterop.b_2.e(savedInsets.c as t3.b_2, start, top, end, bottom)
                        )
                    } else {
                        savedInsets
                    }
                } else {
                    savedInsets
                }
            }
            2 -> {
                val manager = target as androidx.compose.ui.window.g_2
                if (!manager.m) {
                    val childView = manager.getChildAt(0)
                    val left = maxOf(0, childView.left)
                    val top = maxOf(0, childView.top)
                    val end = maxOf(0, manager.width - childView.right)
                    val bottom = maxOf(0, manager.height - childView.bottom)
                    if (left != 0 || top != 0 || end != 0 || bottom != 0) {
                        val margins = t3.b_2.a(left, top, end, bottom)
                        t9.c_2(
                            12,
                            t1_2.e(savedInsets.b as t3.b_2, margins.a, margins.b, margins.c, margins.d),
                            t1_2.e(savedInsets.c as t3.b_2, margins.a, margins.b, margins.c, margins.d)
                        )
                    } else {
                        savedInsets
                    }
                } else {
                    savedInsets
                }
            }
            else -> savedInsets
        }
    }
}
