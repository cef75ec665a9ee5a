/*
 * Gathers static helpers beside a set of abstract geometry hooks for a view placed in a
 * CoordinatorLayout. One chain finds launchable packages that are not preloaded:
 * getPreloadedPackageNames merges a removable-preload list with package names read from APKs that
 * getInstance and collectFiles find in the preload folders. getPackagesExcludingPreloaded then
 * subtracts that set, and a fixed partner list, from the launcher activities. toRequestHeaders
 * trims and validates name/value pairs through checkHeaderName and checkHeaderValue before
 * building OkHttp Headers. blendColors converts channels through srgbToLinear and back through
 * linearToSrgb. writeNullableParcelable and readNullableParcelable must be used as a pair, because
 * both rely on a leading presence flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util8

import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlin.comparisons.compareValues
import androidx.compose.ui.geometry.Rect
import okhttp3.Headers
import kotlin.collections.builders.ListBuilder
import evvevex.lib.recyclerview.ItemViewBinder2
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import app.logging.Forest
import app.link.AppLink
import android.os.SemSystemProperties
import app.store.PackageLists
import java.io.Closeable
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

/**
 * The abstract members are left to subclasses; the companion helpers are static and use none of
 * them.
 */
abstract class Utils {

  abstract fun getMinPosition(): Int

  abstract fun getMaxPosition(): Int

  abstract fun getEdge(): Int

  abstract fun getViewEdge(view: View): Int

  abstract fun getParentSize(parent: CoordinatorLayout): Int

  abstract fun getHiddenPosition(): Int

  abstract fun exceedsThreshold(value: Float): Boolean

  abstract fun isAtEdge(view: View): Boolean

  abstract fun isSwipe(dx: Float, dy: Float): Boolean

  abstract fun shouldHide(view: View, velocity: Float): Boolean

  abstract fun setMargin(params: ViewGroup.MarginLayoutParams, margin: Int)

  abstract fun setMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

  abstract fun getMargin(params: ViewGroup.MarginLayoutParams): Int

  abstract fun getFraction(position: Int): Float

  abstract fun getOuterMargin(params: ViewGroup.MarginLayoutParams): Int

  abstract fun getOffset(): Int

