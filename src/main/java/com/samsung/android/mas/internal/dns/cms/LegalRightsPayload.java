/*
 * Builds the body for LegalRightExerciseRequest: one model LegalRightRequest item, typed DNS,
 * wrapped in an ExerciseRequest and converted by JsonConverter. The LegalRightRequest here is the
 * cms.model class, not the request class of the same name in cms.
 */
package com.samsung.android.mas.internal.dns.cms;

import android.os.Build;

import com.samsung.android.mas.internal.dns.DeviceInfo2;
import com.samsung.android.mas.internal.dns.DnsConfigState;
import com.samsung.android.mas.internal.dns.cms.model.ExerciseRequest;
import com.samsung.android.mas.internal.dns.cms.model.LegalRightRequest;
import com.samsung.android.mas.utils.JsonConverter;

import java.util.ArrayList;
import java.util.List;

public class LegalRightsPayload {

    /**
     * Builds a JSON body holding one DNS exercise item. Agreement is sent as "Y"/"N", and country
     * and client ID are taken from DnsConfigState at call time.
     */
    public static String buildPayload(boolean isAgreed) {

        DnsConfigState config = DnsConfigState.getInstance();

        // Model and OS release come from Build at call time and are sent alongside country and
        // client ID.
        String deviceModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;

        List<LegalRightRequest> legalRightRequests = new ArrayList<>();
        legalRightRequests
                .add(new LegalRightRequest(
                        LEGAL_RIGHT_TYPE,
                        DeviceInfo2.toYesNo(isAgreed),
                        config.getCountryCode(),
                        deviceModel,
                        osVersion,
                        config.getSaId()));
        // The list holds a single item, and ExerciseRequest wraps it to form the JSON structure.
        ExerciseRequest exerciseRequest = new ExerciseRequest(legalRightRequests);

        JsonConverter jsonConverter = new JsonConverter();
        return jsonConverter.toJson(exerciseRequest);
    }

    private static final String LEGAL_RIGHT_TYPE = "DNS";
}
