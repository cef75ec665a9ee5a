/*
 * Reads parsed consent JSON. It flattens purposeTree.purposes into a list with one level of
 * children, collects vendor objects from under a named key, and finds or removes a top-level
 * purpose by its own groupId or that of a direct child. Structure that is missing or fails the q
 * or n checks yields an empty list, or an empty object from findPurposeByGroup, rather than an
 * exception. Only parseJson and the two find methods can return null.
 */
package com.samsung.android.mas.internal.cmp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ConsentJsonHelper {
    /**
     * Returns false when there is no groupId element or it fails the r check. The comparison is
     * case-sensitive, and a null groupId argument throws once a comparison is reached.
     */
    private static boolean matchesGroupId(JsonObject purpose, String groupId) {
        JsonElement groupIdElem = purpose.v("groupId");
        if (groupIdElem == null || !groupIdElem.r()) return false;

        String currentGroupId = groupIdElem.m();
        return groupId.equals(currentGroupId);
    }

    /**
     * Each parent is added before its children, and grandchildren are never visited. Example:
     * purposes [A{children [A1, A2]}, B] give [A, A1, A2, B] with includeChildren true and [A, B]
     * with false.
     */
    private static void addPurposeAndChildren(List<JsonObject> result, JsonElement element, boolean includeChildren) {
        if (!element.q()) return;

        JsonObject purpose = element.g();
        result.add(purpose);

        if (!includeChildren) return;

        JsonElement childrenElem = purpose.v("children");
        if (childrenElem == null || !childrenElem.n()) return;

        JsonArray childrenArray = childrenElem.f();
        for (JsonElement child : childrenArray) {
            if (!child.q()) continue;

            JsonObject childObj = child.g();
            result.add(childObj);
        }
    }

    /**
     * A null json throws NullPointerException at the first check. Callers in this package test for
     * null first.
     */
    public static List<JsonObject> getPurposeList(JsonElement json, boolean includeChildren) {
        if (!json.q()) return new ArrayList<>();

        JsonElement purposeTree = json.g().v("purposeTree");
        if (purposeTree == null || !purposeTree.q()) return new ArrayList<>();

        JsonElement purposes = ((JsonObject) purposeTree).v("purposes");
        if (purposes == null || !purposes.n()) return new ArrayList<>();

        List<JsonObject> output = new ArrayList<>();
        for (JsonElement purpose : purposes.f()) {
            addPurposeAndChildren(output, purpose, includeChildren);
        }

        return output;
    }

    /**
     * Returns the top-level purpose even when only one of its children matched. The first match in
     * list order wins, and an empty new JsonObject, never null, is returned when nothing matches.
     */
    public static JsonObject findPurposeByGroup(List<JsonObject> purposes, String groupId) {
        for (JsonObject purpose : purposes) {
            if (matchesGroupId(purpose, groupId)) return purpose;

            JsonObject matchedChild = findChildByGroupId(purpose, groupId);
            if (matchedChild != null) return purpose;
        }
        return new JsonObject();
    }

    public static List<JsonObject> removeGroup(List<JsonObject> purposes, String groupId) {
        // copy to prevent affecting original list
        List<JsonObject> filteredPurpose = new ArrayList<>(purposes);

        // The loop walks the original list and removes from the copy, so removing does not disturb
        // the iteration. Only the first matching top-level purpose is removed; return and break
        // end the loop with the same result.
        for (JsonObject purpose : purposes) {
            if (matchesGroupId(purpose, groupId)) {
                filteredPurpose.remove(purpose);
                return filteredPurpose;
            }

            JsonObject matched = findChildByGroupId(purpose, groupId);
            if (matched != null) {
                filteredPurpose.remove(purpose);
                break;
            }
        }
        return filteredPurpose;
    }

    /**
     * Returns null instead of throwing when parsing raises JsonParseException, so callers must
     * check for null before using the result.
     */
    public static JsonElement parseJson(String jsonString) {
        try {
            return new JsonParser().a(jsonString);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Gives the same result as getVendorListByKey(json, "vendors"). Values that fail the q check
     * are skipped.
     */
    public static List<JsonObject> getVendorList(JsonElement json) {
        if (!json.q()) return new ArrayList<>();

        JsonElement vendorsElem = json.g().v("vendors");
        if (vendorsElem == null || !vendorsElem.q()) return new ArrayList<>();

        JsonObject vendorsMap = vendorsElem.g();
        List<JsonObject> output = new ArrayList<>();

        for (String key : vendorsMap.x()) {
            JsonElement vendorElem = vendorsMap.v(key);
            if (vendorElem != null && vendorElem.q()) {
                output.add((JsonObject) vendorElem);
            }
        }

        return output;
    }

    /**
     * Checks only direct children and returns the matching child itself. Returns null when there
     * are no children or none match.
     */
    public static JsonObject findChildByGroupId(JsonObject purpose, String groupId) {
        JsonElement childrenElem = purpose.v("children");
        if (childrenElem == null || !childrenElem.n()) return null;

        JsonArray childrenArray = childrenElem.f();
        for (JsonElement child : childrenArray) {
            if (child == null || !child.q()) continue;

            JsonObject childObj = child.g();
            if (matchesGroupId(childObj, groupId)) return childObj;
        }
        return null;
    }

    public static List<JsonObject> getVendorListByKey(JsonElement json, String key) {
        if (!json.q()) return new ArrayList<>();

        JsonElement vendorsElem = json.g().v(key);
        if (vendorsElem == null || !vendorsElem.q()) return new ArrayList<>();

        JsonObject vendorsMap = vendorsElem.g();
        List<JsonObject> output = new ArrayList<>();

        for (String vendorKey : vendorsMap.x()) {
            JsonElement vendorElem = vendorsMap.v(vendorKey);
            if (vendorElem != null && vendorElem.q()) {
                output.add((JsonObject) vendorElem);
            }
        }

        return output;
    }
}
