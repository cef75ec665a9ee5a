/*
 * Static Gson helpers that read the consent UI JSON and its purpose tree. parseJson turns text
 * into a tree or null. The extract methods pull lists of JSON objects out of known keys and return
 * empty lists whenever the expected shape is missing. findGroup and withoutGroup look up a group
 * id among top-level purposes and their direct children, and they return or remove the top-level
 * entry that holds the match.
 */
package com.samsung.android.mas.internal.cmp;

import static java.util.Objects.requireNonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonParser;

public class ConsentJsonUtil {

    /**
     * Malformed JSON gives null instead of an exception, so every caller must check for null.
     */
    public static JsonElement parseJson(String json) {
        try {
            return JsonParser.parseString(json);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Returns the top-level item even when only one of its children matches. For [{groupId:"A",
     * children:[{groupId:"B"}]}], searching for "B" returns the A object. When there is no match,
     * this returns an empty JsonObject, never null.
     */
    public static JsonObject findGroup(List<JsonObject> purposes, String groupId) {
        for (JsonObject item : purposes) {
            if (matchesGroupId(item, groupId)) return item;

            JsonObject childGroup = findChildByGroupId(item, groupId);
            if (childGroup != null) return item;
        }
        return new JsonObject();
    }

    /**
     * Works on a copy, so the caller's list is left unchanged. Only the first top-level item that
     * matches, itself or through a direct child, is removed. With no match, the copy is returned
     * whole.
     */
    public static List<JsonObject> withoutGroup(List<JsonObject> purposes, String groupId) {
        List<JsonObject> result = new ArrayList<>(purposes);
        for (JsonObject item : purposes) {
            if (matchesGroupId(item, groupId)) {
                result.remove(item);
                return result;
            }

            JsonObject childGroup = findChildByGroupId(item, groupId);
            if (childGroup != null) {
                result.remove(item);
                return result;
            }
        }
        return result;
    }

    /**
     * Follows the path uiData.purposeTree.purposes. Any missing or wrongly typed step gives an
     * empty list, while a null uiData throws from requireNonNull. With fetchChildren set, the list
     * is flattened one level: each purpose is followed by its direct children. For example,
     * [P1{children:[C1,C2]}, P2] becomes [P1, C1, C2, P2].
     */
    public static List<JsonObject> extractPurposeEntries(JsonElement uiData, boolean fetchChildren) {
        requireNonNull(uiData);

        if (!(uiData instanceof JsonObject))
            return new ArrayList<>();

        JsonElement purposeTreeElem = ((JsonObject) uiData).get("purposeTree");
        if (purposeTreeElem == null || !(purposeTreeElem instanceof JsonObject))
            return new ArrayList<>();

        JsonElement purposes = ((JsonObject) purposeTreeElem).get("purposes");
        if (purposes == null || !(purposes instanceof JsonArray))
            return new ArrayList<>();

        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement purpose : (JsonArray) purposes) {
            addPurposeWithChildren(groups, purpose, fetchChildren);
        }

        return groups;
    }

    /**
     * Collects the object values under "vendors" in the object's key order. Values that are not
     * JSON objects are skipped, and the keys are dropped.
     */
    public static List<JsonObject> extractVendors(JsonElement uiData) {
        requireNonNull(uiData);
        if (!(uiData instanceof JsonObject))
            return new ArrayList<>();

        JsonElement vendorsElem = ((JsonObject) uiData).get("vendors");
        if (vendorsElem == null || !(vendorsElem instanceof JsonObject))
            return new ArrayList<>();

        JsonObject vendorsObj = (JsonObject) vendorsElem;
        List<JsonObject> vendors = new ArrayList<>();
        Set<String> keys = vendorsObj.keySet();

        for (String key : keys) {
            JsonElement vendor = vendorsObj.get(key);
            if (vendor == null || !(vendor instanceof JsonObject))
                continue;

            vendors.add((JsonObject) vendor);
        }

        return vendors;
    }

    /**
     * Works like extractVendors, but the top-level key is supplied by the caller.
     */
    public static List<JsonObject> extractEntries(JsonElement uiData, String root) {
        requireNonNull(uiData);
        if (!(uiData instanceof JsonObject))
            return new ArrayList<>();

        JsonElement entriesElem = ((JsonObject) uiData).get(root);
        if (entriesElem == null || !(entriesElem instanceof JsonObject))
            return new ArrayList<>();

        JsonObject entry = (JsonObject) entriesElem;
        List<JsonObject> entries = new ArrayList<>();
        Set<String> keys = entry.keySet();

        for (String key : keys) {
            JsonElement rd = entry.get(key);
            if (rd == null || !(rd instanceof JsonObject))
                continue;

            entries.add((JsonObject) rd);
        }

        return entries;
    }

    private static void addPurposeWithChildren(List<JsonObject> out, JsonElement purposeElem, boolean fetchChildren) {
        requireNonNull(purposeElem);

        if (!(purposeElem instanceof JsonObject))
            return;

        JsonObject purpose = (JsonObject) purposeElem;
        out.add(purpose);

        // Without fetchChildren, only the parent is added and the children are never read.
        if (!fetchChildren) return;

        JsonElement children = purpose.get("children");
        if (children == null || !(children instanceof JsonArray))
            return;

        // Only the first level of children is added; children of children are not visited.
        for (JsonElement child : (JsonArray) children) {
            requireNonNull(child);
            if (!(child instanceof JsonObject))
                continue;

            out.add((JsonObject) child);
        }
    }

    private static boolean matchesGroupId(JsonObject obj, String groupId) {
        JsonElement e = obj.get("groupId");
        if (e == null || !(e instanceof JsonPrimitive)) return false;
        // A numeric groupId matches its string form, so 5 matches "5".
        String value = e.getAsString();
        return groupId.equals(value);
    }

    /**
     * Unlike findGroup, this returns the matching child itself, or null when there is none.
     */
    public static JsonObject findChildByGroupId(JsonObject parentObj, String groupId) {
        JsonElement e = parentObj.get("children");
        if (e == null || !(e instanceof JsonArray)) return null;
        JsonArray children = e.getAsJsonArray();

        for (JsonElement child : children) {
            if (child == null || !(child instanceof JsonObject)) continue;

            JsonObject childObj = child.getAsJsonObject();
            if (matchesGroupId(childObj, groupId)) return childObj;
        }
        return null;
    }
}
