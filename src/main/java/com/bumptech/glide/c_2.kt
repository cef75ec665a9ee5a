/*
 * Gathers unrelated static helpers in the companion of an abstract class: overflow-checked long
 * arithmetic and duration subtraction, sRGB and HSV colour math, a spline and a clamp,
 * transforming and morphing vector path nodes, Compose wrappers that host a view for a package
 * name, lazy package and version lookups, and setup for background work, ad debug logging and
 * scroll controllers. Most helpers are stateless and independent of each other. The companion
 * fields a and b cache the version name and the package info; w fills a by calling z, which fills
 * b. g relies on x, which lazily attaches a listener holder to each view it visits. The instance
 * side is a set of abstract hooks over futures and reflection, and none of the companion helpers
 * call them.
 */
package com.bumptech.glide

import adlogging.AdLog
import adlogging.DebugLogState
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.widget.SeslGoToTopControllerFactory.ControllerType
import androidx.core.widget.a0_2
import androidx.core.widget.b0_2
import androidx.core.widget.e0_2
import androidx.core.widget.y_2
import androidx.work.Data
import androidx.work.OutOfQuotaPolicy
import autofill.AutofillContentType
import autofill.ContentTypeSpec
import kotlin.jvm.functions.Function1 as SingleArgCallback
import kotlin.jvm.functions.Function2 as TwoArgCallback
import clicks.ClickListenerAdapter
import com.google.android.gms.ads.internal.util.d0_2
import com.google.android.gms.internal.ads.zzbjr
import com.google.android.gms.internal.ads.zzcew
import com.google.android.gms.internal.ads.zzcez
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.worker.CloudRestoreWorker
import common.AppUtils
import common.DurationFactory
import composition.PoolingReleaseListener
import decoding.ValueDecoder
import diagnostics.DiagLog
import drawables.DrawableManager
import duration.Duration
import fonts.FontResolver
import futures.FutureState
import futures.ListenerNode
import futures.WaiterNode
import app.util4.AppHelper
import jsonformat.JsonFormatDecoder
import lists.ListHelpers
import modifiers.ViewModifier
import org.joda.time.IllegalFieldValueException
import packageviews.PackageViewUpdate
import pooling.PoolingListenerHolder
import queries.QueryFlow
import restart.PackageViewRestart
import runtime.GroupComposer
import runtime.Slots
import sets.SetHelpers
import styles.Style
import support.SequenceSupport
import textlayout.LayoutCache
import textui.TextAttributes
import textui.TextAttributesResolver
import textui.ViewFactory
import timefields.TimeField
import units.DensityProvider
import units.DensityValues
import vectorpath.ArcNode
import vectorpath.CloseNode
import vectorpath.CurveNode
import vectorpath.HorizontalNode
import vectorpath.LineNode
import vectorpath.MoveNode
import vectorpath.PathElement
import vectorpath.QuadNode
import vectorpath.ReflectiveCurveNode
import vectorpath.ReflectiveQuadNode
import vectorpath.RelativeArcNode
import vectorpath.RelativeCurveNode
import vectorpath.RelativeHorizontalNode
import vectorpath.RelativeLineNode
import vectorpath.RelativeMoveNode
import vectorpath.RelativeQuadNode
import vectorpath.RelativeReflectiveCurveNode
import vectorpath.RelativeReflectiveQuadNode
import vectorpath.RelativeVerticalNode
import vectorpath.VerticalNode
import viewactions.ViewAction
import workinput.InputDataChecks
import workrequest.OneTimeRequest
import workrequest.OneTimeRequestBuilder
import workrequest.RequestBuilder
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.NoWhenBranchMatchedException
import kotlin.time.DurationUnit

