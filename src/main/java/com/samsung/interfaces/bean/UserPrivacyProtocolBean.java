/*
 * Parses privacy protocol JSON by hand into beans that hold an id, a title, content and a list of
 * Protocol clauses, each with a default checkbox state. create parses a single object, and
 * createArrays parses a JSON array by passing each element to create. Keys missing from the input
 * leave the matching fields at their Java defaults.
 */
package com.samsung.interfaces.bean;

import com.samsung.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPrivacyProtocolBean implements Serializable {

    /**
     * JSON key names used by create. CONTENT is read both from the top-level object and from each
     * clause object.
     */
    private static final String PROTOCOL_ID = "ProtocolID";
    private static final String CONTENT = "Content";
    private static final String TITLE = "Title";
    private static final String SELECTS = "Selects";
    private static final String SELECTED = "Selected";

    // 协议ID
    private int protocolId;
    // 标题
    private String title;
    // 内容
    private String content;

    /**
     * Stays null when the input has no "Selects" key, and holds an empty list when the key is
     * present but empty or not an array.
     */
    private List<Protocol> privacies;

    /**
     * One clause of a protocol: its text and whether its box starts checked.
     */
    public static class Protocol implements Serializable {
        // 协议内容
        private String content;
        // 默认状态是否勾选
        private boolean selected;

        public Protocol(String content, boolean selected) {
            this.content = content;
            this.selected = selected;
        }

        public String getContent() {
            return content;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    /**
     * Returns null instead of throwing when the text is not valid JSON or when a clause is not an
     * object.
     */
    public static final UserPrivacyProtocolBean create(String jsonUserPrivacy) {

        try {
            UserPrivacyProtocolBean bean =
                    new UserPrivacyProtocolBean();
            JSONObject jsonObject = new JSONObject(jsonUserPrivacy);

            // 标题
            if (jsonObject.has(TITLE)) {
                bean.setTitle(jsonObject.optString(TITLE));
            }
            // 内容
            if (jsonObject.has(CONTENT)) {
                bean.setContent(jsonObject.optString(CONTENT));
            }

            //协议ID
            if (jsonObject.has(PROTOCOL_ID)) {
                bean.setProtocolId(jsonObject.optInt(PROTOCOL_ID));

            }

            // 协议条款
            if (jsonObject.has(SELECTS)) {
                // optJSONArray yields null when the value is not an array, and the length check
                // then leaves the list empty.
                JSONArray jsonArray = jsonObject.optJSONArray(SELECTS);
                List<Protocol> selectList = new ArrayList<Protocol>();
                if (jsonArray !=null&&jsonArray.length()>0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        // Reassigns jsonObject to each clause, so the top-level fields must be
                        // read before this loop.
                        jsonObject = jsonArray.getJSONObject(j);
                        String content = jsonObject.optString(CONTENT);
                        // A clause without "Selected" starts unchecked, because optBoolean
                        // defaults to false.
                        boolean selected = jsonObject.optBoolean(SELECTED);
                        selectList.add(new Protocol(
                                content, selected));
                    }
                }
                bean.setPrivacies(selectList);
            }
            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error("UserPrivacyProtocolBean","手动解析UserPrivacyBean出现异常");
        }
        return null;
    }

    /**
     * Returns an empty list when jsonStr is not a JSON array. Each element is serialized back to
     * text and parsed again by create, so an element that create rejects is added to the list as
     * null.
     */
    public static final  List<UserPrivacyProtocolBean> createArrays(String jsonStr) {
        List<UserPrivacyProtocolBean> privacyArrays = new ArrayList<UserPrivacyProtocolBean>();
        try{
            JSONArray jsonArray = new JSONArray(jsonStr);
            int lenth = jsonArray.length();
            for (int i=0;i< lenth;i++){
                 privacyArrays.add(create(jsonArray.optJSONObject(i).toString()));
            }
        }catch (JSONException jsonException){
            jsonException.printStackTrace();
        }
        return privacyArrays;
    }


    public int getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(int protocolId) {
        this.protocolId = protocolId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Protocol> getPrivacies() {
        return privacies;
    }

    public void setPrivacies(List<Protocol> privacies) {
        this.privacies = privacies;
    }


}
