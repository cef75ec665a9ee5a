package com.samsung.android.stella.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.DeadObjectException
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import com.samsung.android.stella.sdk.StellaEventLoggerKt.VALIDATION_REASONS

import java.util.Collections

import org.json.JSONObject

// Best-effort client-side event logger. Events are rate-limited and queued in memory, then submitted in
// batches to the host through the bound [ServerLogConnection.Connection].
class StellaEventLogger(
    private val handler: Handler,
    private val connection: () -> ServerLogConnection.Connection?,
    private val appVersion: () -> Long,
    private val elapsedTime: () -> Long = SystemClock::elapsedRealtime,
    private val wallTime: () -> Long = System::currentTimeMillis,
) {

    // [connection] is sampled once per drain and the pinned handle is used for the whole drain; a rebind
    // mid-drain puts the unsent events back and re-flushes.

    // One queued event with its sequence number.
    private class Queued(val seq: Long, val event: LogEvent)
    // Guards all mutable state below.
    private val lock = Any()
    private val queue = ArrayDeque<Queued>()
    // Events already taken from the queue by a drain but not yet resolved by their submission outcome. They are
    // outside the queue-size trim (a drain takes at most one batch).
    private val inFlight = ArrayList<Queued>()
    private var lastSeq = 0L
    // A pending flush(callback). It completes with success once no event with a seq up to [upTo] is still queued
    // or in flight; the drop and stall paths complete it with a failure instead. The callback runs on the main
    // handler.
    private class FlushRequest(val upTo: Long, val callback: (Result<Unit>) -> Unit)
    private val flushRequests = ArrayList<FlushRequest>()
    private val callbackHandler = Handler(Looper.getMainLooper())
    // Cumulative dropped-event counts, keyed by reason.
    private val drops = LinkedHashMap<String, Long>()
    // The drain task is a fixed member, so repeated [scheduleLocked] calls remove and re-post the same Runnable.
    private val drainTask = Runnable { drain() }
    private var scheduled = false
    // Whether the pending drain is immediate: a pending immediate drain is never replaced by a delayed one.
    // Guarded by [lock].
    private var scheduledImmediately = false
    // Set under [lock] while a drain runs, so a drain posted behind it can't run a second concurrent submit.
    private var draining = false
    // Token bucket gating admission in [log].
    private var tokens = RATE_BURST.toDouble()
    /**
     * The bucket starts full at construction time, allowing a burst of 200 events right away.
     */
    private var lastRefill = elapsedTime.invoke()
    // Wall-clock millis of the last successful submission, or null until one completes.
    private var lastSubmission: Long? = null
    // The app's version code, resolved lazily by the first drain that needs it.
    private val hostVersion: Long by lazy { appVersion.invoke() }

    // Schedule an immediate drain. Never blocks the caller.
    fun flush() {
        synchronized(lock) { scheduleLocked(immediately = true) }
    }

    // Flush with completion: [callback] gets success once every event logged before this call is resolved
    // (submitted or dropped), or a failure if those events are dropped or the agent is unavailable.
    // A request with nothing pending resolves immediately.
    fun flush(callback: (Result<Unit>) -> Unit) {
        synchronized(lock) {
            // [lastSeq] at call time bounds the request to events already logged.
            flushRequests.add(FlushRequest(lastSeq, callback))
            scheduleLocked(immediately = true)
            // Settled right away so a request with nothing queued or in flight completes without
            // waiting for a drain.
            settleLocked()
        }
    }

    // Queue an event whose payload is built from [fields].
    @JvmOverloads
    fun logFields(type: String, fields: Map<String, Any?>, timestampMillis: Long = System.currentTimeMillis()) {
        val args = try {
            ServerLogPayload.toJson(fields)
        } catch (e: Exception) {
            // An invalid argument drops the event instead of throwing: a known validation reason is counted as
            // itself, anything else as the generic reason.
            recordDrop(e.message.takeIf { it in VALIDATION_REASONS } ?: "invalidPayload")
            // This event never got a seq, so the drop is counted but no flush request fails
            // because of it.
            return
        }
        log(type, args, timestampMillis)
    }

    // Queue one event with an empty payload.
    @JvmOverloads
    fun log(type: String, timestampMillis: Long = System.currentTimeMillis()) {
        log(type, JSONObject(), timestampMillis)
    }

    // Queue one event.
    @JvmOverloads
    fun log(type: String, args: JSONObject, timestampMillis: Long = System.currentTimeMillis()) {
        // Normalize before queueing: an invalid payload is rejected here, and the queued snapshot is detached
        // from the caller's object.
        val payload = try {
            ServerLogPayload.snapshot(type, args)
        } catch (e: Exception) {
            recordDrop(e.message.takeIf { it in VALIDATION_REASONS } ?: "invalidPayload")
            return
        }
        synchronized(lock) {
            // Rate gate: refill the bucket for elapsed monotonic time, then spend one token.
            val now = elapsedTime.invoke()
            // For example, 40 ms since the last refill adds 2 tokens, capped at 200. A clock step
            // backwards adds nothing instead of removing tokens.
            tokens = (tokens + (now - lastRefill).coerceAtLeast(0L) * RATE_REFILL_PER_MS)
                .coerceAtMost(RATE_BURST * 1.0)
            lastRefill = now
            if (tokens < 1.0) {
                // Rejected before a seq is assigned, so only the counter changes.
                dropLocked(REASON_RATE_LIMITED)
                return
            }
            tokens -= 1.0
            // Seqs start at 1, so a flush before any log has upTo 0 and settles at once. The host
            // version is a placeholder here and is set per event when a drain builds its batches.
            queue.addLast(Queued(++lastSeq, LogEvent(type = type, appVersionCode = 0L, createdAtMillis = timestampMillis, payloadJson = payload)))
            trimLocked()
            // A full batch is drained immediately; otherwise the delayed drain picks it up.
            scheduleLocked(immediately = queue.size >= MAX_PER_WRITE)
        }
    }

    // Arm the drain: an immediate request replaces a pending delayed one, while a delayed request never replaces
    // a pending drain. Nothing is armed for an empty queue. Caller holds [lock].
    private fun scheduleLocked(immediately: Boolean) {
        // Returns when the queue is empty, or when a drain is already armed and this request is
        // delayed or the armed one is immediate. Only a delayed drain is ever replaced.
        if (queue.isEmpty() || (scheduled && (!immediately || scheduledImmediately))) return
        handler.removeCallbacks(drainTask)
        scheduled = true
        scheduledImmediately = immediately
        handler.postDelayed(drainTask, if (immediately) 0L else FLUSH_INTERVAL_MS)
    }

    private fun drain() {
        synchronized(lock) {
            // Cleared before the draining check, so an event logged during this drain can arm
            // another one. A drain that returns early here relies on the running drain to re-arm
            // at its end.
            scheduled = false
            scheduledImmediately = false
            if (draining) return    // a drain is already running
            draining = true
        }
        try {
        // [draining] is released in the finally, also on an exceptional unwind.
        drainConnected()
        } finally {
            synchronized(lock) { draining = false }
        }
    }

    private fun drainConnected() {
        // Without a connection the events stay queued and pending flush requests fail. Nothing
        // re-arms until the next log, flush or connection change.
        val pinned = connection.invoke() ?: return stall()
        if (pinned.apiVersion == null) {
            // API version handshake, memoized on the connection handle.
            pinned.apiVersion = try {
                pinned.service.stellaApiVersion
            } catch (e: DeadObjectException) {
                return stall()    // dead binder: fail the pending flush requests
            } catch (e: RemoteException) {
                // A non-fatal failure memoizes version 0 on this handle, so this drain and later
                // ones on it take the unsupported-agent path and drop the queue.
                0
            } catch (e: RuntimeException) {
                0
            }
        }
        // The connection changed during the handshake: flush again against the new one.
        if (pinned !== connection.invoke()) {
            // Re-arms an immediate drain, which samples the new connection.
            flush()
            return
        }
        val version = checkNotNull(pinned.apiVersion)
        if (version < 1) {
            // The agent is too old: the whole queue is dropped.
            synchronized(lock) { dropEventsLocked(REASON_UNSUPPORTED_AGENT_VERSION, queue); queue.clear() }
            return
        }
        // Resolved outside the lock; if the version can't be resolved, the queue is dropped.
        val currentHostVersion = try {
            // If this throws, the lazy value is not stored, and a later drain tries the lookup
            // again.
            hostVersion
        } catch (e: Exception) {
            synchronized(lock) {
                dropEventsLocked(REASON_APP_VERSION_UNAVAILABLE, queue)
                queue.clear()
            }
            return
        }
        // Take up to one batch from the queue and mark it in flight.
        val pending = synchronized(lock) {
            // A drain takes at most 20 events; the remainder is re-armed at its end.
            val count = minOf(MAX_PER_WRITE, queue.size)
            ArrayList<Queued>(count)
                .also { repeat(count) { _ -> it.add(queue.removeFirst()) } }
                .also { inFlight.addAll(it) }
        }
        // Events too large for a parcel are reported by index and dropped.
        val oversized = ArrayList<Int>()
        val batches = ServerLogBatcher.split(pending.map { it.event.copy(appVersionCode = currentHostVersion) }) {
            oversized.add(it)
        }
        // Oversized events are resolved before any submit, so flush requests covering them fail
        // even if the rest succeed.
        synchronized(lock) { resolveLocked(oversized.map { pending[it] }, reason = REASON_PARCEL_TOO_LARGE) }
        val unparcelable = ArrayList<Queued>()
        // Holds the events not reported as oversized, in pending order. The batch sizes below
        // consume it from the front.
        for (i in pending.indices) if (i !in oversized) unparcelable.add(pending[i])
        // The remaining events in submission order, consumed batch by batch.
        val settlement = ArrayDeque(unparcelable)
        for (batch in batches) {
            val size = batch.events.size
            val slice = ArrayList<Queued>(size).also { repeat(size) { _ -> it.add(settlement.removeFirst()) } }
            // The connection changed: put the unsent events back and flush again.
            if (pinned !== connection.invoke()) return restore(slice + settlement)
            try {
                pinned.service.submitLogEvents(batch)
                synchronized(lock) {
                    // Updated after every successful batch, not once per drain.
                    lastSubmission = wallTime.invoke()
                    resolveLocked(slice)
                }
            } catch (e: RemoteException) {
                return restore(slice + settlement, reflush = false)    // binder failure: keep the events queued
            } catch (e: RuntimeException) {
                // Only this batch is dropped; the remaining batches are still submitted.
                synchronized(lock) { resolveLocked(slice, reason = REASON_SUBMISSION_FAILED) }
            }
        }
        // Drain whatever remains in the queue.
        synchronized(lock) { scheduleLocked(immediately = true) }
    }

    // Resolves [events] that left the in-flight set, counting them as dropped for a non-null [reason]. Caller holds [lock].
    private fun resolveLocked(events: List<Queued>, reason: String? = null) {
        inFlight.removeAll(events)
        if (reason != null) dropEventsLocked(reason, events)
        settleLocked()
    }

    // Completes with success every flush request whose events are all resolved: the boundary is the lowest seq
    // still in flight or queued.
    private fun settleLocked() {
        // Requests resolve by sequence number. For example, with seqs 5 to 24 in flight and 25 at
        // the queue head, requests with upTo up to 4 succeed. When nothing is pending the boundary
        // is Long.MAX_VALUE, so every request succeeds.
        val boundary = inFlight.minOfOrNull { it.seq } ?: queue.firstOrNull()?.seq ?: Long.MAX_VALUE
        completeLocked(Result.success(Unit)) { it.upTo < boundary }
    }

    private fun stall() {
        synchronized(lock) { stallLocked() }
    }

    // Settles what is resolved, then fails every remaining flush request.
    private fun stallLocked() {
        settleLocked()
        // The predicate matches everything, so every request still pending after settling fails.
        completeLocked(Result.failure(IllegalStateException(REASON_AGENT_UNAVAILABLE))) { true }
    }

    // Removes the flush requests matching [predicate] and posts their callbacks with [outcome] to the main
    // handler. Caller holds [lock].
    private fun completeLocked(outcome: Result<Unit>, predicate: (FlushRequest) -> Boolean) {
        val resolved = ArrayList<FlushRequest>()
        for (request in flushRequests) {
            if (predicate(request)) resolved.add(request)
        }
        // Matched requests are removed before their callbacks are posted, so each callback is
        // posted at most once.
        flushRequests.removeAll(resolved)
        // Callbacks are posted to the main handler, so they never run under [lock] or on the
        // worker thread.
        for (request in resolved) callbackHandler.post { request.callback.invoke(outcome) }
    }

    // Puts unsent events back at the head of the queue, keeping their order. Drop-oldest overflow still applies.
    private fun restore(remainder: List<Queued>, reflush: Boolean = true) {
        synchronized(lock) {
            inFlight.removeAll(remainder)
            // Adding in reverse at the head keeps the order. [a, b, c] is added as c, b, a and
            // ends up as a, b, c.
            for (event in remainder.asReversed()) queue.addFirst(event)
            trimLocked()
            // Flush again right away, or keep the events queued and fail the pending flush requests.
            if (reflush) scheduleLocked(immediately = true) else stallLocked()
        }
    }

    // Drop-oldest overflow: keep the newest events.
    private fun trimLocked() {
        while (queue.size > MAX_QUEUE) {
            // Each removal is the oldest event, and it fails any flush request covering its seq.
            dropEventsLocked(REASON_QUEUE_OVERFLOW, ArrayDeque<Queued>().apply { add(queue.removeFirst()) })
        }
    }

    // Count dropped events by reason. Caller holds [lock].
    private fun dropLocked(reason: String, count: Int = 1) {
        // A count of zero adds no entry, so droppedByReason never gets zero-valued keys from empty
        // drops.
        if (count > 0) drops[reason] = (drops[reason] ?: 0L) + count
    }

    // Counts [events] as dropped and fails every flush request that covers the oldest of them. Caller holds [lock].
    private fun dropEventsLocked(reason: String, events: Collection<Queued>) {
        dropLocked(reason, events.size)
        val baseline = events.minOfOrNull { it.seq } ?: return
        // A request fails once it covers the oldest dropped seq. Dropping seq 7 fails requests
        // with upTo 7 or more and leaves one with upTo 6 waiting.
        completeLocked(Result.failure(IllegalStateException(reason))) { it.upTo >= baseline }
    }

    // Counts a drop for paths with no queued events.
    private fun recordDrop(reason: String, count: Int = 1) {
        synchronized(lock) { dropLocked(reason, count) }
    }

    /**
     * The drop map is copied under [lock], so the returned Stats does not change with later drops.
     */
    fun stats(): Stats = synchronized(lock) {
        Stats(
            bufferedEvents = queue.size,
            droppedEvents = drops.values.sum(),
            droppedByReason = Collections.unmodifiableMap(HashMap(drops)),
            lastSubmissionAtMillis = lastSubmission,
        )
    }

    // Diagnostic snapshot of the logger: bufferedEvents is the current queue size, droppedEvents the cumulative
    // drops over all reasons, droppedByReason the cumulative drops per reason, and lastSubmissionAtMillis the
    // wall-clock millis of the last successful submission (null until one completes).
    data class Stats(
        val bufferedEvents: Int,
        val droppedEvents: Long,
        val droppedByReason: Map<String, Long>,
        val lastSubmissionAtMillis: Long?,
    )

    companion object {
        private const val MAX_QUEUE = 100
        private const val MAX_PER_WRITE = 20
        private const val FLUSH_INTERVAL_MS = 2_000L
        // Rate gate: refills 0.05 tokens per ms (50 events/s), with a burst of 200.
        private const val RATE_REFILL_PER_MS = 0.05
        private const val RATE_BURST = 200
        // Drop reasons; they double as the failure message of failed flush requests.
        private const val REASON_RATE_LIMITED = "rateLimited"
        private const val REASON_QUEUE_OVERFLOW = "queueOverflow"
        private const val REASON_UNSUPPORTED_AGENT_VERSION = "unsupportedAgentVersion"
        private const val REASON_APP_VERSION_UNAVAILABLE = "appVersionUnavailable"
        private const val REASON_PARCEL_TOO_LARGE = "parcelTooLarge"
        private const val REASON_SUBMISSION_FAILED = "submissionFailed"
        private const val REASON_AGENT_UNAVAILABLE = "agentUnavailable"

        // The entry of [items] at [index], for callbacks that pick one item of a list.
        fun itemAt(items: List<Any?>, index: Int): Any? = items[index]

        @Volatile
        private var INSTANCE: StellaEventLogger? = null

        // Lazy process-wide singleton bound to [ServerLogConnection]; every connection change triggers a flush.
        @JvmStatic
        fun getInstance(context: Context): StellaEventLogger =
            INSTANCE ?: synchronized(this) {
                // Checked again under the monitor; @Volatile on INSTANCE makes the unlocked first
                // read see a fully built logger.
                INSTANCE ?: run {
                    val app = context.applicationContext
                    // Dedicated thread, so drains never run on the caller's thread.
                    val worker = HandlerThread("StellaEventLogger").apply { start() }
                    StellaEventLogger(
                        handler = Handler(worker.looper),
                        connection = ServerLogConnection::current,
                        appVersion = {
                            // The app's own version code; a failure surfaces when the drain resolves it.
                            app.packageManager.getPackageInfo(
                                app.packageName,
                                PackageManager.PackageInfoFlags.of(0),
                            ).longVersionCode
                        },
                    ).also {
                        // A connection change re-arms an immediate drain, which also retries
                        // events kept queued after a stall.
                        ServerLogConnection.observe(it::flush)
                        INSTANCE = it
                    }
                }
            }
    }
}