abstract class c_2 {
    companion object {
        /** Cached version name of the running package. */
        @JvmField
        var a: String? = null

        /** Cached package info of the running package. */
        @JvmField
        var b: PackageInfo? = null

        @JvmField
        var c: Boolean? = null

        const val d = 0

        /**
         * Looks up a method named hidden_getString on a feature class by reflection and calls it
         * statically, with one feature key as the first argument and null as the second. The
         * result is null when the class or method cannot be found.
         */
        @JvmStatic
        fun A(): String? {
            val obj = if (Build.VERSION.SDK_INT >= 37) {
                val hiddenGetString = AppUtils.findDeclaredMethodByClassName(
                    "com.samsung.sesl.feature.SemFloatingFeature",
                    "hidden_getString",
                    String::class.java,
                    String::class.java
                )
                hiddenGetString?.let { method ->
                    AppUtils.invokeMethod(null, method, "SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG", null)
                }
            } else {
                val methodGetString = AppUtils.findDeclaredMethodByClassName(
                    "com.samsung.sesl.feature.SemFloatingFeature",
                    "hidden_getString",
                    String::class.java,
                    String::class.java
                )
                val invokeMethod = methodGetString?.let { method ->
                    AppUtils.invokeMethod(null, method, "SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG", null)
                }
                invokeMethod
            }

            // The as? cast turns a null result, or a result of any other type, into null instead
            // of throwing.
            return obj as? String
        }

        /** Returns the infinite duration that carries the sign of [l]. */
        @JvmStatic
        fun B(l: Long): Long {
            // Zero counts as non-negative, so B(0) gives Duration.MAX_VALUE. J relies on this
            // method to turn a wrapped difference back into an infinity of the right sign.
            return if ((l < 0L)) Duration.MIN_VALUE else Duration.MAX_VALUE
        }

        /** Converts a linear colour component to its sRGB-encoded value. */
        @JvmStatic
        fun D(f: Float): Float {
            // At or below the 0.0031308 threshold the curve is linear. Above it the value is
            // raised to 1/2.4, scaled by 1.055 and offset by 0.055. Example: 0.5^0.4167 ≈ 0.749,
            // times 1.055 ≈ 0.790, minus 0.055 ≈ 0.735. M is the inverse mapping.
            if (f <= 0.0031308f) {
                return f * 12.92f
            }
            return Math.pow(f.toDouble(), 0.4166666666666667).toFloat() * 1.055f - 0.055f
        }

        /**
         * Combines an existing style g with the styles named in ss, looked up in map. When g is
         * null: a null or empty ss gives null, one name returns the map entry itself rather than a
         * copy, and several names merge into a fresh Style in array order. When g is present, it
         * is merged in place and returned, so the caller's object changes; a null or empty ss
         * leaves g as it is. Names absent from map pass null to merge.
         */
        @JvmStatic
        fun G(
            g: Style?,
            ss: Array<String?>?,
            map: Map<String?, Style?>
        ): Style? {
            var style = g
            if (g == null) {
                if (ss == null) return null
                if (ss.size == 1) {
                    return map[ss[0]]
                } else if (ss.size > 1) {
                    style = Style()
                    for (s in ss) {
                        style.merge(map[s])
                    }
                }
            } else {
                if (ss != null && ss.size == 1) {
                    g.merge(map[ss[0]])
                    return g
                } else if (ss != null && ss.size > 1) {
                    for (s in ss) {
                        g.merge(map[s])
                    }
                }
            }
            return style
        }

        @JvmStatic
        fun H(l: Long, l2: Long): Long {
            val l3 = l + l2
            // Overflow happened exactly when both operands share a sign and the sum's sign differs
            // from l's. (l xor l3) < 0 detects the sign flip, and (l xor l2) >= 0 detects the
            // shared sign. Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, both tests hold,
            // and it throws. 5 + -7 has mixed signs and is never flagged.
            if ((((l xor l3) < 0) && ((l xor l2) >= 0))) {
                throw ArithmeticException("The calculation caused an overflow: $l + $l2")
            }
            return l3
        }

        /**
         * Narrows a long to an int, throwing ArithmeticException instead of truncating. Both int
         * limits are accepted, while 2147483648 throws.
         */
        @JvmStatic
        fun I(l: Long): Int {
            if (l < -2147483648L || l > 2147483647L) {
                throw ArithmeticException("Value cannot fit in an int: $l")
            }
            return l.toInt()
        }

        /** Subtracts [l1] from [l] in [unit], falling back to a coarser unit or infinity on overflow. */
        @JvmStatic
        fun J(l: Long, l1: Long, unit: DurationUnit): Long {
            val difference = l - l1
            // The difference overflowed when its sign differs from l's but matches l1's, which can
            // only happen when l and l1 have opposite signs. Example: l = Long.MAX_VALUE and l1 =
            // -1 wrap the difference to Long.MIN_VALUE, so this branch is taken.
            if (((difference xor l) and (difference xor l1).inv()) < 0L) {
                val millis = DurationUnit.MILLISECONDS
                // For units finer than milliseconds, each input is split into whole milliseconds
                // and a sub-millisecond remainder. The parts are subtracted separately and
                // rejoined with Duration.add, so neither part overflows. To show the split, with a
                // factor of 1,000,000, l = 2,500,003 and l1 = 1,000,001 give whole 2 - 1 = 1 and
                // remainder 500,003 - 1 = 500,002.
                if (unit.compareTo(millis) < 0) {
                    val factor = AppUtils.convertDurationUnit(1L, millis, unit)
                    val wholeMillis = l / factor - l1 / factor
                    val remainder = l % factor - l1 % factor
                    return Duration.add(
                        DurationFactory.toDuration(wholeMillis, millis),
                        DurationFactory.toDuration(remainder, unit)
                    )
                }
                // For millisecond or coarser units the result saturates. The wrapped difference
                // has the wrong sign, so B picks the infinity of that sign and negate flips it. In
                // the example above, Long.MIN_VALUE yields Duration.MIN_VALUE, which is negated to
                // a positive infinite duration; that matches MAX_VALUE minus a negative number.
                return Duration.negate(B(difference))
            }
            // Without overflow, the raw difference is wrapped directly in the requested unit.
            return DurationFactory.toDuration(difference, unit)
        }

        /**
         * Installs callback as the view's click handler through ViewAction and
         * ClickListenerAdapter. This replaces any earlier click listener, since a View holds only
         * one.
         */
        @JvmStatic
        fun K(view: View, callback: SingleArgCallback) {
            view.setOnClickListener(ClickListenerAdapter(ViewAction(6, callback)))
        }

        /**
         * Schedules a one-off CloudRestoreWorker run, passing the input data under the keys
         * packageName and callDeleteApi.
         */
        @JvmStatic
        fun L(context: Context, packageName: String, callDeleteApi: Boolean) {
            val map = LinkedHashMap<String, Any?>()
            map["packageName"] = packageName
            map["callDeleteApi"] = callDeleteApi
            val data = Data(map)
            InputDataChecks.validate(data)

            val builder: RequestBuilder = OneTimeRequestBuilder(CloudRestoreWorker::class.java)
            val spec = builder.spec
            // The request asks for expedited execution. If the expedited quota is exhausted,
            // RUN_AS_NON_EXPEDITED_WORK_REQUEST lets it run as ordinary work instead of failing to
            // enqueue.
            spec.expedited = true
            spec.outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
            spec.input = data
            val request = builder.build() as OneTimeRequest

            // Each call enqueues a new request without a unique name, so repeated calls for the
            // same package queue separate runs.
            androidx.work.impl.b_2.T(context).enqueue(request)
        }

        /** Converts an sRGB-encoded colour component to its linear value. */
        @JvmStatic
        fun M(f: Float): Float {
            // Inverse of D: values at or below 0.04045 are divided by 12.92, and others are
            // offset, scaled and raised to 2.4. Example: 0.5 gives 0.555 / 1.055 ≈ 0.526, and
            // 0.526^2.4 ≈ 0.214.
            if (f <= 0.04045f) {
                return f / 12.92f
            }
            return Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4).toFloat()
        }