  companion object {

    const val MODE_DEFAULT = 0
    const val TYPE_DEFAULT = 0
    const val STATE_DEFAULT = 0
    const val INDEX_DEFAULT = 0
    const val OFFSET_DEFAULT = 0
    const val FLAGS_DEFAULT = 0

    /**
     * Volatile, so a write from one thread is seen by reads on other threads; nothing in this file
     * assigns it.
     */
    @JvmField
    @Volatile
    var instance: AppLink? = null

    @JvmStatic
    fun indices(collection: Collection<*>): IntProgression {
      // An empty collection yields fromClosedRange(0, -1, 1), which is an empty progression, so
      // loops over it do not run.
      return IntProgression.fromClosedRange(0, collection.size - 1, 1)
    }

    @JvmStatic
    fun lastIndex(list: List<*>): Int {
      // Returns -1 for an empty list.
      return list.size - 1
    }

    @JvmStatic
    fun getPermissionGroupLabelRes(context: Context, name: String): Int {
      // A missing group is logged and falls through, as does a null info; both cases return -1.
      try {
        val pgi = context.packageManager.getPermissionGroupInfo(name, 0)
        if (pgi != null) return pgi.labelRes
      } catch (e: PackageManager.NameNotFoundException) {
        Forest.error(e)
      }

      return -1
    }

    /**
     * Returns an app-scoped name for a setting or identifier. This appends the process
     * name suffix of the caller to the provided name.
     *
     * @param name the setting name we want to scope
     * @return the scoped setting name if in a child process, otherwise the provided name.
     */
    @JvmStatic
    fun getProcessScopedName(name: String): String {
      // With limit 2 only the first colon splits: "app:remote" gives the suffix "remote", and
      // "app:a:b" gives "a:b". For example, "prefs" becomes "prefs_remote".
      val parts: List<String?> = Application.getProcessName().split(":".toRegex(), limit = 2)
      if (parts.size == 2) {
        return StringBuilder(name).append("_").append(parts[1]).toString()
      } else {
        // fall-thru; we're in the default process for the app
        return name
      }
    }

    @JvmStatic
    fun getAnalyticsPrefs(ctx: Context): SharedPreferences {
      // Each process suffix gets its own private preferences file, so child processes do not share
      // this file with the main process.
      return ctx.getSharedPreferences(getProcessScopedName("SamsungAnalyticsPrefs"), Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getPreloadedPackageNames(pm: PackageManager): HashSet<String> {
      val packageNames = HashSet<String>()
      try {
        val names = HashSet<String>()
        // Each line of the list file is taken as one package name as it stands.
        if (File("/system/etc/removable_preload.txt").exists()) {
          try {
            // A read failure is logged and the APK scan below still runs with whatever names were
            // read.
            File("/system/etc/removable_preload.txt").forEachLine { line: String -> names.add(line) }
          } catch (e: IOException) {
            Forest.error(e)
          }
        }

        packageNames.addAll(names)
        val apkFiles: ArrayList<File> = getInstance()
        for (apkFile in apkFiles) {
          // Archives that cannot be parsed return null and are skipped.
          val info = pm.getPackageArchiveInfo(apkFile.absolutePath, 0)
          if (info != null) packageNames.add(info.packageName)
        }
      } catch (e: Exception) {
        Forest.error(e.stackTrace.contentToString())
      }

      return packageNames
    }

    @JvmStatic
    fun getStoragePermissionIcon(context: Context): Drawable? {
      try {
        val pgi = context.packageManager.getPermissionGroupInfo(
          "android.permission-group.STORAGE",
          0
        )

        if (pgi != null) {
          // Loads the group's icon resource; a missing group is logged and null is returned.
          return context.getDrawable(pgi.icon)
        }
      } catch (e: PackageManager.NameNotFoundException) {
        Forest.error(e)
      }

      return null
    }

    @JvmStatic
    fun getPackagesExcludingPreloaded(pm: PackageManager): LinkedHashSet<String> {
      val preloadedPackages: HashSet<String> = getPreloadedPackageNames(pm)
      // Set subtraction keeps the iteration order of the launcher set, and LinkedHashSet carries
      // that order to the caller.
      return LinkedHashSet(getLauncherPackageNames(pm) - preloadedPackages - PackageLists.partnerGames)
    }

    @JvmStatic
    fun isUsageStatsAllowed(appOps: AppOpsManager?, uid: Int): Boolean {
      // A result of 0 is MODE_ALLOWED; a null manager counts as not allowed.
      return appOps != null && appOps.unsafeCheckOpNoThrow(
        "android:get_usage_stats",
        uid,
        "com.samsung.android.game.gamehome"
      ) == 0
    }

    @JvmStatic
    fun isFromSource(event: MotionEvent, source: Int): Boolean {
      // Every bit of source must be present. Event source 0x5002 with source 0x1002 gives true,
      // while 0x0002 with 0x1002 gives false.
      return (event.source and source) == source
    }

    @JvmStatic
    fun <T> listOfSingle(element: T): List<T> {
      return Collections.singletonList(element)
    }

    @JvmStatic
    fun <T> listOfElements(vararg elements: T): List<T> {
      // asList wraps the vararg array itself, so the returned list is fixed-size.
      if (elements.size > 0) {
        return elements.asList()
      }
      return emptyList()
    }

    // Collects the preloaded APK files from the known preload folders.
    @JvmStatic
    fun getInstance(): ArrayList<File> {
      val list = ArrayList<File>()
      // The sales code is spliced into two folder paths, and the folder order below sets the order
      // of the returned files.
      val salesCode = SemSystemProperties.getSalesCode()
      collectFiles(list, "/preload/Common_app")
      collectFiles(list, "/preload/" + salesCode + "/hidden_app")
      collectFiles(list, "/system/preload")
      collectFiles(list, "/system/hidden/Common_app/")
      collectFiles(list, "/system/etc/vpl")
      collectFiles(list, "/system/hidden/" + salesCode + "/hidden_app")
      collectFiles(list, "/system/preloadFactoryResetOnly")
      return list
    }

    @JvmStatic
    fun <T> newArrayList(vararg elements: T): ArrayList<T> {
      if (elements.size == 0) {
        return ArrayList()
      }
      return ArrayList(elements.asList())
    }

    @JvmStatic
    fun isUsageStatsDenied(appOps: AppOpsManager?, uid: Int): Boolean {
      // True when the manager is null or the op reports the platform MODE_DEFAULT; any other mode,
      // including allowed, gives false.
      return appOps == null || appOps.unsafeCheckOpNoThrow(
        "android:get_usage_stats",
        uid,
        "com.samsung.android.game.gamehome"
      ) == AppOpsManager.MODE_DEFAULT
    }

    @JvmStatic
    fun toRequestHeaders(vararg headers: String?): Headers {
      // An odd count is rejected before any null check.
      if (headers.size % 2 != 0) {
        throw IllegalArgumentException("Expected alternating header names and values")
      }
      // The spread creates a new array, so trimming does not touch the caller's vararg array.
      val namesAndValues: Array<String?> = arrayOf(*headers)
      for (i in namesAndValues.indices) {
        val header = namesAndValues[i] ?: throw IllegalArgumentException("Headers cannot be null")
        namesAndValues[i] = header.trim()
      }
      // This is the index of the last name. For 4 entries the range 0..3 step 2 ends at 2; for 0
      // entries it ends at -1, so the loop is skipped.
      val last = IntProgression.fromClosedRange(0, namesAndValues.size - 1, 2).last
      var i = 0
      if (last >= 0) {
        while (true) {
          val name = namesAndValues[i]!!
          val value = namesAndValues[i + 1]!!
          checkHeaderName(name)
          checkHeaderValue(value, name)
          if (i == last) {
            break
          }
          i += 2
        }
      }
      // The cast holds because every element was checked non-null and replaced by its trimmed form
      // above.
      @Suppress("UNCHECKED_CAST")
      return Headers.headersOf(*(namesAndValues as Array<String>))
    }

    @JvmStatic
    fun <T> compactList(list: List<T>): List<T> {
      // Returns emptyList for size 0 and a singleton copy for size 1; any larger list is returned
      // as the same instance.
      val size = list.size
      if (size != 0) {
        if (size != 1) {
          return list
        }
        return listOfSingle(list[0])
      }
      return emptyList()
    }

    @JvmStatic
    fun srgbToLinear(value: Float): Float {
      // Uses a linear segment up to the threshold and a power curve above it. For example, 0.5
      // gives (0.555/1.055)^2.4, about 0.214.
      if (value <= 0.04045f) {
        return value / 12.92f
      }
      return Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
    }

    // Always ends in an exception: no module type is accepted here.
    @JvmStatic
    fun parseModule(className: String) {
      val moduleClass: Class<*>
      try {
        moduleClass = Class.forName(className)
      } catch (e: ClassNotFoundException) {
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
      }
      val module: Any = try {
        moduleClass.getDeclaredConstructor().newInstance()
      } catch (e: InstantiationException) {
        throwInstantiationError(moduleClass, e)
      } catch (e: IllegalAccessException) {
        throwInstantiationError(moduleClass, e)
      } catch (e: NoSuchMethodException) {
        throwInstantiationError(moduleClass, e)
      } catch (e: InvocationTargetException) {
        throwInstantiationError(moduleClass, e)
      }
      throw RuntimeException("Expected instanceof GlideModule, but found: " + module)
    }

    @JvmStatic
    fun linearToSrgb(value: Float): Float {
      // Inverts srgbToLinear: 0.214 gives 0.214^(1/2.4)*1.055-0.055, about 0.5.
      if (value <= 0.0031308f) {
        return value * 12.92f
      }
      return (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
    }

    // Both arguments pack two floats: x in the high 32 bits, y in the low 32 bits.
    @JvmStatic
    fun rectFromOffsetAndSize(offset: Long, size: Long): Rect {
      val xBits = (offset shr 32).toInt()
      val left = Float.fromBits(xBits)
      val yBits = (offset and 0xffffffffL).toInt()
      val top = Float.fromBits(yBits)
      // Right and bottom are the packed width and height added to left and top. Offset (10, 20)
      // with size (5, 8) gives Rect(10, 20, 15, 28).
      val right = Float.fromBits((size shr 32).toInt()) + Float.fromBits(xBits)
      val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + Float.fromBits(yBits)
      return Rect(left, top, right, bottom)
    }

    @JvmStatic
    fun startWebBrowserActivity(context: Context, title: CharSequence, link: Uri) {
      // The target class is named explicitly in the caller's package, and the link travels as a
      // string under k.link.
      val intent = Intent().setClassName(context, "com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity")
      intent.putExtra("k.link", link.toString())
      intent.putExtra("k.title", title)
      context.startActivity(intent)
    }

    @JvmStatic
    fun getDimensionPixelSize(context: Context, resId: Int): Int {
      return context.resources.getDimensionPixelSize(resId)
    }

    @JvmStatic
    fun swapRange(start: Int, bytes: ByteArray, end: Int) {
      val length = bytes.size
      // Out-of-range or empty spans do nothing. For [1,2,3,4,5] with start 1 and end 3, one swap
      // gives [1,4,3,2,5].
      if (start >= 0 && end < length && end > start) {
        for (i in 0 until (end - start + 1) / 2) {
          val index = i + start
          val saved = bytes[index]
          val mirror = end - i
          bytes[index] = bytes[mirror]
          bytes[mirror] = saved
        }
      }
    }

    @JvmStatic
    fun <T> readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<T>): T? {
      // Reads the presence flag that writeNullableParcelable writes, so both must run at the same
      // point in the parcel order.
      if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel)
      }
      return null
    }

    @JvmStatic
    fun throwCountOverflow(): Nothing {
      throw ArithmeticException("Count overflow has happened.")
    }

    @JvmStatic
    fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
      // Writes 1 then the body, or a lone 0 for null, so readNullableParcelable can tell the two
      // apart.
      if (parcelable != null) {
        parcel.writeInt(1)
        parcelable.writeToParcel(parcel, flags)
        return
      }
      parcel.writeInt(0)
    }

