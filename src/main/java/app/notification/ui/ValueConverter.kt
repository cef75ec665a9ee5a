/*
 * Rebuilds typed values from plain saved forms: a Boolean, Int, Float, String or a positional List
 * of them. A ValueConverter is a one-argument function whose type, fixed at construction, picks
 * one branch of invoke. Most list branches read entries by index and hand nested entries to the b
 * member of fields on b0_2. Some of them treat false or null as an absent entry. No branch catches
 * errors, so input of the wrong shape fails with the exception of the failing cast, !! or index.
 */
package app.notification.ui

import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import java.util.Locale
import t0.k0_2
import app.mapper.b0_2
import app.mapper.d0_2
import app.mapper.e0_2
import app.mapper.i0_2
import app.mapper.j0_2
import w0.d1_2

/**
 * Restores or computes a value from [obj]; [type] selects which kind of value is handled.
 */
class ValueConverter(
    val type: Int,
) : (Any?) -> Any? {
    /**
     * The result depends only on type and obj; nothing is cached between calls. A wrong element
     * type throws ClassCastException, a required null entry throws NullPointerException, and a
     * short list throws IndexOutOfBoundsException.
     */
    override fun invoke(obj: Any?): Any? {
        return when (type) {
            0 -> obj as Int
            1 -> {
                val scope = obj as d1_2
                val configuration =
                    w0.o_2.s(scope, AndroidCompositionLocals_androidKt.a) as Configuration
                // Night mode bits of uiMode
                (configuration.uiMode and 0x30) == 32
            }
            2 -> {
                val receiver = obj as r2.t_2
                receiver.e(androidx.compose.ui.semantics.d_2.m, true)
                // The work is the call to e on the receiver; the branch itself always returns
                // Unit.
                Unit
            }
            3 -> {
                obj as i0_2
                // Only the cast is checked: a value of another type throws, and anything else
                // returns Unit.
                Unit
            }
            4 -> {
                val list = obj as List<*>
                // Entries are read as Number, so Int or Double are accepted; [1, 2.5, 0] gives 1f,
                // 2.5f, 0f, and entries past the third are ignored.
                val first = (list[0] as Number).toFloat()
                val second = (list[1] as Number).toFloat()
                val third = (list[2] as Number).toFloat()
                k0_2(first, second, third)
            }
            // True for any t2.b_2 that is not also a t2.r_2.
            5 -> (obj as t2.b_2) !is t2.r_2
            6 -> {
                val item = obj as t2.o_2
                // The builder already holds "[", item.b and ", "; the result is whatever a4.f_2.l
                // returns for it.
                a4.f_2.l(StringBuilder("[").append(item.b).append(", "), item.c, ')')
            }
            7 -> {
                val list = obj as List<*>
                @Suppress("UNCHECKED_CAST")
                val restore = b0_2.h.b as (Any?) -> Any?
                val first = list[0]
                // Either false or null marks an absent entry and gives null; any other value goes
                // through the shared restore function.
                val firstValue = if (first == false || first == null) null else restore.invoke(first) as e0_2?
                val second = list[1]
                val secondValue = if (second == false || second == null) null else restore.invoke(second) as e0_2?
                val third = list[2]
                val thirdValue = if (third == false || third == null) null else restore.invoke(third) as e0_2?
                val fourth = list[3]
                // The same absence test as the three above, written as its negation.
                val fourthValue = if (fourth != false && fourth != null) restore.invoke(fourth) as e0_2? else null
                j0_2(firstValue, secondValue, thirdValue, fourthValue)
            }
            8 -> {
                val list = obj as List<*>
                // Entry 1 is restored before entry 0 is read; entry 0 is required, so a null text
                // throws at the !! below.
                val second = list[1]
                val saver = b0_2.a
                @Suppress("UNCHECKED_CAST")
                val items = if (second == false || second == null) {
                    null
                } else {
                    (saver.b as (Any?) -> Any?).invoke(second) as List<*>?
                }
                val text = list[0] as String?
                t2.g_2(items, text!!)
            }
            9 -> d3.k_2(obj as Int)
            10 -> {
                val list = obj as List<*>
                val first = (list[0] as Number).toFloat()
                val second = (list[1] as Number).toFloat()
                d3.o_2(first, second)
            }
            11 -> {
                val list = obj as List<*>
                val first = list[0]
                val restore = b0_2.v.b
                // Here only null counts as absent, and an absent entry then throws at !!, so both
                // entries are required.
                val startValue = (if (first != null) restore.invoke(first) as e3.m_2? else null)!!.a
                val second = list[1]
                val endValue = (if (second != null) restore.invoke(second) as e3.m_2? else null)!!.a
                d3.p_2(startValue, endValue)
            }
            12 -> w2.s_2(obj as Int)
            13 -> d3.a_2(obj as Float)
            14 -> {
                val list = obj as List<*>
                val start = (list[0] as Int?)!!
                val end = (list[1] as Int?)!!
                // Both Ints are required; d0_2.b folds them into the single value that t2.k0_2
                // takes.
                val packed = d0_2.b(start, end)
                t2.k0_2(packed)
            }
            15 -> {
                val list = obj as List<*>
                val first = list[0]
                val colorValue = (
                    if (first != null) {
                        // False selects t1.o_2.g, an Int goes through t1.l_2.b, and null reaches
                        // the !! and throws.
                        if (first == false) {
                            t1.o_2(t1.o_2.g)
                        } else {
                            t1.o_2(t1.l_2.b(first as Int))
                        }
                    } else {
                        null
                    }
                    )!!.a
                val second = list[1]
                // The second and third entries are both required.
                val offsetValue = (if (second != null) b0_2.x.b.invoke(second) as s1.a_2? else null)!!.a
                val third = (list[2] as Float?)!!
                t1.d0_2(colorValue, offsetValue, third)
            }
            16 -> d3.j_2(obj as Int)
            17 -> {
                val list = obj as List<*>
                val text = (list[0] as String?)!!
                val second = list[1]
                @Suppress("UNCHECKED_CAST")
                val styles = if (second != false && second != null) {
                    (b0_2.i.b as (Any?) -> Any?).invoke(second) as j0_2?
                } else {
                    null
                }
                t2.k_2(text, styles)
            }
            18 -> d3.l_2(obj as Int)
            19 -> d3.d_2(obj as Int)
            20 -> {
                val list = obj as List<*>
                // Every entry must restore to non-null; a false or null entry throws at the !!
                // below, and order is kept.
                val result = ArrayList<t2.e_2>(list.size)
                for (index in 0 until list.size) {
                    val item = list[index]
                    val saver = b0_2.b
                    @Suppress("UNCHECKED_CAST")
                    val restored = if (item == false || item == null) {
                        null
                    } else {
                        (saver.b as (Any?) -> Any?).invoke(item) as t2.e_2?
                    }
                    result.add(restored!!)
                }
                result
            }
            21 -> w2.o_2(obj as Int)
            22 -> w2.p_2(obj as Int)
            23 -> {
                // A literal false stands for e3.m_2.c; otherwise the list is [Float, unit], with
                // the unit restored through b0_2.w.b.
                if (obj == false) {
                    e3.m_2(e3.m_2.c)
                } else {
                    val list = obj as List<*>
                    val value = (list[0] as Float?)!!
                    val second = list[1]
                    val unitType = (if (second != null) b0_2.w.b.invoke(second) as e3.n? else null)!!
                    e3.m_2(j00.c_2.F(unitType.a, value))
                }
            }
            24 ->
                if (obj == 0) {
                    e3.n(8589934592L)
                } else if (obj == 1) {
                    e3.n(4294967296L)
                } else {
                    e3.n(0L)
                }
            25 -> {
                // A literal false maps to one fixed constant rather than to a list.
                if (obj == false) {
                    s1.a_2(9205357640488583168L)
                } else {
                    val list = obj as List<*>
                    val x = (list[0] as Float?)!!
                    val y = (list[1] as Float?)!!
                    // Both floats packed into one long: x in the high bits, y in the low bits
                    val packed = (x.toRawBits().toLong() shl 32) or (0xffffffffL and y.toRawBits().toLong())
                    s1.a_2(packed)
                }
            }
            26 -> {
                val list = obj as List<*>
                // Same restore loop as type 20, using b0_2.z, and the list is wrapped in z2.b_2.
                val result = ArrayList<z2.a_2>(list.size)
                for (index in 0 until list.size) {
                    val item = list[index]
                    val saver = b0_2.z
                    @Suppress("UNCHECKED_CAST")
                    val restored = if (item == false || item == null) {
                        null
                    } else {
                        (saver.b as (Any?) -> Any?).invoke(item) as z2.a_2?
                    }
                    result.add(restored!!)
                }
                z2.b_2(result)
            }
            27 -> {
                val languageTag = obj as String
                val locale = Locale.forLanguageTag(languageTag)
                // A tag such as en_US takes this path, as the printed warning says; conversion
                // still goes on with the undetermined locale.
                if (locale.toLanguageTag() == "und") {
                    System.err.println(
                        "The language tag " + languageTag +
                            " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.",
                    )
                }
                z2.a_2(locale)
            }
            28 -> {
                val list = obj as List<*>
                // Parsed exactly like type 17; only the constructed class differs.
                val text = (list[0] as String?)!!
                val second = list[1]
                @Suppress("UNCHECKED_CAST")
                val styles = if (second != false && second != null) {
                    (b0_2.i.b as (Any?) -> Any?).invoke(second) as j0_2?
                } else {
                    null
                }
                t2.j_2(text, styles)
            }
            else -> {
                // Reached by type 29 and by any other value outside 0..28, including negatives;
                // all three entries are required.
                val list = obj as List<*>
                val first = list[0]
                val firstValue = (if (first != null) b0_2.B.b.invoke(first) as d3.f_2? else null)!!.a
                val second = list[1]
                val secondValue = (if (second != null) b0_2.C.b.invoke(second) as d3.h_2? else null)!!.a
                val third = list[2]
                val thirdValue = (if (third != null) b0_2.D.b.invoke(third) as d3.g_2? else null)!!.a
                d3.i(firstValue, secondValue, thirdValue)
            }
        }
    }
}
