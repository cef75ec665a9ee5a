package reflection

import android.util.Log
import java.lang.reflect.Method

// Reflection helpers of the SESL compose library (the same as app.common2.CommonUtils.loadClass/
// findDeclaredMethod/findMethodByClassName/invokeMethod): each lookup or call that fails is logged
// and gives null, so a platform without the hidden API simply skips the feature.

private const val TAG = "SepBaseReflector"

fun forName2(className: String): Class<*>? = try {
    Class.forName(className)
} catch (e: ClassNotFoundException) {
    Log.w(TAG, "Fail to get class = $className", e)
    null
}

fun findDeclaredMethod2(cls: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? = try {
    cls.getDeclaredMethod(methodName, *parameterTypes).apply { isAccessible = true }
} catch (e: Exception) {
    Log.w(TAG, "Reflector failed for method = $methodName", e)
    null
}

fun findReflectiveWrapper2(className: String, methodName: String, vararg parameterTypes: Class<*>): Method? =
    forName2(className)?.let { findDeclaredMethod2(it, methodName, *parameterTypes) }

fun invokeReflective(target: Any?, method: Method, vararg args: Any?): Any? = try {
    method.invoke(target, *args)
} catch (e: IllegalAccessException) {
    Log.e(TAG, "${method.name} IllegalAccessException", e)
    null
} catch (e: IllegalArgumentException) {
    Log.e(TAG, "${method.name} IllegalArgumentException", e)
    null
} catch (e: java.lang.reflect.InvocationTargetException) {
    Log.e(TAG, "${method.name} InvocationTargetException", e)
    null
}