    @JvmStatic
    fun throwIndexOverflow(): Nothing {
      throw ArithmeticException("Index overflow has happened.")
    }

    @JvmStatic
    @Throws(IOException::class)
    fun appendElement(builder: StringBuilder, element: Any?, transform: Function1<Any?, Any?>?) {
      // The transform's result is cast, so a value that is neither a CharSequence nor null throws
      // ClassCastException.
      if (transform != null) {
        builder.append(transform.invoke(element) as CharSequence?)
        return
      }
      if (element == null || element is CharSequence) {
        // A null element is appended as the text "null".
        builder.append(element as CharSequence?)
        return
      }
      if (element is Char) {
        builder.append(element)
        return
      }
      builder.append(element.toString())
    }

    @JvmStatic
    fun throwInstantiationError(moduleClass: Class<*>, e: ReflectiveOperationException): Nothing {
      throw RuntimeException("Unable to instantiate GlideModule implementation for " + moduleClass, e)
    }

    @JvmStatic
    fun <T> arrayListOfElements(vararg elements: T): ArrayList<T> {
      if (elements.size == 0) {
        return ArrayList()
      }
      return ArrayList(elements.asList())
    }

    @JvmStatic
    fun binarySearchIn(list: ArrayList<*>, key: Comparable<*>?): Int {
      val toIndex = list.size
      val listSize = list.size
      var low = 0
      if (toIndex < 0) {
        throw IllegalArgumentException(
          "fromIndex (0) is greater than toIndex ($toIndex)."
        )
      }
      if (toIndex > listSize) {
        throw IndexOutOfBoundsException(
          "toIndex ($toIndex) is greater than size ($listSize)."
        )
      }
      // Returns the index of a match, otherwise -(insertion point + 1). For [1,3,5] and key 4, low
      // ends at 2, so the result is -3.
      var high = toIndex - 1
      while (low <= high) {
        // The unsigned shift halves the sum without turning it negative when low + high overflows
        // Int.
        val mid = (low + high) ushr 1
        // compareValues orders null before any non-null value.
        val comparison = compareValues(list[mid] as Comparable<*>?, key)
        if (comparison < 0) {
          low = mid + 1
          continue
        }
        if (comparison <= 0) {
          return mid
        }
        high = mid - 1
      }
      return -(low + 1)
    }

