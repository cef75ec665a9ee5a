/*
 * Controls one rule type of a system service found by the name "urspservice", calling its methods
 * by reflection. Each public method passes URSP_RULE_MDO as the first argument, followed by its
 * own values. invokeMethod looks up the target method from the runtime types of those arguments
 * and returns its result, or null when the service is absent or the call fails. The getters turn
 * that null into false or an empty list.
 */
package com.samsung.android.game.gamehome.domain.utility

import android.content.Context
import com.samsung.android.game.gamehome.log.logger.GLog
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.JvmStatic
import kotlin.jvm.javaPrimitiveType

object MdoUtil {
    private const val SERVICE_NAME_URSP: String = "urspservice"
    private const val URSP_RULE_MDO: Int = 0

    @JvmStatic
    fun setMdoMode(context: Context, enable: Boolean) {
        // Any return value of the service method is discarded.
        invokeMethod<Unit>(
            context,
            "setUrspMode",
            URSP_RULE_MDO,
            enable
        )
    }

    /**
     * Reports false both when the mode is off and when the service or method is unavailable.
     */
    fun getMdoMode(context: Context): Boolean {
        return invokeMethod<Boolean>(
            context,
            "getUrspMode",
            URSP_RULE_MDO
        ) ?: false
    }

    fun isMdoRuleEnabled(
        context: Context,
        uid: Int
    ): Boolean {
        return invokeMethod<Boolean>(
            context,
            "isUrspRuleEnabled",
            URSP_RULE_MDO,
            uid
        ) ?: false
    }

    fun setMdoRule(
        context: Context,
        enabled: Boolean,
        uid: Int
    ) {
        invokeMethod<Unit>(
            context,
            "setUrspRule",
            URSP_RULE_MDO,
            enabled,
            uid
        )
    }

    fun setMdoRules(
        context: Context,
        uids: IntArray
    ) {
        invokeMethod<Unit>(
            context,
            "setUrspRules",
            URSP_RULE_MDO,
            uids
        )
    }

    fun getAllMdoRuleList(context: Context): List<Int> {
        val blackUidArray = invokeMethod<IntArray>(
            context,
            "getAllUrspRules",
            URSP_RULE_MDO
        )
        // A null result becomes an empty list.
        return mutableListOf<Int>().apply {
            blackUidArray?.forEach { add(it) }
        }
    }

    fun getAllMdoBlackUidList(context: Context): List<Int> {
        val blackUidArray =
            invokeMethod<IntArray>(
                context,
                "getAllUrspBlackListUidsRule",
                URSP_RULE_MDO
            ) ?: intArrayOf()
        // Logs only when there is at least one uid.
        if (blackUidArray.isNotEmpty()) GLog.i("black list is ${blackUidArray.contentToString()}")

        return mutableListOf<Int>().apply {
            blackUidArray.forEach { add(it) }
        }
    }

    /** Calls a hidden method of the URSP system service by reflection. */
    private fun <T> invokeMethod(
        context: Context,
        methodName: String,
        vararg params: Any
    ): T? {
        try {
            // Devices without this service make every call a silent no-op that returns null.
            val service = context.getSystemService(SERVICE_NAME_URSP) ?: return null
            // Boxed values map to their primitive classes, so (0, true) looks up a method taking
            // (int, boolean); an IntArray has no primitive type and keeps its own class.
            val paramClasses = params.map { it.javaClass.kotlin.javaPrimitiveType ?: it.javaClass }.toTypedArray()
            val method = service.javaClass.getDeclaredMethod(methodName, *paramClasses)

            method.isAccessible = true
            // The cast is unchecked because T is erased, so a result of another type only fails
            // where the caller uses it.
            @Suppress("UNCHECKED_CAST")
            return method.invoke(service, *params) as T
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        return null
    }
}
