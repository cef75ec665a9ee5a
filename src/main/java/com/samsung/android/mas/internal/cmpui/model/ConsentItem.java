/*
 * Wraps a JSON object with a "name" and a "consentStatus" of -1 unset, 1 accepted or 0 rejected,
 * reading both through DataUtil so missing keys become null. setConsent updates the field and the
 * JSON together but never touches an item whose status is null or -1.
 */
package com.samsung.android.mas.internal.cmpui.model;

import com.google.gson.JsonObject;

import java.util.Objects;

public class ConsentItem {
	static final Integer statusUnset = -1;
	static final Integer statusAccepted = 1;
	static final Integer statusRejected = 0;

	final JsonObject json;
	final String name;
	Integer consentStatus;

	public boolean isRejected() {
		return Objects.equals(consentStatus, statusRejected);
	}

	public boolean isAccepted() {
		return Objects.equals(consentStatus, statusAccepted);
	}

	public String getName() {
		return name;
	}

	/**
	 * A null status, from a missing or non-numeric key, is treated the same as -1.
	 */
	public boolean isConsentUnset() {
		return consentStatus == null ||
				consentStatus.equals(statusUnset);
	}

	private static String readName(JsonObject itemJson) {
		return itemJson.get("name").getAsString();
	}
	/**
	 * Static reader method for the name field instance.
	 * @param jsonData JSON data of the consent item
	 */
	public static String extractName(JsonObject jsonData) {
		return readName(jsonData);
	}

	private static Integer readConsentStatus(JsonObject jsonData) {
		return jsonData.get("consentStatus").getAsInt();
	}
	/**
	 * Static reader method for the consentStatus field instance.
	 * @param jsonData JSON data of the consent item
	 */
	public static Integer extractConsentStatus(JsonObject jsonData) {
		return readConsentStatus(jsonData);
	}

	public void setConsent(boolean consent) {
		if (isConsentUnset()) {
			return;
		}

		if (consent) {
			this.consentStatus = statusAccepted;
		} else {
			this.consentStatus = statusRejected;

		}
		json.addProperty("consentStatus", this.consentStatus);
	}

	/**
	 * The JSON object is kept by reference, so setConsent edits the caller's object; index 27
	 * reaches consentStatus through FieldSupplier's default branch.
	 */
	public ConsentItem(JsonObject itemData) {
		this.json = itemData;
		this.name = (String) DataUtil.getOrNull("name", new FieldSupplier(itemData, 26));
		consentStatus = (Integer) DataUtil.getOrNull("consentStatus", new FieldSupplier(itemData, 27));
	}
}
