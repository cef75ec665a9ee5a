/*
 * Filters out success codes and sends any other code to the matching report action, or to a
 * generic report when the table has none.
 */
package com.samsung.android.game.gamehome.discord.logger;

import androidx.annotation.NonNull;

import retrofit2.Response;
import com.samsung.android.game.gamehome.discord.utils.logger.DiscordError;

class CrashlyticsHelper {

    /**
     * Codes in this array produce no report; 0 is included besides 200 and 204.
     */
    private static final int[] notLoggedStates = {0, 200, 204};

    /**
     * Built once when the class loads and shared by every call.
     */
    private static CrashlitycsErrorHolder errorHolder = new CrashlitycsErrorHolder();


    static void processReport(@NonNull Response response, int code) {
        for (int loglessCode: notLoggedStates) {
            if (code == loglessCode) return;
        }

        sendReport(response, code);
    }

    private static void sendReport(@NonNull Response response, int code) {
        String uri = getUri(response);
        CrashlitycsError error = errorHolder.findError(code, uri);
        if (error != null) {
            error.report();
        } else {
            DiscordError.reportUnknownError(code, uri);
        }

    }


    @NonNull
    private static String getUri(@NonNull Response response) {
        return response.raw().request().url().toString();
    }


}
