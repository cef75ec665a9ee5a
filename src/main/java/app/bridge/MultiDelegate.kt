/*
 * Routes many unrelated callback and factory roles through one class, where the integer kind picks
 * the role and target holds the object that role works on. Each method casts target to the type
 * its role needs, so calling a method under the wrong role throws ClassCastException. The roles
 * include a byte reader over a ByteBuffer, image loader factories, an ad listener that feeds
 * results to a UI channel, search-text listeners and a database driver. Another role converts a
 * performance Trace into a TraceProto, recursing into nested traces.
 */
package app.bridge

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.autofill.AutofillManager

import adresult.AdFailure
import adresult.BannerAdResult
import adresult.VideoAdResult

import adstate.AdResultProducer

import appmodule.AppModules

import appsetup.ApplicationModule

import cachedata.CachePayload

import cachejobs.WriteJob

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.firebase.perf.metrics.Trace
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.MultiAdTask
import com.samsung.android.game.gamehome.utility.resource.FailedToLoadAdException
import com.samsung.android.mas.ads.MultiAdListener
import com.samsung.android.mas.ads.NativeAd
import com.samsung.android.mas.ads.NativeBannerAd
import com.samsung.android.mas.ads.NativeVideoAd

import coremodules.CoreModule

import countermetrics.TraceCounter

import datamodules.DataModule

import encoders.Encoder

import filters.ListFilter

import imagereader.ByteReader

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import keyvalues.KeyValueStore

import logs.AdLog

import modelloaders.AssetFetcherFactory
import modelloaders.FactoryLoader
import modelloaders.Loader
import modelloaders.LoaderDefaults
import modelloaders.LoaderFactory
import modelloaders.MultiLoaderFactory
import modelloaders.ResourceLoader
import modelloaders.UriFetcherFactory

import perfproto.SessionProto
import perfproto.TraceProto

import prefmodules.PreferenceModule

import providers.ValueFactory

import searchui.SearchFragment

import searchview.QueryTextListener

import servicemodules.ServiceModule

import sessions.TraceSession

import shared.StringConcat

import sqlitedriver.Connection
import sqlitedriver.Driver

import sqlitehelper.OpenHelper

import state.StateHolder

import storagemodules.StorageModule

import textops.StringSlicing

import textutil.TextChecks

import app.tracking.UserAgreement

/**
 * Multi-purpose delegate: [kind] selects which role is active and how [target] is interpreted.
 */
