/*
 * Feeds guideRNA a single GuideSchema with key RNA and an empty value. Every INameAuthCallback
 * method records a short tag into a list. The assertion checks which callback fired and how often:
 * exactly one exception report, and no success, cancel, later, already-authenticated or no-data
 * report.
 */
package com.samsung.sdk.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.samsung.interfaces.callback.INameAuthCallback;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The real-name guide reports an RNA entry without data once, as an exception. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkMainAloneFunTest {

    @Test
    public void emptyRnaGuideIsReportedOnce() throws Exception {
        GuideSchema rna = new GuideSchema();
        // readFrom fills the schema from the K and V fields of the JSON object.
        rna.readFrom(new JSONObject().put("K", "RNA").put("V", ""));
        List<String> reports = new ArrayList<>();
        INameAuthCallback callback = new INameAuthCallback() {
            @Override public void onAuthSuccess(int bizId, String result) { reports.add("success"); }
            @Override public void onAuthCancel(String message) { reports.add("cancel"); }
            @Override public void onAuthException(String error) { reports.add("exception"); }
            @Override public void onAuthLater() { reports.add("later"); }
            @Override public void onHasAuth() { reports.add("has"); }
            @Override public void onNoGuideData() { reports.add("none"); }
        };

        // buildActivity(...).get() returns an activity instance that has not been taken through
        // its lifecycle.
        SdkMainAloneFun.getInstance().guideRNA(Robolectric.buildActivity(Activity.class).get(),
                new GuideSchema[]{rna}, 1, callback);

        // List.of compares the whole list, so a second report of any kind, or a different one,
        // fails.
        assertEquals(List.of("exception"), reports);
    }
}