    @JvmStatic
    fun finishList(builder: List<*>): List<*> {
      // Only a list made by newListBuilder passes this cast; build makes it read-only.
      return (builder as ListBuilder<*>).build()
    }

    @JvmStatic
    fun averageItemSize(info: LazyListLayoutInfo): Int {
      val items = info.visibleItemsInfo
      if (items.isEmpty()) {
        return 0
      }
      val size = items.size
      var total = 0
      for (i in 0 until size) {
        total += items[i].size
      }
      // Integer division truncates. Sizes 100 and 101 with spacing 8 give 201/2 = 100, plus 8,
      // which is 108.
      return total / items.size + info.mainAxisItemSpacing
    }

    @JvmStatic
    fun checkHeaderName(name: String) {
      if (name.length <= 0) {
        throw IllegalArgumentException("name is empty")
      }
      val length = name.length
      for (i in 0 until length) {
        val c = name[i]
        // Only '!' through '~' are accepted, so spaces and control characters in a name are
        // rejected.
        if ('!' > c || c >= '\u007f') {
          val message = String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", c.code, i, name)
          throw IllegalArgumentException(message.toString())
        }
      }
    }

    @JvmStatic
    fun checkHeaderValue(value: String, name: String) {
      val length = value.length
      for (i in 0 until length) {
        val c = value[i]
        // Values also allow tab and plain space, but no other control characters.
        if (c != '\t' && (' ' > c || c >= '\u007f')) {
          val message = StringBuilder()
            .append(String.format(Locale.US, "Unexpected char %#04x at %d in %s value", c.code, i, name))
            .append(if (okhttp3.internal.isSensitiveHeader(name)) "" else ": " + value).toString()
          throw IllegalArgumentException(message.toString())
        }
      }
    }

    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
      if (closeable != null) {
        // Without a cause, a close failure propagates; with one, it is attached to the cause as
        // suppressed so the original error stays primary.
        if (cause == null) {
          closeable.close()
          return
        }
        try {
          closeable.close()
        } catch (e: Throwable) {
          cause.addSuppressed(e)
        }
      }
    }

    @JvmStatic
    fun newListBuilder(): MutableList<Any?> {
      // Starts with capacity 10; pass the result to finishList to get the read-only list.
      return ListBuilder(10)
    }

    @JvmStatic
    fun emptyItems(): List<Nothing> {
      return emptyList()
    }

    // Blends two ARGB colors, interpolating the color channels in linear space.
    @JvmStatic
    fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
      // Equal colors return at once, skipping the conversion and rounding steps.
      if (startColor == endColor) {
        return startColor
      }
      // Alpha is interpolated as it stands, and only the color channels go through linear space.
      val startAlpha = (startColor shr 24 and 0xff) / 255.0f
      val startRed = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
      val startGreen = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
      val startBlue = srgbToLinear((startColor and 0xff) / 255.0f)
      val endRed = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
      val endGreen = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
      val endBlue = srgbToLinear((endColor and 0xff) / 255.0f)
      val alpha = ((endColor shr 24 and 0xff) / 255.0f - startAlpha) * fraction + startAlpha
      val red = (endRed - startRed) * fraction + startRed
      val green = (endGreen - startGreen) * fraction + startGreen
      val blue = (endBlue - startBlue) * fraction + startBlue
      val redValue = linearToSrgb(red) * 255.0f
      val greenValue = linearToSrgb(green) * 255.0f
      val blueValue = linearToSrgb(blue) * 255.0f
      // For example, halfway between 0xFF000000 and 0xFFFFFFFF the linear value 0.5 maps to about
      // 0.735, and 0.735 × 255 rounds to 188, giving 0xFFBCBCBC.
      val alphaBits = Math.round(alpha * 255.0f) shl 24
      val argb = Math.round(redValue) shl 16 or alphaBits or (Math.round(greenValue) shl 8)
      return Math.round(blueValue) or argb
    }

    @JvmStatic
    fun collectFiles(list: ArrayList<File>, path: String) {
      val file = File(path)
      // Missing folders, and folders whose listing is null, add nothing.
      if (file.exists()) {
        val files = file.listFiles()
        if (files != null) {
          // Subfolders are walked before this folder's own APKs are added, so deeper files come
          // first in the list.
          for (child in files) {
            if (child.isDirectory) {
              val childPath = child.path
              collectFiles(list, childPath)
            }
          }
          val apkFiles = file.listFiles(FileFilter { it.name.endsWith(".apk") })
          if (apkFiles != null) {
            Collections.addAll(list, *apkFiles)
          }
        }
      }
    }

    @JvmStatic
    fun createActivityViewModelFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
      // A null delegate throws NullPointerException before the factory is built.
      return DefaultViewModelFactories.getActivityFactory(activity, Objects.requireNonNull(delegate))
    }

    @JvmStatic
    fun getLauncherPackageNames(pm: PackageManager): Set<String> {
      // Each resolved activity adds its package, and toSet collapses packages that have several
      // launcher activities.
      val list = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 129)
      val packageNames = ArrayList<String>(list.size)
      for (info in list) {
        packageNames.add(info.activityInfo.packageName)
      }
      return packageNames.toSet()
    }

    @JvmStatic
    fun createFragmentViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
      return DefaultViewModelFactories.getFragmentFactory(fragment, Objects.requireNonNull(delegate))
    }

    // Falls back to the grandparent's type arguments when the direct superclass is not parameterized.
    @JvmStatic
    fun getTypeArguments(binder: ItemViewBinder2<*, *>): Array<Type> {
      // If the grandparent is not parameterized either, the ClassCastException from the fallback
      // propagates.
      Objects.requireNonNull(binder, "object")
      val typeArguments: Array<Type> = try {
        (binder.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
      } catch (e: ClassCastException) {
        (binder.javaClass.superclass.genericSuperclass as ParameterizedType).actualTypeArguments
      }
      Objects.requireNonNull(typeArguments, "types")
      return typeArguments
    }
  }
}
