/*
 * Retrofit converter factory that returns an InputStream-typed response body as the body's byte
 * stream, so downloadFile can read a file without buffering it whole. Any other type goes to the
 * base factory, which returns null so that Retrofit tries the next registered factory.
 */
package com.samsung.android.game.gamehome.gmp.network

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.InputStream
import java.lang.reflect.Type

/**
 * Retrofit 변환자로 stream을 변환하는 데 사용합니다.
 */
class InputStreamConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // 변환자가 InputStream을 처리하는지
        return if (type == InputStream::class.java) {
            // The stream stays tied to the open body, so the caller must close it.
            Converter { body: ResponseBody -> body.toInputStream() }
        } else super.responseBodyConverter(
            type, annotations, retrofit
        )
    }

    private fun ResponseBody.toInputStream(): InputStream {
        return byteStream()
    }
}