        /**
         * Returns a new path element with its coordinates passed through matrix. CloseNode has no
         * coordinates and is returned unchanged. Each other branch copies the node's points into a
         * float array as x, y pairs, maps them in place and builds a node of the same kind from
         * the result. Unlisted node kinds throw NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun N(y: PathElement, matrix: Matrix): PathElement {
            if ((y is CloseNode)) {
                return y
            } else if ((y is RelativeMoveNode)) {
                val points = floatArrayOf(y.x, y.y)
                matrix.mapPoints(points)
                return RelativeMoveNode(points[0], points[1])
            } else if ((y is MoveNode)) {
                val points = floatArrayOf(y.x, y.y)
                matrix.mapPoints(points)
                return MoveNode(points[0], points[1])
            } else if ((y is RelativeLineNode)) {
                val points = floatArrayOf(y.x, y.y)
                matrix.mapPoints(points)
                return RelativeLineNode(points[0], points[1])
            } else if ((y is LineNode)) {
                val points = floatArrayOf(y.x, y.y)
                matrix.mapPoints(points)
                return LineNode(points[0], points[1])
            } else if ((y is RelativeHorizontalNode)) {
                // Horizontal and vertical nodes carry only one axis, so the missing axis is filled
                // with 0 before mapping. A rotation or skew can move the mapped point on both
                // axes, so the result is a line node rather than another horizontal or vertical
                // node.
                val points = floatArrayOf(y.x, 0.0f)
                matrix.mapPoints(points)
                return RelativeLineNode(points[0], points[1])
            } else if ((y is HorizontalNode)) {
                val points = floatArrayOf(y.x, 0.0f)
                matrix.mapPoints(points)
                return LineNode(points[0], points[1])
            } else if ((y is RelativeVerticalNode)) {
                val points = floatArrayOf(0.0f, y.y)
                matrix.mapPoints(points)
                return RelativeLineNode(points[0], points[1])
            } else if ((y is VerticalNode)) {
                val points = floatArrayOf(0.0f, y.y)
                matrix.mapPoints(points)
                return LineNode(points[0], points[1])
            } else if ((y is RelativeCurveNode)) {
                val points = floatArrayOf(y.x1, y.y1, y.x2, y.y2, y.x3, y.y3)
                matrix.mapPoints(points)
                return RelativeCurveNode(points[0], points[1], points[2], points[3], points[4], points[5])
            } else if ((y is CurveNode)) {
                val points = floatArrayOf(y.x1, y.y1, y.x2, y.y2, y.x3, y.y3)
                matrix.mapPoints(points)
                return CurveNode(points[0], points[1], points[2], points[3], points[4], points[5])
            } else if ((y is RelativeReflectiveCurveNode)) {
                val points = floatArrayOf(y.x1, y.y1, y.x2, y.y2)
                matrix.mapPoints(points)
                return RelativeReflectiveCurveNode(points[0], points[1], points[2], points[3])
            } else if ((y is ReflectiveCurveNode)) {
                val points = floatArrayOf(y.x1, y.y1, y.x2, y.y2)
                matrix.mapPoints(points)
                return ReflectiveCurveNode(points[0], points[1], points[2], points[3])
            } else if ((y is RelativeQuadNode)) {
                val points = floatArrayOf(y.x1, y.y1, y.x2, y.y2)
                matrix.mapPoints(points)
                return RelativeQuadNode(points[0], points[1], points[2], points[3])
            } else if ((y is QuadNode)) {
                val points = floatArrayOf(y.x1, y.y1, y.x2, y.y2)
                matrix.mapPoints(points)
                return QuadNode(points[0], points[1], points[2], points[3])
            } else if ((y is ReflectiveQuadNode)) {
                val points = floatArrayOf(y.x, y.y)
                matrix.mapPoints(points)
                return ReflectiveQuadNode(points[0], points[1])
            } else if ((y is RelativeReflectiveQuadNode)) {
                val points = floatArrayOf(y.x, y.y)
                matrix.mapPoints(points)
                return RelativeReflectiveQuadNode(points[0], points[1])
            } else if ((y is RelativeArcNode)) {
                // For arcs only the end point is mapped. Radii, rotation and both flags are
                // copied, so a scaling or rotating matrix leaves the arc's shape parameters
                // unchanged.
                val points = floatArrayOf(y.x, y.y)
                matrix.mapPoints(points)
                return RelativeArcNode(y.radiusX, y.radiusY, y.rotation, y.largeArc, y.sweep, points[0], points[1])
            } else if ((y is ArcNode)) {
                val points = floatArrayOf(y.x, y.y)
                matrix.mapPoints(points)
                return ArcNode(y.radiusX, y.radiusY, y.rotation, y.largeArc, y.sweep, points[0], points[1])
            } else {
                throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Builds the node part way between y and end at fraction f, interpolating each coordinate
         * with AppHelper.interpolateValue. Both nodes must be of the same kind, or
         * UnsupportedOperationException is thrown, so two paths can be morphed only when their
         * node lists line up kind by kind. f is passed through as given and is not clamped here.
         */
        @JvmStatic
        fun O(
            y: PathElement,
            end: PathElement,
            f: Float
        ): PathElement {
            if ((y is CloseNode && end is CloseNode)) {
                // Close nodes have nothing to interpolate, so the shared instance is returned.
                return CloseNode.instance
            } else if ((y is RelativeMoveNode && end is RelativeMoveNode)) {
                return RelativeMoveNode(
                    AppHelper.interpolateValue(y.x, end.x, f),
                    AppHelper.interpolateValue(y.y, end.y, f)
                )
            } else if ((y is MoveNode && end is MoveNode)) {
                return MoveNode(
                    AppHelper.interpolateValue(y.x, end.x, f),
                    AppHelper.interpolateValue(y.y, end.y, f)
                )
            } else if ((y is RelativeLineNode && end is RelativeLineNode)) {
                return RelativeLineNode(
                    AppHelper.interpolateValue(y.x, end.x, f),
                    AppHelper.interpolateValue(y.y, end.y, f)
                )
            } else if ((y is LineNode && end is LineNode)) {
                return LineNode(
                    AppHelper.interpolateValue(y.x, end.x, f),
                    AppHelper.interpolateValue(y.y, end.y, f)
                )
            } else if ((y is RelativeHorizontalNode && end is RelativeHorizontalNode)) {
                return RelativeHorizontalNode(AppHelper.interpolateValue(y.x, end.x, f))
            } else if ((y is HorizontalNode && end is HorizontalNode)) {
                return HorizontalNode(AppHelper.interpolateValue(y.x, end.x, f))
            } else if ((y is RelativeVerticalNode && end is RelativeVerticalNode)) {
                return RelativeVerticalNode(AppHelper.interpolateValue(y.y, end.y, f))
            } else if ((y is VerticalNode && end is VerticalNode)) {
                return VerticalNode(AppHelper.interpolateValue(y.y, end.y, f))
            } else if ((y is RelativeCurveNode && end is RelativeCurveNode)) {
                return RelativeCurveNode(
                    AppHelper.interpolateValue(y.x1, end.x1, f),
                    AppHelper.interpolateValue(y.y1, end.y1, f),
                    AppHelper.interpolateValue(y.x2, end.x2, f),
                    AppHelper.interpolateValue(y.y2, end.y2, f),
                    AppHelper.interpolateValue(y.x3, end.x3, f),
                    AppHelper.interpolateValue(y.y3, end.y3, f)
                )
            } else if ((y is CurveNode && end is CurveNode)) {
                return CurveNode(
                    AppHelper.interpolateValue(y.x1, end.x1, f),
                    AppHelper.interpolateValue(y.y1, end.y1, f),
                    AppHelper.interpolateValue(y.x2, end.x2, f),
                    AppHelper.interpolateValue(y.y2, end.y2, f),
                    AppHelper.interpolateValue(y.x3, end.x3, f),
                    AppHelper.interpolateValue(y.y3, end.y3, f)
                )
            } else if ((y is RelativeReflectiveCurveNode && end is RelativeReflectiveCurveNode)) {
                return RelativeReflectiveCurveNode(
                    AppHelper.interpolateValue(y.x1, end.x1, f),
                    AppHelper.interpolateValue(y.y1, end.y1, f),
                    AppHelper.interpolateValue(y.x2, end.x2, f),
                    AppHelper.interpolateValue(y.y2, end.y2, f)
                )
            } else if ((y is ReflectiveCurveNode && end is ReflectiveCurveNode)) {
                return ReflectiveCurveNode(
                    AppHelper.interpolateValue(y.x1, end.x1, f),
                    AppHelper.interpolateValue(y.y1, end.y1, f),
                    AppHelper.interpolateValue(y.x2, end.x2, f),
                    AppHelper.interpolateValue(y.y2, end.y2, f)
                )
            } else if ((y is RelativeQuadNode && end is RelativeQuadNode)) {
                return RelativeQuadNode(
                    AppHelper.interpolateValue(y.x1, end.x1, f),
                    AppHelper.interpolateValue(y.y1, end.y1, f),
                    AppHelper.interpolateValue(y.x2, end.x2, f),
                    AppHelper.interpolateValue(y.y2, end.y2, f)
                )
            } else if ((y is QuadNode && end is QuadNode)) {
                return QuadNode(
                    AppHelper.interpolateValue(y.x1, end.x1, f),
                    AppHelper.interpolateValue(y.y1, end.y1, f),
                    AppHelper.interpolateValue(y.x2, end.x2, f),
                    AppHelper.interpolateValue(y.y2, end.y2, f)
                )
            } else if ((y is RelativeReflectiveQuadNode && end is RelativeReflectiveQuadNode)) {
                return RelativeReflectiveQuadNode(
                    AppHelper.interpolateValue(y.x, end.x, f),
                    AppHelper.interpolateValue(y.y, end.y, f)
                )
            } else if ((y is ReflectiveQuadNode && end is ReflectiveQuadNode)) {
                return ReflectiveQuadNode(
                    AppHelper.interpolateValue(y.x, end.x, f),
                    AppHelper.interpolateValue(y.y, end.y, f)
                )
            } else if ((y is RelativeArcNode && end is RelativeArcNode)) {
                // The large-arc and sweep flags are booleans and cannot be blended, so they switch
                // from y's values to end's at the halfway point. f = 0.49 keeps y's flags, and f =
                // 0.5 takes end's.
                val fraction = f.toDouble()
                return RelativeArcNode(
                    AppHelper.interpolateValue(y.radiusX, end.radiusX, f),
                    AppHelper.interpolateValue(y.radiusY, end.radiusY, f),
                    AppHelper.interpolateValue(y.rotation, end.rotation, f),
                    if ((fraction < 0.5)) y.largeArc else end.largeArc,
                    if ((fraction < 0.5)) y.sweep else end.sweep,
                    AppHelper.interpolateValue(y.x, end.x, f),
                    AppHelper.interpolateValue(y.y, end.y, f)
                )
            } else if ((y is ArcNode && end is ArcNode)) {
                val fraction = f.toDouble()
                return ArcNode(
                    AppHelper.interpolateValue(y.radiusX, end.radiusX, f),
                    AppHelper.interpolateValue(y.radiusY, end.radiusY, f),
                    AppHelper.interpolateValue(y.rotation, end.rotation, f),
                    if ((fraction < 0.5)) y.largeArc else end.largeArc,
                    if ((fraction < 0.5)) y.sweep else end.sweep,
                    AppHelper.interpolateValue(y.x, end.x, f),
                    AppHelper.interpolateValue(y.y, end.y, f)
                )
            } else {
                throw UnsupportedOperationException("pathNodeType is different between $y and $end")
            }
        }

