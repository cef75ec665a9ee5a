package promotion

import app.logging.Forest
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import java.util.Locale

object CacheTimestamps {

  @Synchronized
  fun stamp(list: List<NetworkCacheables>) {
    // One clock reading serves the whole list, so every entry in a batch carries the same
    // timestamp.
    val timeStamp = System.currentTimeMillis()
    val locale = Locale.getDefault().toString()
    list.forEach {
      it.timeStamp = timeStamp
      it.locale = locale
    }
  }

  /** True when the cached entry is older than [maxAge] or was stored under another locale. */
  @Synchronized
  fun isStale(target: NetworkCacheables, maxAge: Long): Boolean {
    val timeStamp = target.timeStamp
    val locale = target.locale
    val now = System.currentTimeMillis()
    Forest.debug("timeStamp : $timeStamp / locale : $locale, now = $now")
    val currentLocale = Locale.getDefault().toString()
    // Wall-clock stamps stay comparable across reboots; a stamp later than now means the clock
    // was set back, and such entries count as stale.
    return if (now < timeStamp) {
      true
    } else if (now - timeStamp > maxAge) {
      true
    } else if (currentLocale != locale) {
      true
    } else {
      false
    }
  }
}
