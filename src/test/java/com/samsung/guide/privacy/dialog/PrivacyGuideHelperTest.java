/*
 * Checks that a privacy guide whose protocol list is empty still reaches onAgreeProtocol. The
 * guide is built by ABSIO.decodeSchema from a JSON object. It is passed to showPrivacyProtocol
 * with a null context and a callback that only counts calls.
 */
package com.samsung.guide.privacy.dialog;

import static org.junit.Assert.assertEquals;

import com.samsung.interfaces.callback.IUserProtocolDialogCallback;
import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.protocol.response.ProtocolResponse;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The payment waits for the privacy guide's callback before it goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivacyGuideHelperTest {

    @Test
    public void guideWithoutProtocolsStillLetsThePaymentGoOn() throws Exception {
        // V holds the protocol list as a JSON string, here an empty array.
        GuideSchema guide = ABSIO.decodeSchema(GuideSchema.class,
                new JSONObject("{\"K\":\"PriPro\",\"V\":\"[]\"}"));
        // A one-element array lets the anonymous callback count its calls, because a captured
        // local must be effectively final.
        final int[] agreed = {0};

        PrivacyGuideHelper.showPrivacyProtocol(null, new GuideSchema[]{guide},
                new IUserProtocolDialogCallback() {
                    @Override
                    public void onAgreeProtocol(ProtocolResponse response) {
                        agreed[0]++;
                    }
                });

        // Exactly one call is expected, and it must have happened by the time showPrivacyProtocol
        // returns, since the count is read right after.
        assertEquals(1, agreed[0]);
    }
}
