package com.samsung.android.mas.internal.cmpui.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A ConsentItem with vendor details read from the same JSON. The list fields are never null, while
 * the scalar and object fields may be.
 */
public class Vendor extends ConsentItem {
	final String privacyUrl;
	final String legIntClaim;
	final Integer cookieMaxAgeSeconds;
	final List<Integer> dataDeclaration;

	final List<Integer> purposes;
	final List<Integer> specialPurposes;
	final List<Integer> features;
	final List<Integer> specialFeatures;
	final List<Integer> legIntPurposes;

	final Integer stdRetention;
	final JsonObject purposeRetention;
	final JsonObject specialPurposeRetention;
	final String deviceStorageDisclosureUrl;

	Integer legIntStatus;

	List<CookieInfo> cookies;

	/**
	 * Stores a copy, so later changes to the passed list are not seen here. A null argument
	 * throws.
	 */
	public void setCookies(List<CookieInfo> allCookieInfos) {
		this.cookies = new ArrayList<>(allCookieInfos);
	}

	/**
	 * Returns the held list itself, not a copy.
	 */
	public List<CookieInfo> getCookies() {
		return cookies;
	}

	/**
	 * Static reader method for the DataUtil derived cookieMaxAgeSeconds field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static Integer extractCookieMaxAge(JsonObject vendorData) {
		return readCookieMaxAge(vendorData);
	}

	/**
	 * Static reader method for the DataUtil derived deviceStorageDisclosureUrl field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static String extractDeviceStorageDisclosureUrl(JsonObject vendorData) {
		return readDeviceStorageUrl(vendorData);
	}

	/**
	 * Static reader method for the DataUtil derived legIntPurposes field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static JsonArray extractLegIntPurposes(JsonObject vendorData) {
		return readLegIntPurposes(vendorData);
	}

	/**
	 * Static reader method for the DataUtil derived legIntStatus field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static Integer extractLegIntStatus(JsonObject vendorData) {
		return readLegIntStatus(vendorData);
	}

	/**
	 * Static reader method for the DataUtil derived dataDeclaration field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static JsonArray extractDataDeclaration(JsonObject vendorData) {
		return readDataDeclaration(vendorData);
	}

	/**
	 * Static reader method for the DataUtil derived features field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static JsonArray extractFeatures(JsonObject vendorData) {
		return readFeatures(vendorData);
	}

	/**
	 * Static reader method for the DataUtil derived specialFeatures field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static JsonArray extractSpecialFeatures(JsonObject vendorData) {
		return readSpecialFeatures(vendorData);
	}

	private static String readPrivacyUrl(JsonObject vendorJson) {
		return vendorJson.getAsJsonObject("urls").get("privacy").getAsString();
	}

	/**
	 * Static reader method for the DataUtil derived privacyUrl field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static String getPrivacyUrl(JsonObject vendorData) {
		return readPrivacyUrl(vendorData);
	}

	private static String readLegIntClaim(JsonObject vendorData) {
		return vendorData.getAsJsonObject("urls").get("legIntClaim").getAsString();
	}

	/**
	 * Static reader method for the DataUtil derived legIntClaim field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static String extractLegIntClaim(JsonObject vendorData) {
		return readLegIntClaim(vendorData);
	}

	/**
	 * A missing key throws inside the supplier, and DataUtil turns that into null.
	 */
	private static Integer readCookieMaxAge(JsonObject vendorJson) {
		return vendorJson.get("cookieMaxAgeSeconds").getAsInt();
	}

	private static JsonArray readDataDeclaration(JsonObject vendorJson) {
		return vendorJson.get("dataDeclaration").getAsJsonArray();
	}

	/**
	 * Static reader method for the DataUtil derived purposes field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static JsonArray extractPurposes(JsonObject vendorData) {
		return readPurposes(vendorData);
	}

	private static JsonArray readPurposes(JsonObject vendorJson) {
		return vendorJson.get("purposes").getAsJsonArray();
	}

	/**
	 * Static reader method for the DataUtil derived specialPurposes field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static JsonArray extractSpecialPurposes(JsonObject vendorData) {
		return readSpecialPurposes(vendorData);
	}

	private static JsonArray readSpecialPurposes(JsonObject vendorJson) {
		return vendorJson.get("specialPurposes").getAsJsonArray();
	}

	private static JsonArray readFeatures(JsonObject vendorJson) {
		return vendorJson.get("features").getAsJsonArray();
	}

	private static JsonArray readSpecialFeatures(JsonObject vendorJson) {
		return vendorJson.get("specialFeatures").getAsJsonArray();
	}

	private static JsonArray readLegIntPurposes(JsonObject vendorJson) {
		return vendorJson.get("legIntPurposes").getAsJsonArray();
	}

	/**
	 * All three retention readers go through dataRetention, so if it is missing each one yields
	 * null. stdRetention is read quietly, and the other two log.
	 */
	private static Integer readStdRetention(JsonObject vendorJson) {
		return vendorJson.get("dataRetention").getAsJsonObject().get("stdRetention").getAsInt();
	}

	/**
	 * Static reader method for the DataUtil derived stdRetention field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static Integer extractStdRetention(JsonObject vendorData) {
		return readStdRetention(vendorData);
	}

	private static JsonObject readPurposeRetention(JsonObject vendorJson) {
		return vendorJson.get("dataRetention").getAsJsonObject().get("purposes").getAsJsonObject();
	}

	/**
	 * Static reader method for the DataUtil derived purposeRetention field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static JsonObject extractPurposeRetention(JsonObject vendorData) {
		return readPurposeRetention(vendorData);
	}

	private static JsonObject readSpecialPurposeRetention(JsonObject vendorJson) {
		return vendorJson.get("dataRetention").getAsJsonObject().get("specialPurposes").getAsJsonObject();
	}

	/**
	 * Static reader method for the DataUtil derived specialPurposeRetention field instance.
	 * @param vendorData JSON data of the Vendor
	 */
	public static JsonObject extractSpecialPurposeRetention(JsonObject vendorData) {
		return readSpecialPurposeRetention(vendorData);
	}

