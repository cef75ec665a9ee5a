/*
 * Decodes a protocol response whose Data field is JSON null. It expects both isSuccess and isQuery
 * to be false, so that answer reads as neither agreed nor a query.
 */
package com.samsung.interfaces.network.protocol.response;

import static org.junit.Assert.assertFalse;

import com.samsung.interfaces.network.framwork.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The answer to a privacy protocol request is read as ProtocolRequestUtil reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProtocolResponseTest {

    @Test
    public void nullDataReadsAsNotAgreed() throws Exception {
        // decodeJson must accept a null Data without throwing, or the test fails.
        ProtocolResponse response = Response.decodeJson(ProtocolResponse.class,
                new JSONObject("{\"Data\":null}"));

        assertFalse(response.isSuccess());
        assertFalse(response.isQuery());
    }
}
