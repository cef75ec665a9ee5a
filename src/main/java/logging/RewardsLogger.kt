package logging

import android.util.Log
import com.samsung.android.sdk.rewardssdk.CustomLog

/** The rewards SDK's log lines, to logcat under the SDK's tags. */
class RewardsLogger : CustomLog {
    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }
}