	private static String readDeviceStorageUrl(JsonObject vendorJson) {
		return vendorJson.get("deviceStorageDisclosureUrl").getAsString();
	}

	private static Integer readLegIntStatus(JsonObject vendorJson) {
		return vendorJson.get("legIntStatus").getAsInt();
	}

	/**
	 * Optional fields (legIntClaim, cookieMaxAgeSeconds, stdRetention) use getQuietly, so their
	 * absence logs nothing, while the rest log when missing. A missing array becomes an empty list
	 * through parseIntList.
	 */
	public Vendor(JsonObject vendorData) {
		super(vendorData);
		// Each FieldSupplier index must point at the reader for the field named beside it. An
		// index that yields another type fails at the cast, outside DataUtil's catch.
		this.legIntStatus = (Integer) DataUtil.getOrNull("legIntStatus",
				new FieldSupplier(vendorData, 5));
		this.privacyUrl = (String) DataUtil.getOrNull("privacy",
				new FieldSupplier(vendorData, 14));
		this.legIntClaim = (String) DataUtil.getQuietly("legIntClaim",
				new FieldSupplier(vendorData, 15));
		this.cookieMaxAgeSeconds = (Integer) DataUtil.getQuietly("cookieMaxAgeSeconds",
				new FieldSupplier(vendorData, 16));
		this.dataDeclaration = parseIntList(
				(JsonArray) DataUtil.getOrNull("dataDeclaration",
				new FieldSupplier(vendorData, 17)));
		this.purposes = parseIntList(
				(JsonArray) DataUtil.getOrNull("purposes",
				new FieldSupplier(vendorData, 18)));
		this.specialPurposes = parseIntList(
				(JsonArray) DataUtil.getOrNull("specialPurposes",
				new FieldSupplier(vendorData, 6)));

		this.features = parseIntList(
				(JsonArray) DataUtil.getOrNull("features",
						new FieldSupplier(vendorData, 7)));
		this.specialFeatures = parseIntList(
				(JsonArray) DataUtil.getOrNull("specialFeatures",
						new FieldSupplier(vendorData, 8)));

		this.legIntPurposes = parseIntList(
				(JsonArray) DataUtil.getOrNull("legIntPurposes",
						new FieldSupplier(vendorData, 9)));
		this.stdRetention = (Integer) DataUtil.getQuietly("stdRetention",
				new FieldSupplier(vendorData, 10));
		this.purposeRetention = (JsonObject) DataUtil.getOrNull("purposeRetention",
				new FieldSupplier(vendorData, 11));
		this.specialPurposeRetention = (JsonObject) DataUtil.getOrNull("specialPurposeRetention",
				new FieldSupplier(vendorData, 12));
		this.deviceStorageDisclosureUrl = (String) DataUtil.getOrNull("deviceStorageDisclosureUrl",
				new FieldSupplier(vendorData, 13));

		// Starts empty so getCookies never returns null before setCookies is called.
		this.cookies = new ArrayList<>();
	}

	// Collects the primitive entries of a JSON array as integers
	private List<Integer> parseIntList(JsonArray array) {
		List<Integer> ret = new ArrayList<>();
		if (array != null) {
			for (JsonElement item : array) {
				if (item != null && item instanceof JsonPrimitive) {
					ret.add(item.getAsInt());
				}
			}
		}
		return ret;
	}

	public List<Integer> getDataDeclaration() {
		return dataDeclaration;
	}

	public String getDeviceStorageDisclosureUrl() {
		return deviceStorageDisclosureUrl;
	}

	public Integer getCookieMaxAge() {
		return cookieMaxAgeSeconds;
	}

	public List<Integer> getFeatures() {
		return features;
	}

	public String getLegIntClaim() {
		return legIntClaim;
	}

	public List<Integer> getLegIntPurposes() {
		return legIntPurposes;
	}

	public String getPrivacyUrl() {
		return privacyUrl;
	}

	public JsonObject getPurposeRetention() {
		return purposeRetention;
	}

	public List<Integer> getPurposes() {
		return purposes;
	}

	public List<Integer> getSpecialFeatures() {
		return specialFeatures;
	}

	public List<Integer> getSpecialPurposes() {
		return specialPurposes;
	}

	public JsonObject getSpecialPurposeRetention() {
		return specialPurposeRetention;
	}

	public Integer getStdRetention() {
		return stdRetention;
	}

	/**
	 * A null status counts as unset, the same as a stored -1.
	 */
	public boolean isLegIntUnset() {
		return legIntStatus == null ||
				legIntStatus.equals(ConsentItem.statusUnset);
	}

	public boolean isLegIntAccepted() {
		return Objects.equals(legIntStatus, ConsentItem.statusAccepted);
	}

	/**
	 * Unset stays unset. Only a vendor whose status is already accepted or rejected can be
	 * switched, and the new value is set before json.w is called.
	 */
	public void setLegIntAccepted(boolean accepted) {
		if (isLegIntUnset()) {
			return;
		}

		if (accepted) {
			legIntStatus = ConsentItem.statusAccepted;
		} else {
			legIntStatus = ConsentItem.statusRejected;
		}
		json.addProperty("legIntStatus", legIntStatus);
	}

}
