/*
 * Converts the nested mkt object to and from JSON. fromJson stores each of the five keys in a
 * nullable local and builds MarketingAgreement only after endObject, so both a JSON null and a
 * missing key end in an exception. One boolean adapter serves agree, mpicc_agree and
 * sync_required, while version and update_timestamp use string and long adapters. toJson writes
 * all five keys in the options order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetMarketingAgreementResponse_MarketingAgreementJsonAdapter(moshi: Moshi) : JsonAdapter<GetMarketingAgreementResponse.MarketingAgreement>() {

    /**
     * Indexes 0 through 4 match the when branches in fromJson. Reordering this list without also
     * reordering the branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "agree",
        "mpicc_agree",
        "version",
        "update_timestamp",
        "sync_required",
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "agree")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "updateTimestamp")

    override fun fromJson(reader: JsonReader): GetMarketingAgreementResponse.MarketingAgreement {
        reader.beginObject()

        // The locals stay nullable so that a key that never appeared can be told apart from one
        // that was read.
        var agree: Boolean? = null
        var mpiccAgree: Boolean? = null
        var version: String? = null
        var updateTimestamp: Long? = null
        var syncRequired: Boolean? = null

        // The loop runs until the object ends. Unlisted keys get index -1 and are skipped together
        // with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> agree = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("agree", "agree", reader)
                1 -> mpiccAgree = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mpiccAgree", "mpicc_agree", reader)
                2 -> version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                3 -> updateTimestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updateTimestamp", "update_timestamp", reader)
                4 -> syncRequired = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("syncRequired", "sync_required", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()

        // The properties are checked in declaration order, so if both agree and version are
        // absent, the error names agree.
        return GetMarketingAgreementResponse.MarketingAgreement(
            agree = agree ?: throw Util.missingProperty("agree", "agree", reader),
            mpiccAgree = mpiccAgree ?: throw Util.missingProperty("mpiccAgree", "mpicc_agree", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            updateTimestamp = updateTimestamp ?: throw Util.missingProperty("updateTimestamp", "update_timestamp", reader),
            syncRequired = syncRequired ?: throw Util.missingProperty("syncRequired", "sync_required", reader),
        )
    }

    /**
     * Rejects a null value instead of writing JSON null. Callers that need null output must wrap
     * the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: GetMarketingAgreementResponse.MarketingAgreement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agree")
        booleanAdapter.toJson(writer, value.agree)
        writer.name("mpicc_agree")
        booleanAdapter.toJson(writer, value.mpiccAgree)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("update_timestamp")
        longAdapter.toJson(writer, value.updateTimestamp)
        writer.name("sync_required")
        booleanAdapter.toJson(writer, value.syncRequired)
        writer.endObject()
    }

    /**
     * The capacity of 70 matches the appended text: 21 prefix characters, 48 for the nested class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(GetMarketingAgreementResponse.MarketingAgreement)")
    }
}