        /**
         * Throws IllegalFieldValueException, naming a's field type, when i2 lies outside the
         * inclusive range i3..i4. Both bounds are valid values, so P(a, 12, 1, 12) passes and P(a,
         * 13, 1, 12) throws.
         */
        @JvmStatic
        fun P(a: TimeField, i2: Int, i3: Int, i4: Int) {
            if ((i2 < i3) || (i2 > i4)) {
                throw IllegalFieldValueException(a.fieldType(), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4))
            }
        }

        /**
         * Runs only when the flag read from zzbjr.zza is true. It acts only when the global
         * development-settings value is non-zero and DebugLogState is not yet enabled. In that
         * case it takes the future from d0_2(context).zzb() and hands it to zzcez.zza with a label
         * and zzcew.zzh. Every other combination returns without doing anything.
         */
        @JvmStatic
        fun Q(context: Context) {
            if (zzbjr.zza.zze() as Boolean) {
                // Reading the global setting can fail, so errors are logged and the method returns
                // without touching logging state. A setting that is not present reads as 0.
                val setting = try {
                    Settings.Global.getInt(
                        context.contentResolver,
                        "development_settings_enabled",
                        0
                    )
                } catch (e: Exception) {
                    AdLog.error("Fail to determine debug setting.", e)
                    return
                }
                if (setting != 0) {
                    // The enabled flag is read under DebugLogState.lock, so the check sees values
                    // written by other threads that hold the same lock.
                    val enabled = synchronized(DebugLogState.lock) {
                        DebugLogState.enabled
                    }
                    if (!enabled) {
                        val future = d0_2(context).zzb()
                        AdLog.info("Updating ad debug logging enablement.")
                        zzcez.zza(
                            future,
                            "AdDebugLogUpdater.updateEnablement",
                            zzcew.zzh
                        )
                        return
                    }
                }
            }
        }

        /**
         * Composes a hosted view for packageName inside modifier, following the group protocol:
         * open a group, work out which arguments changed, then build or skip the content, close
         * the group and register how to rerun it.
         */
        @JvmStatic
        fun a(packageName: String, modifier: ViewModifier, composer: GroupComposer, changed: Int) {
            composer.startGroup(257582358)
            // The bits under mask 0xe describe packageName: 4 means changed since the last
            // composition and 2 means unchanged. The caller's changed bits are ORed in. modifier
            // is not compared here, so its state comes only from changed.
            val dirty = (if (composer.changed(packageName)) 4 else 2) or changed
            // Content is skipped only when the masked bits equal 18, meaning both parameters are
            // reported unchanged and bit 0 does not force a run. Any change or a forced run
            // executes the block below.
            if (composer.shouldRun(dirty and 1, (dirty and 0x13) != 18)) {
                // Remembered slots are read in sequence, so the factory slot is read before the
                // update slot on every run. On first composition the factory slot holds
                // Slots.empty and is filled with ViewFactory(26), which is reused after that.
                var factory = composer.rememberedValue()
                val empty = Slots.empty
                if (factory === empty) {
                    factory = ViewFactory(26)
                    composer.updateRememberedValue(factory)
                }
                val viewFactory = factory as SingleArgCallback
                val packageChanged = (dirty and 0xe) == 4
                var update = composer.rememberedValue()
                // The update callback is rebuilt whenever packageName changed, so it captures the
                // current name. Otherwise the remembered instance is passed down again.
                if (packageChanged || update === empty) {
                    update = PackageViewUpdate(packageName, 13)
                    composer.updateRememberedValue(update)
                }
                androidx.compose.ui.viewinterop.c_2.b(viewFactory, modifier, update as SingleArgCallback, composer, 54, 0)
            } else {
                composer.skipToGroupEnd()
            }
            // endGroup returns a restart scope only when one exists. Storing PackageViewRestart
            // with the original changed value lets the group rerun with the same arguments.
            val scope = composer.endGroup()
            if (scope != null) {
                scope.block = PackageViewRestart(packageName, modifier, changed, 1)
            }
        }

        @JvmStatic
        fun b(item: String, modifier: ViewModifier, composer: GroupComposer, changed: Int) {
            composer.startGroup(2002786711)
            // Same shape as a, but modifier is also compared: 32 marks it changed and 16
            // unchanged. Those bits, under mask 0x70, are forwarded to the hosted-view call
            // together with 6.
            val dirty = (if (composer.changed(item)) 4 else 2) or changed or (if (composer.changed(modifier)) 32 else 16)
            if (composer.shouldRun(dirty and 1, (dirty and 0x13) != 18)) {
                var factory = composer.rememberedValue()
                val empty = Slots.empty
                if (factory === empty) {
                    factory = ViewFactory(27)
                    composer.updateRememberedValue(factory)
                }
                val viewFactory = factory as SingleArgCallback
                val itemChanged = (dirty and 0xe) == 4
                var update = composer.rememberedValue()
                if (itemChanged || update === empty) {
                    update = PackageViewUpdate(item, 14)
                    composer.updateRememberedValue(update)
                }
                androidx.compose.ui.viewinterop.c_2.b(
                    viewFactory,
                    modifier,
                    update as SingleArgCallback,
                    composer,
                    (dirty and 0x70) or 6,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endGroup()
            if (scope != null) {
                scope.block = PackageViewRestart(item, modifier, changed, 2)
            }
        }

        /**
         * Wraps one hint in a single-element set; t reads the hints back as an array.
         */
        @JvmStatic
        fun c(s: String): AutofillContentType {
            return AutofillContentType(SetHelpers.singleSetOf(s))
        }

        /**
         * Unit density and font scale, in the same (density, fontScale) order that q uses when it
         * builds DensityValues.
         */
        @JvmStatic
        fun d(): DensityValues {
            return DensityValues(1.0f, 1.0f)
        }

        @JvmStatic
        fun e(encoder: kotlinx.serialization.json.internal.e_2) {
            if ((encoder as? kotlinx.serialization.json.internal.e_2) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + encoder::class
                )
            }
        }

        /**
         * Returns the decoder itself when it is a JsonFormatDecoder. Any other decoder throws
         * IllegalStateException naming its runtime class, so the calling serializer fails
         * immediately outside JSON.
         */
        @JvmStatic
        fun f(decoder: ValueDecoder): JsonFormatDecoder {
            val jsonDecoder = decoder as? JsonFormatDecoder
            if (jsonDecoder == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + decoder::class
                )
            }
            return jsonDecoder
        }

        /** Notifies the pooling listeners of [view] and all of its descendants, last registered first. */
        @JvmStatic
        fun g(view: View) {
            // x is called on every visited view and attaches an empty holder to any view that had
            // none, so this walk also tags those views.
            val iterator = SequenceSupport.iteratorOf(androidx.core.view.a_2.a(view).b as TwoArgCallback)
            while (iterator.hasNext()) {
                val listeners = x(iterator.next() as View).listeners
                // Walking from the last index down to 0 releases the most recently added listener
                // first. A listener that removes itself during release does not shift the entries
                // still to be visited.
                for (index in ListHelpers.lastIndex(listeners) downTo 0) {
                    (listeners[index] as PoolingReleaseListener).target.release()
                }
            }
        }

        /** Catmull-Rom spline through [p0]..[p3] evaluated at [t]. */
        @JvmStatic
        fun k(p0: Float, p1: Float, p2: Float, p3: Float, t: Float): Float {
            // At t = 0 the polynomial returns p1, and at t = 1 it returns p2, so the curve passes
            // through the middle two points while p0 and p3 only shape its tangents. Example:
            // p0..p3 = 0, 0, 1, 1 at t = 0.5 gives (-0.25 + 0.75 + 0.5) × 0.5 = 0.5.
            val t2 = t * t
            val negP0 = -p0
            return ((p1 * 3.0f + negP0 - p2 * 3.0f + p3) * (t2 * t) +
                    ((4.0f * p2 + (p0 * 2.0f - 5.0f * p1) - p3) * t2 + ((negP0 + p2) * t + p1 * 2.0f))) * 0.5f
        }

        /**
         * Clamps f to the range 0..1. A NaN input fails both comparisons and is returned as NaN.
         */
        @JvmStatic
        fun l(f: Float): Float {
            if (f < 0.0f) {
                return 0.0f
            }
            if (f > 1.0f) {
                return 1.0f
            }
            return f
        }

        /** Converts an RGB colour int to hue, saturation and value in [hsv]. */
        @JvmStatic
        fun m(color: Int, hsv: FloatArray) {
            // Only the low 24 bits are read, so alpha is ignored. shr is arithmetic, but each
            // channel is masked to 0..255.
            val red = color shr 16 and 0xFF
            val green = color shr 8 and 0xFF
            val blue = color and 0xFF

            val min = Math.min(Math.min(red, green), blue).toFloat()
            val max = Math.max(Math.max(red, green), blue).toFloat()
            val delta = max - min

            var hue = 0.0f
            val saturation: Float
            val value: Float

            if (max != 0.0f) {
                // Greys have no chroma, so hue stays 0 and saturation is 0 while value still
                // reflects brightness. Pure black takes the else branch, with all three components
                // set to 0.
                if (delta == 0.0f) {
                    saturation = 0.0f
                } else {
                    saturation = delta / max
                    // The sector depends on which channel is the maximum, giving a position in
                    // -1..1, 1..3 or 3..5 before it is scaled by 60 degrees. Example: 0xFF8000 has
                    // red 255 as the maximum and delta 255, so (128 - 0) / 255 ≈ 0.502, giving
                    // about 30.1 degrees, saturation 1 and value 1.
                    val sector = if (red.toFloat() == max) {
                        (green - blue) / delta
                    } else if (green.toFloat() == max) {
                        (blue - red) / delta + 2.0f
                    } else {
                        (red - green) / delta + 4.0f
                    }
                    val degrees = sector * 60.0f
                    // Colours with red as the maximum and blue above green give negative degrees,
                    // which are wrapped into 0..360.
                    hue = if (degrees < 0.0f) degrees + 360.0f else degrees
                }
                value = max / 255.0f
            } else {
                value = 0.0f
                saturation = 0.0f
            }

            hsv[0] = hue
            hsv[1] = saturation
            hsv[2] = value
        }

        /**
         * Builds a controller for the given type. Ordinal 0 yields b0_2(host, config). Ordinal 1
         * yields e0_2(host, config) with u set to false and c set to host. Any other type is
         * logged and returns null.
         */
        @JvmStatic
        fun n(type: ControllerType, config: y_2?, host: a0_2?, tag: String?): b0_2? {
            // The host and config checks throw inside this try, so a missing host or config is
            // logged and returned as null rather than reaching the caller. host is checked first,
            // so when both are missing only the host message is logged.
            try {
                val ordinal = type.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        Log.e(tag, "Unknown controller type: $type")
                        return null
                    }
                    if (host == null) {
                        throw IllegalStateException("host required")
                    }
                    if (config == null) {
                        throw IllegalStateException("config required")
                    }
                    val controller = e0_2(host, config)
                    controller.u = false
                    controller.c = host
                    return controller
                }
                if (host == null) {
                    throw IllegalStateException("host required")
                }
                if (config == null) {
                    throw IllegalStateException("config required")
                }
                return b0_2(host, config)
            } catch (e: Throwable) {
                Log.e(tag, "Failed to initialize GoToTopController", e)
                return null
            }
        }

        @JvmStatic
        fun o(db: androidx.room.r_2, tables: Array<String>, callback: SingleArgCallback): QueryFlow {
            // Table names are spread into db.j().a as separate arguments. The resulting flow, the
            // database and the callback all go into the QueryFlow.
            val flow = kotlinx.coroutines.flow.d_2.b(db.j().a(*tables), -1)
            return QueryFlow(flow, db, callback, 1)
        }

        /** Looks up [id] in the direct children of [view], in child order. */
        @JvmStatic
        fun p(view: View, id: Int): View? {
            // A plain View has no children to search, so null is returned. The view itself is
            // never matched, even when its own id equals id.
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (index in 0 until childCount) {
                // findViewById searches each child together with that child's whole subtree, so
                // the first hit in child order wins, including matches nested deep inside an
                // earlier child.
                val found = view.getChildAt(index).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        @JvmStatic
        fun q(
            cache: LayoutCache?,
            direction: LayoutDirection,
            style: TextAttributes,
            density: DensityProvider,
            fontResolver: FontResolver
        ): LayoutCache {
            // A cache is reused only when the direction is equal, the style resolved for that
            // direction equals the cached style, the density is equal, and fontResolver is the
            // very same instance. The cache passed in is tried first, then the shared
            // LayoutCache.last.
            if (cache != null && direction == cache.direction &&
                TextAttributesResolver.resolveForDirection(style, direction) == cache.style &&
                density.density() == cache.densityValues.density && fontResolver === cache.fontResolver
            ) {
                return cache
            }
            val last = LayoutCache.last
            if (last != null && direction == last.direction &&
                TextAttributesResolver.resolveForDirection(style, direction) == last.style &&
                density.density() == last.densityValues.density && fontResolver === last.fontResolver
            ) {
                return last
            }
            val resolvedStyle = TextAttributesResolver.resolveForDirection(style, direction)
            val densityValue = density.density()
            val fontScale = density.fontScale()
            val densityValues = DensityValues(densityValue, fontScale)
            val created = LayoutCache(direction, resolvedStyle, densityValues, fontResolver)
            // The new entry replaces LayoutCache.last, so a later call with the same inputs reuses
            // it even when its cache argument is different or null. Only one shared entry is kept.
            LayoutCache.last = created
            return created
        }

        /**
         * Reads the hints back as a String array. Anything other than an AutofillContentType,
         * including null, fails the cast with an exception.
         */
        @JvmStatic
        fun t(contentType: ContentTypeSpec?): Array<String> {
            @Suppress("UNCHECKED_CAST")
            return ((contentType as AutofillContentType).hints as Collection<String>).toTypedArray()
        }

        /**
         * Returns the version code of a fixed external package. If that package is not installed,
         * it logs and returns 0, so 0 also means absent.
         */
        @JvmStatic
        fun u(context: Context): Int {
            try {
                return context.packageManager.getPackageInfo("com.sec.android.diagmonagent", 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                DiagLog.log("DMA Client is not exist")
                return 0
            }
        }

        @JvmStatic
        fun v(context: Context, resId: Int): Drawable? {
            return DrawableManager.instance().getDrawable(context, resId)
        }

        @JvmStatic
        fun w(context: Context): String? {
            // The result is cached in a. When package info is missing, an empty string is stored
            // so the lookup is not repeated. A null versionName leaves a null, and the next call
            // tries again.
            if (a == null) {
                val info = z(context)
                a = if (info != null) info.versionName else ""
            }
            return a
        }

        /**
         * Returns the PoolingListenerHolder stored as a view tag, creating and attaching one on
         * first access, so later calls on the same view return the same holder.
         */
        @JvmStatic
        fun x(view: View): PoolingListenerHolder {
            var tag = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
            if (tag == null) {
                tag = PoolingListenerHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, tag)
            }
            return tag
        }

        @JvmStatic
        fun z(context: Context): PackageInfo? {
            // The first successful lookup is cached in b and returned afterwards, whatever context
            // is passed. A missing package manager or a NameNotFoundException leaves b null, so
            // later calls retry.
            if (b == null) {
                val packageName = context.packageName
                val packageManager = context.packageManager
                if (packageManager != null) {
                    try {
                        b = packageManager.getPackageInfo(packageName, 4096)
                    } catch (_: PackageManager.NameNotFoundException) {
                        DiagLog.log("$packageName is not found")
                    }
                }
            }
            return b
        }
    }

    abstract fun C(clazz: Class<*>?): Boolean

    abstract fun E(node: WaiterNode?, next: WaiterNode?)

    abstract fun F(node: WaiterNode?, thread: Thread?)

    /**
     * h, i and j share one shape: a future, an expected value and a new value, returning a
     * Boolean. They work on listener nodes, any value and waiter nodes respectively, and their
     * behaviour is left to subclasses.
     */
    abstract fun h(future: FutureState?, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun i(future: FutureState?, expect: Any?, update: Any?): Boolean

    abstract fun j(future: FutureState?, expect: WaiterNode?, update: WaiterNode?): Boolean

    abstract fun r(clazz: Class<*>?, field: Field?): Method?

    abstract fun s(clazz: Class<*>?): Constructor<*>?

    abstract fun y(clazz: Class<*>?): Array<String>?
}
