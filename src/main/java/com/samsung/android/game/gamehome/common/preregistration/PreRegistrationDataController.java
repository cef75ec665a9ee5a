/*
 * Sets a display status on pre-registration events from their publish, registration and
 * quantity-limit flags and their reservation window. It also persists registered event IDs in
 * preferences as a map from event ID to end day (yyyyMMdd). Once that map holds 100 or more
 * entries, each save prunes entries whose end day is more than two weeks past.
 */
package com.samsung.android.game.gamehome.common.preregistration;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class PreRegistrationDataController {

	private static final String registeredEventIdListKey = "pref_key_pre_registered_event_id_list";
	/**
	 * Fourteen days in milliseconds: 14 × 24 × 60 × 60 × 1000 = 1209600000, the grace period after
	 * an event's end day before its entry can be pruned.
	 */
	private static final long twoWeek = 1209600000L;
	/**
	 * Runs the single-item check on each item in order, changing the items in place.
	 */
	public static <T extends PreRegistrationEventItem> void checkPreRegistrationStatus(List<T> items
																					   , List<String> registeredEventIds) {
		for(T preRegistrationEventItem : items) {
			checkPreRegistrationStatus(preRegistrationEventItem, registeredEventIds);
		}
	}

	public static <T extends PreRegistrationEventItem> void checkPreRegistrationStatus(T item
																					   , List<String> registeredEventIds) {
		// Both dates must be 14-digit yyyyMMddHHmmss strings and are read in the device's default
		// time zone.
		DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		Date currentDate = new Date(System.currentTimeMillis());

		Date startDate;
		Date endDate;

		try {
			// Set before the dates are parsed, so the registered flag is updated even when parsing
			// fails.
			item.registered = registeredEventIds.contains(item.event_id);
			startDate = format.parse(item.reserve_start_date);
			endDate = format.parse(item.reserve_end_date);
			// A published event gets a download status whatever its dates. For an unpublished one,
			// registration comes first, then a passed end date, then the open window with its
			// quantity check.
			if(item.isPublish()) {
				if(item.isRegistered()) {
					item.preRegistrationStatus = PreRegistrationStatus.DOWNLOAD_AVAILABLE_WITH_REGISTERED;
				} else {
					item.preRegistrationStatus = PreRegistrationStatus.DOWNLOAD_AVAILABLE_WITHOUT_REGISTERED;
				}
			} else {
				if(item.isRegistered()) {
					item.preRegistrationStatus = PreRegistrationStatus.REGISTERED;
				} else if(currentDate.after(endDate)) {
					item.preRegistrationStatus = PreRegistrationStatus.END_OF_PERIOD;
				} else if (currentDate.after(startDate) && currentDate.before(endDate)) {
					if(item.isLimitReach()) {
						item.preRegistrationStatus = PreRegistrationStatus.END_OF_QUANTITY;
					} else {
						item.preRegistrationStatus = PreRegistrationStatus.REGISTRATION_AVAILABLE;
					}
				} else {
					item.preRegistrationStatus = PreRegistrationStatus.REGISTRATION_NOT_STARTED;
				}
			}
			LogUtil.d("Start : " + item.reserve_start_date + " / End : " + item.reserve_end_date + " / status : " + item.preRegistrationStatus);
		} catch (ParseException e) {
			// No status is set before both dates parse, so on failure the item falls back to
			// REGISTRATION_NOT_STARTED.
			LogUtil.e("ParseException occurred. Use REGISTRATION_NOT_STARTED Status : " + item.event_id);
			item.preRegistrationStatus = PreRegistrationStatus.REGISTRATION_NOT_STARTED;
		}
	}

	/**
	 * Loads the stored map, or starts an empty one, and records this event's end day. Adding the
	 * same ID again overwrites its day; the map is then pruned if needed and saved.
	 */
	public static void addPreRegisteredEvent(Context context, PreRegistrationEventItem item) {
		ConcurrentHashMap<String,String> eventIdHashMap = (ConcurrentHashMap<String,String>) PreferenceUtil.getObject(
				  context
				, registeredEventIdListKey
				, new TypeToken<ConcurrentHashMap<String, String>>(){}.getType());
		if(eventIdHashMap == null) {
			eventIdHashMap = new ConcurrentHashMap<>();
		}
		// substring(0, 8) keeps the yyyyMMdd day and throws if reserve_end_date is shorter than
		// eight characters.
		eventIdHashMap.put(item.event_id, item.reserve_end_date.substring(0, 8));

		LogUtil.d("Added Event id : " + item.event_id + " / End Date : " + item.reserve_end_date.substring(0, 8));
		LogUtil.d("current date : " + System.currentTimeMillis());

		// An entry is removed when its end day at midnight plus 14 days is before now, so an event
		// stays stored through the two weeks after its end day.
		if(eventIdHashMap.size() >= 100) {
			DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
			Date currentDay = new Date(System.currentTimeMillis());
			// The key enumeration of ConcurrentHashMap tolerates removals during the loop, so
			// removing entries here does not throw ConcurrentModificationException.
			Enumeration<String> enume = eventIdHashMap.keys();
			while(enume.hasMoreElements()) {
				String key = enume.nextElement();
				try {
					Date endDate = format.parse(eventIdHashMap.get(key));
					LogUtil.d("event id : " + key + " / end : " + endDate.getTime());
					endDate.setTime(endDate.getTime() + twoWeek);
					if(endDate.before(currentDay)) {
						eventIdHashMap.remove(key);
						LogUtil.d("Removed Event id : " + key + " / End Date : " + eventIdHashMap.get(key));
					}
				} catch (ParseException e) {
					// An entry whose day cannot be parsed is logged and kept.
					LogUtil.e("ParseException : " + eventIdHashMap.get(key));
				}
			}
		}

		// Saved whether or not pruning ran, so the new entry is always stored.
		PreferenceUtil.putObject(context, registeredEventIdListKey, eventIdHashMap);
	}

	public static void clearAllPreRegistrationList(Context context) {
		// Replaces the stored map with an empty one, so no event ID counts as registered.
		PreferenceUtil.put(context, registeredEventIdListKey, new ConcurrentHashMap<>());
	}
}
