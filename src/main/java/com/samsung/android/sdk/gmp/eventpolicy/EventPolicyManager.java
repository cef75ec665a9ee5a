/*
 * Holds the current event handling policy in static fields shared by all callers: a version string
 * plus block, sending and destination rule lists. setHandlingPolicy parses the policy JSON with
 * json-simple and converts the Block, SendingPolicy and Dest sections to typed lists with Gson.
 * The getters hand those lists to EventManager's checks. Until a policy is applied successfully,
 * the version is "" and every list is empty, so nothing is blocked, destination resolves to 2 and
 * the delivery count is 1.
 */
package com.samsung.android.sdk.gmp.eventpolicy;


import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.sdk.gmp.Gmp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class EventPolicyManager {
    private static final String TAG = EventPolicyManager.class.getSimpleName();

    private static String policyVersion = "";
    private static List<BlockPolicy> blockPolicyList = new ArrayList<>();
    private static List<SendingPolicy> sendingPolicyList = new ArrayList<>();
    private static List<DestPolicy> destPolicyList = new ArrayList<>();

    /**
     * Each getter returns the list object held here, not a copy. A new policy replaces these
     * references rather than changing the old lists.
     */
    public static List<BlockPolicy> getBlockPolicy() {
        return blockPolicyList;
    }

    public static List<DestPolicy> getDestPolicy() {
        return destPolicyList;
    }

    public static String getPolicyVersion() {
        return policyVersion;
    }

    public static List<SendingPolicy> getSendingPolicy() {
        return sendingPolicyList;
    }

    public static void setHandlingPolicy(String handlingPolicy) {
        if(Gmp.DEBUG) Log.d(TAG, "policy : " + handlingPolicy);

        JSONParser parser = new JSONParser();
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        Gson gson = builder.create();

        // Gson needs the full generic type, here ArrayList of the policy class, to build typed
        // elements rather than maps.
        Type blockPolicy = TypeToken.getParameterized(ArrayList.class, BlockPolicy.class).getType();
        Type sendingPolicy = TypeToken.getParameterized(ArrayList.class, SendingPolicy.class).getType();
        Type destPolicy = TypeToken.getParameterized(ArrayList.class, DestPolicy.class).getType();

        try {
            // Text that is not valid JSON throws ParseException and is only logged, keeping the
            // previous policy.
            Object object = parser.parse(handlingPolicy);
            JSONObject obj = (JSONObject) object;
            // Fields are parsed first and replaced together. If a key is missing or malformed,
            // the whole previous policy is kept.
            String newVersion = (String) obj.get("Ver");
            // Each section is turned back into JSON text with toString so that Gson can parse it
            // again into policy objects.
            List<BlockPolicy> newBlock = (List<BlockPolicy>) gson.fromJson(obj.get("Block").toString(), blockPolicy);
            List<SendingPolicy> newSending = (List<SendingPolicy>) gson.fromJson(obj.get("SendingPolicy").toString(), sendingPolicy);
            List<DestPolicy> newDest = (List<DestPolicy>) gson.fromJson(obj.get("Dest").toString(), destPolicy);
            policyVersion = newVersion;
            blockPolicyList = newBlock;
            sendingPolicyList = newSending;
            destPolicyList = newDest;
        } catch (ParseException pe) {
            Log.e(TAG, "Parse error.");
        } catch (Exception e) {
            Log.e(TAG, "Policy error.");
        }
    }
}