class MultiDelegate : QueryTextListener, MultiAdListener, ValueFactory, Driver, LoaderFactory, AssetFetcherFactory,
    UriFetcherFactory, UserAgreement, ByteReader {

    /**
     * Role selector fixed at construction: 19 for the ByteBuffer constructor, 8 for the Boolean
     * one, 12 for the OpenHelper one and 13 for subtraces in toProto; createLoader reads it
     * directly.
     */
    @JvmField
    val kind: Int

    /**
     * Object the active role operates on; every role method casts it, so its runtime type must
     * match kind.
     */
    @JvmField
    var target: Any? = null

    // Simple
    constructor(kind: Int) {
        this.kind = kind
    }

    // Generic
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Byte order only affects the buffer's multi-byte getters; the reads below fetch single bytes
     * and assemble them themselves.
     */
    constructor(target: ByteBuffer) : this(19) {
        this.target = target
        target.order(ByteOrder.BIG_ENDIAN)
    }

    constructor(bool: Boolean) : this(8) {
        AtomicReference<Any?>(null)
        // The store is built with 8192 when bool is true and 1024 otherwise (1 shl 13 and 1 shl
        // 10).
        val q = KeyValueStore(if (bool) 1 shl 13 else 1 shl 10)
        // Wrapped with the mark initially false; internalObserverGetRootSnapshotForActive later
        // reads the store back through this reference.
        target = AtomicMarkableReference(q, false)
    }

    constructor(openHelper: OpenHelper) : this(12) {
        target = openHelper
    }

    override fun isSeekable(): Boolean {
        return true
    }

    override fun getLoaderFactory(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    @Throws(EndOfFileException::class)
    override fun readUInt16(): Int {
        // High byte first: bytes 0x01 then 0x02 give (1 shl 8) or 2 = 258. If the second read hits
        // the end, the first byte stays consumed.
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    @Throws(EndOfFileException::class)
    override fun readUnsignedByte(): Short {
        val buffer = target as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfFileException()
        }
        // Masking undoes sign extension, so a stored 0xFF yields 255, not -1.
        return (buffer.get().toInt() and 0xff).toShort()
    }

    override fun read(length: Int, bytes: ByteArray): Int {
        val buffer = target as ByteBuffer
        val min = Math.min(length, buffer.remaining())
        // Zero means nothing can be copied, reported as -1; this also happens when length is 0
        // while bytes remain.
        if (min == 0) {
            return -1
        }
        buffer.get(bytes, 0, min)
        return min
    }

    override fun skip(l: Long): Long {
        val buffer = target as ByteBuffer
        // Clamped to what remains: with 10 bytes left and l = 25, the position advances 10 and 10
        // is returned.
        val count = Math.min(buffer.remaining().toLong(), l).toInt()
        (buffer as Buffer).position(buffer.position() + count)
        return count.toLong()
    }

    override fun getRequestDelegate(): Any {
        val job = target as WriteJob
        // Pairs the write job's encoder with its cache payload in the engine's request object.
        return com.bumptech.glide.load.engine.a_2(job.encoder as Encoder, job.payload as CachePayload)
    }

    override fun getDataSource(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(manager, path, 1)
    }

    fun requireStateHolder() {
        target as StateHolder
    }

    fun createModules(): AppModules {
        // Nine separate module instances: DataModule is created twice and StorageModule three
        // times, and their order in the AppModules constructor fixes which slot each fills.
        val application = ApplicationModule(target as GameLauncherApplication, 1)
        val core = CoreModule()
        val data = DataModule()
        val service = ServiceModule()
        val secondData = DataModule()
        val storage = StorageModule()
        val preference = PreferenceModule()
        val secondStorage = StorageModule()
        val thirdStorage = StorageModule()
        return AppModules(core, application, data, service, secondData, storage, preference, secondStorage, thirdStorage)
    }

    fun notifyViewVisibilityChanged(v: View, bh: Int, iw: Boolean) {
        (target as AutofillManager).notifyViewVisibilityChanged(v, bh, iw)
    }

    fun internalObserverGetRootSnapshotForActive(): Map<*, *> {
        // The copy is taken while holding the store's monitor, so writers that also lock the store
        // cannot change it mid-copy; the caller gets a read-only HashMap that later writes do not
        // reach.
        val reference = (target as AtomicMarkableReference<*>).reference as KeyValueStore
        return synchronized(reference) {
            Collections.unmodifiableMap(
                HashMap(
                    reference.entries
                )
            )
        }
    }

    /**
     * Keeps at most two native ads: the older masNativeAd is destroyed, the current ad moves into
     * masNativeAd and the new one becomes current; any Google ad is destroyed and cleared.
     */
    override fun onAdLoaded(nativeAd: NativeAd) {
        val t = target as MultiAdTask
        t.loading = false
        t.masNativeAd?.destroy()
        t.masNativeAd = t.nativeAd
        t.nativeAd = nativeAd
        t.googleAd?.destroy()
        t.googleAd = null
        // Response type 1 is sent as a video result, anything else as a banner; when uiState is
        // null the ad is kept but nothing is sent.
        if (nativeAd.getResponseAdType() == 1) {
            val sink = t.uiState
            if (sink != null) {
                (sink as AdResultProducer).channel.send(VideoAdResult(nativeAd as NativeVideoAd))
                return
            }
        } else {
            val sink = t.uiState
            if (sink != null) {
                (sink as AdResultProducer).channel.send(BannerAdResult(nativeAd as NativeBannerAd))
            }
        }
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        val t = target as MultiAdTask
        t.loading = false
        // Only the log sees the error code; the UI receives a generic FailedToLoadAdException.
        AdLog.log(StringConcat.prefixed(errorCode, "Ad error: "))
        val sink = t.uiState
        if (sink != null) {
            (sink as AdResultProducer).channel.send(AdFailure(FailedToLoadAdException()))
        }
    }

    override fun onQueryTextChange(s: String): Boolean {
        val fragment = target as SearchFragment
        // Empty text resets the search instead of filtering.
        if (TextChecks.isEmptyText(s)) {
            fragment.clearSearch()
        } else {
            // Each adapter is flagged as searching before its filter runs; a null adapter is
            // simply skipped.
            val results = fragment.primaryAdapter
            if (results != null) {
                results.setSearching(true)
                ListFilter(fragment.primaryAdapter!!, 3).filter(s)
            }
            val suggestions = fragment.secondaryAdapter
            if (suggestions != null) {
                suggestions.setSearching(true)
                ListFilter(fragment.secondaryAdapter!!, 1).filter(s)
            }
        }
        // Returns false in every case.
        return false
    }

    /**
     * Same filtering as a text change, but submission never clears the search, even for empty
     * text.
     */
    override fun onQueryTextSubmit(s: String): Boolean {
        val fragment = target as SearchFragment
        val results = fragment.primaryAdapter
        if (results != null) {
            results.setSearching(true)
            ListFilter(fragment.primaryAdapter!!, 3).filter(s)
        }
        val suggestions = fragment.secondaryAdapter
        if (suggestions != null) {
            suggestions.setSearching(true)
            ListFilter(fragment.secondaryAdapter!!, 1).filter(s)
        }
        return false
    }

    override fun open(fileName: String): Connection {
        val helper = target as OpenHelper
        val databaseName = helper.getDatabaseName()
        // A null database name means the helper is configured for an in-memory database, so only
        // ":memory:" is accepted.
        if (databaseName == null) {
            if (fileName != ":memory:") {
                val s = com.google.android.gms.internal.ads.c_2.k(
                    "This driver is configured to open an in-memory database but a file-based named '",
                    fileName, "' was requested."
                )
                throw IllegalArgumentException(s.toString())
            }
        } else if (databaseName != fileName
            && StringSlicing.afterLast('/', databaseName, databaseName) != StringSlicing.afterLast('/', fileName, fileName)
        ) {
            val s = "This driver is configured to open a database named '" + helper.getDatabaseName() + "' but '" +
                    fileName + "' was requested."
            throw IllegalArgumentException(s)
        }
        // The connection always wraps the helper's writable database.
        return androidx.sqlite.driver.a_2(helper.getWritableDatabase())
    }

    override fun createLoader(factory: MultiLoaderFactory): Loader {
        // Kind 15 builds an asset-backed loader, kind 16 a resource-backed one, and any other kind
        // a FactoryLoader over this delegate.
        return when (kind) {
            15 -> {
                ResourceLoader(0, target as AssetManager, this)
            }
            16 -> {
                return ResourceLoader(target as Resources, LoaderDefaults.DEFAULT)
            }
            else -> {
                FactoryLoader(this)
            }
        }
    }

    override fun isAgreed(): Boolean {
        // Agreement holds only when the system setting is exactly 1; a missing setting reads as 0
        // and counts as not agreed.
        return Settings.System.getInt(
            ((target as androidx.recyclerview.widget.k_2).e as Context).getContentResolver(),
            "samsung_errorlog_agree", 0
        ) == 1
    }

    fun toProto(): TraceProto {
        val b = TraceProto.newBuilder()
        b.setName((target as Trace).d)
        b.setClientStartTimeUs((target as Trace).k.startMicros)
        // Duration runs from the trace's start marker k up to its end marker l.
        b.setDurationUs((target as Trace).k.durationUntil((target as Trace).l))
        for (counter in (target as Trace).e.values as Collection<TraceCounter>) {
            b.putCounter(counter.count.get(), counter.name)
        }
        if (!(target as Trace).h.isEmpty()) {
            for (trace in (target as Trace).h as ArrayList<Trace>) {
                // Each nested trace is wrapped in a new kind-13 delegate, so the recursion follows
                // the subtrace tree to any depth.
                b.addSubtrace(MultiDelegate(trace, 13).toProto())
            }
        }

        val customAttributes = (target as Trace).getAttributes()
        // copyOnWrite makes the builder's instance safe to mutate directly before attributes and
        // sessions are written into it.
        b.copyOnWrite()
        TraceProto.mutableCustomAttributes(b.instance as TraceProto).putAll(customAttributes)

        val sessions: List<TraceSession>
        // Sessions are copied while holding the session list's lock, skipping null entries, so
        // concurrent additions cannot disturb the copy.
        synchronized((target as Trace).g) {
            val x = arrayListOf<TraceSession>()
            for (item in (target as Trace).g as List<TraceSession?>) {
                if (item != null) {
                    x.add(item)
                }
            }
            sessions = Collections.unmodifiableList(x)
        }
        // A null array from toProtoArray ends the conversion without any perf sessions.
        val b2: Array<SessionProto> = TraceSession.toProtoArray(sessions) ?: return b.build() as TraceProto
        val perfSessions = listOf(*b2)
        b.copyOnWrite()
        TraceProto.addAllPerfSessions(b.instance as TraceProto, perfSessions)

        return b.build() as TraceProto
    }

}
