/*
 * Produces a default value chosen by an integer code fixed at construction, acting as a
 * no-argument function. Codes map to booleans, numbers, null, new collections, serializer
 * wrappers, parsed path node lists or other library objects, while code 17 throws instead of
 * returning. Any code outside 0 to 28 falls through to the else branch.
 */
package app.compose

import app.game.model.GameItemSerializer
import app.game.model.NotiItemSerializer
import t1.o_2

/**
 * Because type never changes, every invoke on one instance takes the same branch; the ArrayList
 * and LinkedHashSet branches create a new collection on every call.
 */
class InitialValueSupplier(private val type: Int) : () -> Any?
{
    // Each type selects the initial value produced by this supplier.
    override fun invoke(): Any?
    {
        // Several codes share a result: 0 and 1 both return false, 14 and 25 return null, and 15
        // and 16 both return e3.i(0L).
        when (type)
        {
            0 ->
            {
                return false
            }
            1 ->
            {
                return false
            }
            2 ->
            {
                return mw.w_2(o_2.g, mw.r_2.e)
            }
            3 ->
            {
                // Codes 3 to 6 follow one pattern: build q7.v_2(9), pass a path string to x, then
                // return its a field as a list.
                val localVideoBindingController = q7.v_2(9)
                localVideoBindingController.x("M 0.3692 0.4977 c -0.0056 0.0056 -0.013 0.0084 -0.0204 0.0084 c -0.0074 0 -0.0148 -0.0028 -0.0205 -0.0085 c 0 -0.0003 0 -0.0003 0 -0.0003 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0 0.0003 0 0.0003 0 0.0003 c 0.0113 0.0113 0.0112 0.0296 -0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z")
                // The field is read as a nullable ArrayList, and when it is null an empty list is
                // returned rather than null.
                val nodes = localVideoBindingController.a as ArrayList<*>?
                return nodes ?: emptyList<Any>()
            }
            4 ->
            {
                val localVideoBindingController = q7.v_2(9)
                // Only the first subpath differs among codes 3 to 6; the second subpath is
                // identical in each.
                localVideoBindingController.x("M 0.4781 0.6067 c -0.0056 0.0056 -0.013 0.0084 -0.0204 0.0084 c -0.0074 0 -0.0148 -0.0028 -0.0205 -0.0085 c -0.109 -0.1093 -0.109 -0.1093 -0.109 -0.1093 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0.109 0.1093 0.109 0.1093 0.109 0.1093 c 0.0113 0.0113 0.0112 0.0296 -0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z")
                val nodes = localVideoBindingController.a as ArrayList<*>?
                return nodes ?: emptyList<Any>()
            }
            5 ->
            {
                val localVideoBindingController = q7.v_2(9)
                localVideoBindingController.x("M 0.5106 0.598 c -0.008 0.0087 -0.008 0.0087 -0.008 0.0087 c -0.0088 0.0088 -0.0203 0.0136 -0.0327 0.0136 c -0.0124 0 -0.0239 -0.0048 -0.0327 -0.0135 c -0.109 -0.1093 -0.109 -0.1093 -0.109 -0.1093 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0.1007 0.101 0.1007 0.101 0.1007 0.101 c -0.0002 -0.0004 -0.0002 -0.0004 -0.0002 -0.0004 c 0.0113 -0.0113 0.0296 -0.0113 0.0409 -0.0001 c 0.0113 0.0113 0.0113 0.0296 0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z")
                val nodes = localVideoBindingController.a as ArrayList<*>?
                return nodes ?: emptyList<Any>()
            }
            6 ->
            {
                val localVideoBindingController = q7.v_2(9)
                localVideoBindingController.x("M 0.6708 0.4379 c -0.1682 0.1687 -0.1682 0.1687 -0.1682 0.1687 c -0.0088 0.0088 -0.0203 0.0136 -0.0327 0.0136 c -0.0124 0 -0.0239 -0.0048 -0.0327 -0.0135 c -0.109 -0.1093 -0.109 -0.1093 -0.109 -0.1093 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0.1007 0.101 0.1007 0.101 0.1007 0.101 c 0.1599 -0.1604 0.1599 -0.1604 0.1599 -0.1604 c 0.0113 -0.0113 0.0296 -0.0113 0.0409 -0.0001 c 0.0113 0.0113 0.0113 0.0296 0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z")
                val nodes = localVideoBindingController.a as ArrayList<*>?
                return nodes ?: emptyList<Any>()
            }
            7 ->
            {
                // Codes 7, 8, 13 and 20 all go through h_2.d, with null here and false for the
                // others.
                return androidx.compose.runtime.h_2.d(null)
            }
            8 ->
            {
                return androidx.compose.runtime.h_2.d(false)
            }
            9 ->
            {
                // Picks 150 when SurfaceTransitionSupport reports support and 80 otherwise; the
                // check runs on each invoke, so the result follows its current answer.
                return if (SurfaceTransitionSupport.isSurfaceTransitionSupported()) {
                    150
                } else {
                    80
                }
            }
            10 ->
            {
                return y4.q0_2()
            }
            11 ->
            {
                // Builds with ia.c_2(3), registers nu.f_2(5) under the o7.b_2 class via c, then
                // returns what d produces.
                val builder = ia.c_2(3)
                builder.c(o7.b_2::class, nu.f_2(5))
                return builder.d()
            }
            12 ->
            {
                return w0.y0_2(0)
            }
            13 ->
            {
                return androidx.compose.runtime.h_2.d(false)
            }
            14 ->
            {
                return null
            }
            15 ->
            {
                return e3.i(0L)
            }
            16 ->
            {
                return e3.i(0L)
            }
            17 ->
            {
                // Code 17 never returns a value: error throws IllegalStateException with this
                // message, so any caller using this code must expect the exception.
                error("CompositionLocal LocalSavedStateRegistryOwner not present")
            }
            18 ->
            {
                // Returned as a boxed Float, unlike the Int values of code 9.
                return 0.0f
            }
            19 ->
            {
                return rv.a_2()
            }
            20 ->
            {
                return androidx.compose.runtime.h_2.d(false)
            }
            21 ->
            {
                return ArrayList<Any?>()
            }
            22 ->
            {
                // Codes 22 and 24 both call jz.y_2.c, with false and 0 respectively.
                return jz.y_2.c(false)
            }
            23 ->
            {
                // The set keeps insertion order and drops duplicate elements.
                return LinkedHashSet<Any?>()
            }
            24 ->
            {
                return jz.y_2.c(0)
            }
            25 ->
            {
                return null
            }
            26 ->
            {
                // Codes 26 to 28 wrap a serializer object in vz.c_2; 27 and 28 pass the same
                // GameItemSerializer.
                return vz.c_2(NotiItemSerializer)
            }
            27 ->
            {
                return vz.c_2(GameItemSerializer)
            }
            28 ->
            {
                return vz.c_2(GameItemSerializer)
            }
            else ->
            {
                // Reached for any type above 28 or below 0, returning the result of
                // com.google.gson.e_2().
                return com.google.gson.e_2()
            }
        }
    }
}
