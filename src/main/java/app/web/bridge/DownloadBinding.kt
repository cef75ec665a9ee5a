/*
 * Keeps loosely typed state whose meaning depends on the constructor that ran, recorded in kind: 0
 * stores a context, a ChipState, the system DownloadManager and two empty linked maps, 1 stores a
 * context with preset values, and 2 stores nothing. The name accessors normalise string fields in
 * place. The two converter factories each read a class from a field and choose between two
 * builders. toString differs only for kind 2.
 */
package app.web.bridge

import android.app.DownloadManager
import android.content.Context
import app.presets.Preset
import app.presets.PresetDefaults
import com.google.android.gms.ads.internal.util.h0_2
import com.samsung.android.game.gamehome.secret.compose.ChipState
import java.util.LinkedHashMap
import org.simpleframework.xml.core.g0_2
import org.simpleframework.xml.core.h1_2
import org.simpleframework.xml.core.k_2
import org.simpleframework.xml.core.m_2
import org.simpleframework.xml.core.n
import org.simpleframework.xml.core.o_2
import org.simpleframework.xml.core.q_2
import org.simpleframework.xml.core.u0_2

class DownloadBinding {

    @JvmField
    val kind: Int
    @JvmField
    var flag: Boolean = false
    @JvmField
    var context: Any? = null
    @JvmField
    var sourceClass: Any? = null
    @JvmField
    var downloadManager: Any? = null
    @JvmField
    var tag: Any? = null
    @JvmField
    var entries: Any? = null
    @JvmField
    var pending: Any? = null

    constructor() {
        kind = 2
    }

    constructor(context: Context, sourceClass: ChipState) {
        kind = 0
        this.context = context
        this.sourceClass = sourceClass
        val systemService = context.getSystemService("download")
        this.downloadManager = systemService as DownloadManager
        this.entries = LinkedHashMap<Any?, Any?>()
        this.pending = LinkedHashMap<Any?, Any?>()
        this.tag = h0_2(this, 5)
    }

    constructor(context: Context) {
        kind = 1
        this.context = context
        this.sourceClass = PresetDefaults.DEFAULT
        this.entries = Preset.PRIMARY
        this.pending = Preset.SECONDARY
    }

    fun getEntryName(): String? {
        // Returns null for a null field; an empty name is replaced by "entry" in the field itself,
        // so later calls see it too.
        val current = this.entries as String? ?: return null
        if (current.isEmpty()) {
            this.entries = "entry"
        }
        return this.entries as String?
    }

    fun getTag(): String? {
        // An empty tag is cleared to null in the field, so the result is either null or a
        // non-empty string, e.g. "" gives null.
        val current = this.tag as String? ?: return null
        if (current.isEmpty()) {
            this.tag = null
        }
        return this.tag as String?
    }

    fun createElementConverter(source: o_2): q_2 {
        // Takes the class from downloadManager and passes 0 as the last argument;
        // createAttributeConverter uses sourceClass and passes 1.
        val cls = this.downloadManager as Class<*>
        val descriptor = g0_2(cls, 3)
        val sourceImpl = source as m_2
        // The result of g on the source's e field for this class picks u0_2, otherwise k_2; both
        // receive the same source, this and descriptor.
        if ((sourceImpl.e as h1_2).g(cls)) {
            return u0_2(source, this, descriptor, 0)
        }
        return k_2(source, this, descriptor, 0)
    }

    fun createAttributeConverter(source: o_2): q_2 {
        val cls = this.sourceClass as Class<*>
        val descriptor = g0_2(cls, 3)
        val sourceImpl = source as m_2
        if ((sourceImpl.e as h1_2).g(cls)) {
            return u0_2(source, this, descriptor, 1)
        }
        return k_2(source, this, descriptor, 1)
    }

    override fun toString(): String {
        return when (this.kind) {
            2 -> {
                // A null format argument prints as "null", e.g. "null on null" when context is
                // unset.
                String.format("%s on %s", null, context as n?)
            }
            else -> {
                super.toString()
            }
        }
    }
}
