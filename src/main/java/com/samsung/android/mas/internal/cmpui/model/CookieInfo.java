/*
 * Reads a cookie description from a JSON object into five fields at construction and exposes them
 * through getters. Each field goes through DataUtil.getOrNull with a FieldSupplier index from 0 to
 * 4, so any key that is missing or of the wrong type is logged and left null rather than failing
 * the whole object.
 */
package com.samsung.android.mas.internal.cmpui.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class CookieInfo {
	final String identifier;
	final String type;
	final Integer maxAgeSeconds;
	final String domain;
	final JsonArray purposes;

	private static String parseIdentifier(JsonObject data) {
		return data.get("identifier").getAsString();
	}

	/**
	 * The public read methods wrap the private parse methods so FieldSupplier, another class, can
	 * call them; the parse methods throw on a missing key.
	 */
	public static String readIdentifier(JsonObject jsonData) {
		return parseIdentifier(jsonData);
	}
	private static String parseType(JsonObject data) {
		return data.get("type").getAsString();
	}
	public static String readType(JsonObject jsonData) {
		return parseType(jsonData);
	}
	/**
	 * getAsInt throws on a non-numeric value such as "abc", which getOrNull turns into a null
	 * maxAgeSeconds.
	 */
	private static Integer parseMaxAge(JsonObject data) {
		return data.get("maxAgeSeconds").getAsInt();
	}

	public static Integer readMaxAge(JsonObject jsonData) {
		return parseMaxAge(jsonData);
	}
	private static String parseDomain(JsonObject data) {
		return data.get("domain").getAsString();
	}
	public static String readDomain(JsonObject jsonData) {
		return parseDomain(jsonData);
	}
	private static JsonArray parsePurposes(JsonObject data) {
		return data.get("purposes").getAsJsonArray();
	}
	public static JsonArray readPurposes(JsonObject jsonData) {
		return parsePurposes(jsonData);
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getType() {
		return type;
	}

	public Integer getMaxAgeSeconds() {
		return maxAgeSeconds;
	}

	public String getDomain() {
		return domain;
	}

	public JsonArray getPurposes() {
		return purposes;
	}

	public CookieInfo(JsonObject cookieJson) {
		this.identifier = (String) DataUtil.getOrNull("identifier",
				new FieldSupplier(cookieJson, 0));
		this.type = (String) DataUtil.getOrNull("type",
				new FieldSupplier(cookieJson, 1));
		this.maxAgeSeconds = (Integer) DataUtil.getOrNull("maxAgeSeconds",
				new FieldSupplier(cookieJson, 2));
		this.domain = (String) DataUtil.getOrNull("domain",
				new FieldSupplier(cookieJson, 3));
		this.purposes = (JsonArray) DataUtil.getOrNull("purposes",
				new FieldSupplier(cookieJson, 4));
	}
}
