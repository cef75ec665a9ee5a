package com.samsung.android.mas.internal.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** Reading the CMP UI data: a purpose is found by a child's group, and a null tree gives no purposes. */
public class ConsentJsonUtilTest {

    @Test
    public void purposesAreFoundByChildGroupAndANullTreeGivesNone() {
        List<JsonObject> purposes = ConsentJsonUtil.extractPurposeEntries(ConsentJsonUtil.parseJson(
                "{\"purposeTree\":{\"purposes\":[{\"groupId\":\"P1\",\"children\":"
                        + "[null,{\"groupId\":\"C1\"}]},{\"groupId\":\"P2\"}]}}"), false);

        assertEquals("P1", ConsentJsonUtil.findGroup(purposes, "C1").get("groupId").getAsString());
        assertEquals(1, ConsentJsonUtil.withoutGroup(purposes, "C1").size());
        assertTrue(ConsentJsonUtil.extractPurposeEntries(
                ConsentJsonUtil.parseJson("{\"purposeTree\":null}"), true).isEmpty());
    }
}
