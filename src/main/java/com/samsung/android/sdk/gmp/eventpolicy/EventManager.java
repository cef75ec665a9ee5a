/*
 * Keeps pending event batches in SharedPreferences and answers policy questions using the lists
 * held by EventPolicyManager. collectEvent and saveEventsWithOutHeader load a Gson-encoded list,
 * empty it once it reaches 200 entries, append the new item and commit. gatherAppLogging does the
 * same with a raw JSON array, without the size check. getDestination,
 * getNumberOfEventsToBeDelivered and isBlockedEvent each scan a policy list, where a field matches
 * either ignoring case or through the wildcard "*". Their results depend on the last
 * setHandlingPolicy call.
 */
package com.samsung.android.sdk.gmp.eventpolicy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.sdk.gmp.Gmp;
import com.samsung.android.sdk.gmp.MwsConfig;
import com.samsung.android.sdk.gmp.network.GmpCommonHeader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventManager {
    private static final String TAG = EventManager.class.getSimpleName();

    /**
     * Stores the event together with the common header in the preferences of the service type.
     * The stored list is cleared once it holds 200 events.
     *
     * @return Collected event list
     */
    public ArrayList<Event> collectEvent(Context context, String serviceType, JSONArray item, int gatherCount) {
        // Both the preferences file and the key within it are named by serviceType, so each
        // service type keeps a separate list.
        SharedPreferences sp = context.getSharedPreferences(serviceType, Context.MODE_PRIVATE);

        GsonBuilder builder = new GsonBuilder();
        // Disabling HTML escaping keeps characters such as < and = literal in the stored JSON
        // instead of writing them as unicode escapes.
        builder.disableHtmlEscaping();
        Gson gson = builder.create();

        String eventList  = sp.getString(serviceType, "");
        Type type = new TypeToken<ArrayList<Event>>() {}.getType();
        ArrayList<Event> storedEvents = new ArrayList<>();

        if(!TextUtils.isEmpty(eventList)) {
            storedEvents = gson.fromJson(eventList, type);
        }

        // At 200 or more the whole list is discarded before the new event is added, so 200 stored
        // events become a list of 1.
        if(storedEvents.size() >= 200) {
            Log.e(TAG, "[" + serviceType + "] Too many events are stored.");
            storedEvents.clear();
        }

        // Each event carries the header as it is at collection time, not when it is later sent.
        Map<String, String> header = GmpCommonHeader.getHeaderMap(context, false);
        Event event = new Event(header, item);
        storedEvents.add(event);

        eventList = gson.toJson(storedEvents);
        sp.edit().putString(serviceType, eventList).commit();

        return storedEvents;
    }

    /**
     * Appends appEvent to a JSON array stored in the preferences file and under the key both named
     * pkgName, commits it and returns the whole array. Stored text that fails to parse is replaced
     * by a new array holding only the new event, and nothing caps the array's size.
     */
    public JSONArray gatherAppLogging(Context context, String pkgName, JSONObject appEvent) {
        SharedPreferences sp = context.getSharedPreferences(pkgName, Context.MODE_PRIVATE);
        String eventArrStr  = sp.getString(pkgName, "");

        JSONArray array;

        if(!TextUtils.isEmpty(eventArrStr)) {
            try {
                array = new JSONArray(eventArrStr);
            } catch (JSONException e) {
                array = new JSONArray();
            }
        } else {
            array = new JSONArray();
        }

        array.put(appEvent);

        sp.edit().putString(pkgName, array.toString()).commit();

        return array;
    }

    /**
     * Get destination of sending events from policy
     *
     * @return Destination of sending events
     */
    public int getDestination(String serviceType, String eventType) {
        // Every matching entry adds to the gmp and smax flags instead of the first match deciding.
        // For example, one entry with server GMP and another with SMAX give 100. If no entry
        // matches, or only unknown server values match, the result is 2.
        int destination;

        boolean gmp = false;
        boolean smax = false;
        for(DestPolicy entry : EventPolicyManager.getDestPolicy()) {
            String service = entry.getServiceType();
            // The entry's service is mapped through MwsConfig.getProdInfo before the
            // case-insensitive compare, while "*" matches any service type.
            if(service != null && (MwsConfig.getProdInfo(service).equalsIgnoreCase(serviceType) || service.equals("*"))) {
                String event = entry.getEventType();
                if (event != null && (event.equalsIgnoreCase(eventType) || event.equals("*"))) {
                    String destination2 = entry.getServer();
                    switch (destination2) {
                        case "ALL": {
                            gmp = true;
                            smax = true;
                            break;
                        }
                        case "GMP": {
                            gmp = true;
                            break;
                        }
                        case "SMAX": {
                            smax = true;
                            break;
                        }
                        // Unrecognised server names leave both flags unchanged.
                        default: {
                            break;
                        }
                    }
                }
            }
        }

        if(smax == true && gmp == true) {
            destination = 100; // ALL
        } else if(gmp == true) {
            destination = 1; // GMP
        } else {
            destination = 2; // SMAX
        }

        return destination;
    }

    /**
     * Get the number to be delivered.
     *
     * @return the number to be delivered.
     */
    public int getNumberOfEventsToBeDelivered(String eventType) {
        // Defaults to 1 when no entry matches. The loop does not stop at a match, so the last
        // matching entry wins. For event "click", entries "*"=5 then "click"=3 give 3, and the
        // reverse order gives 5. A non-numeric collect count throws NumberFormatException to the
        // caller.
        int deliveryCount = 1;
        for(SendingPolicy entry : EventPolicyManager.getSendingPolicy()) {
            String event = entry.getEventType();
            if(event != null && (event.equalsIgnoreCase(eventType) || event.equals("*"))) {
                deliveryCount = Integer.parseInt(entry.getCollectCount());
            }
        }

        return deliveryCount;
    }

    /**
     * Check whether the event is blocked by policy.
     *
     * @return blocked event or not.
     */
    public boolean isBlockedEvent(String cc2, String serviceType, String eventType) {
        // An event is blocked if any single entry matches on all three of country code, service
        // and event type. Each field matches exactly ignoring case or through "*", and the service
        // is first mapped by MwsConfig.getProdInfo.
        boolean blockEvent = false;

        for(BlockPolicy entry : EventPolicyManager.getBlockPolicy()) {
            String cc2Pol = entry.getCc2();
            if(cc2Pol != null && (cc2Pol.equalsIgnoreCase(cc2) || cc2Pol.equals("*"))) {
                String service = entry.getServiceType();
                if (service != null && (MwsConfig.getProdInfo(service).equalsIgnoreCase(serviceType) || service.equals("*"))) {
                    String eventType1 = entry.getEventType();
                    if (eventType1 != null && (eventType1.equalsIgnoreCase(eventType) || eventType1.equals("*"))) {
                        blockEvent = true;
                    }
                }
            }
        }

        return blockEvent;
    }

    /**
     * Save events without header
     */
    public void saveEventsWithOutHeader(Context context, JSONArray item) {
        // Unlike collectEvent, all batches share one "pending_events" file and key, and each is
        // stored as its JSON text without a header. The same 200-entry reset applies.
        SharedPreferences sp = context.getSharedPreferences("pending_events", Context.MODE_PRIVATE);

        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        Gson gson = builder.create();

        String savedEvents = sp.getString("pending_events", "");
        ArrayList<String> pendingEventList  = new ArrayList<>();
        Type type = new TypeToken<ArrayList<String>>() {}.getType();

        if(!TextUtils.isEmpty(savedEvents)) {
            pendingEventList = gson.fromJson(savedEvents, type);
        }

        if(pendingEventList.size() >= 200) {
            Log.e(TAG, "[saveEventsWithOutHeader] Too many events are stored.");
            pendingEventList.clear();
        }

        pendingEventList.add(item.toString());

        savedEvents = gson.toJson(pendingEventList);
        sp.edit().putString("pending_events", savedEvents).commit();
        if(Gmp.DEBUG) Log.d(TAG, "[saveEventsWithOutHeader] Total saved events : " + pendingEventList.size());
    }
}
