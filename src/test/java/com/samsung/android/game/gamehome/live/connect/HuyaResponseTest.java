/*
 * Gives a status-200 reply whose data.datas object is empty to both of HuyaResponse's analysis
 * methods, and expects neither method to add anything to the list it is given.
 */
package com.samsung.android.game.gamehome.live.connect;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A live-list reply is parsed into the screen's list of streams. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HuyaResponseTest {

    @Test
    public void successfulReplyWithNoCategoryAddsNoStreams() throws Exception {
        String reply = "{\"statusCode\":200,\"data\":{\"datas\":{}}}";
        List<GenericLiveInfo> myGameLive = new ArrayList<>();
        List<GenericLiveInfo> recommendLive = new ArrayList<>();

        // Each analysis gets its own HuyaResponse and its own list, so an entry added by one
        // method cannot hide the other's result.
        new HuyaResponse(reply).analyzeMyGameLiveInfo(myGameLive);
        new HuyaResponse(reply).analyzeRecommendLiveInfo(recommendLive);

        assertTrue(myGameLive.isEmpty());
        assertTrue(recommendLive.isEmpty());
    }
}
