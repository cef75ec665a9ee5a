/*
 * Holds six account strings in public fields. The full constructor logs one error that names each
 * field that is null or empty. apply merges the non-null fields of another instance, and clear
 * resets all of them to null. Only apply and clear take the instance lock; direct field access
 * does not.
 */
package com.samsung.android.game.gamehome.discord.data.sso;

import com.samsung.android.game.gamehome.log.logger.GLog;

public class SaUserInfo {
    public String mLoginId;
    public String mUserId;
    public String mAuthToken;
    public String mAccessToken;
    public String mApiHostName;
    public String mAuthHostName;

    /**
     * Note the argument order: authToken comes before accessToken.
     */
    public SaUserInfo(String loginId, String userId, String authToken, String accessToken, String apiHostName, String authHostName) {
        this.mLoginId = loginId;
        this.mUserId = userId;
        this.mAuthToken = authToken;
        this.mApiHostName = apiHostName;
        this.mAuthHostName = authHostName;
        this.mAccessToken = accessToken;

        // Each problem adds a phrase, with no separator after the last check. For example, an
        // empty accessToken and a null authHostName log "accessToken is empty, authHostName is
        // NULL".
        StringBuilder message = new StringBuilder();

        if(mAccessToken == null) {
            message.append("accessToken is NULL, ");
        } else if (mAccessToken.isEmpty()){
            message.append("accessToken is empty, ");
        }

        if(mAuthToken == null) {
            message.append("authToken is NULL, ");
        } else if (mAuthToken.isEmpty()){
            message.append("authToken is empty, ");
        }

        if(mLoginId == null) {
            message.append("loginId is NULL, ");
        } else if (mLoginId.isEmpty()){
            message.append("loginId is empty, ");
        }

        if(mUserId == null) {
            message.append("userId is NULL, ");
        } else if (mUserId.isEmpty()){
            message.append("userId is empty, ");
        }

        if(mApiHostName == null) {
            message.append("apiHostName is NULL, ");
        } else if (mApiHostName.isEmpty()){
            message.append("apiHostName is empty, ");
        }

        if(mAuthHostName == null) {
            message.append("authHostName is NULL");
        } else if (mAuthHostName.isEmpty()){
            message.append("authHostName is empty");
        }

        // Nothing is logged when all six are set, and the object is built either way.
        if (message.length() > 0) {
            GLog.e(message.toString());
        }
    }

    /**
     * Leaves every field null, for example as a target for apply.
     */
    public SaUserInfo() {
    }

    /**
     * A null field in the source leaves the current value unchanged, while an empty string
     * overwrites it. apply therefore cannot clear a field; use clear for that. A null argument
     * throws NullPointerException.
     */
    public synchronized void apply(SaUserInfo userInfo) {
        if(userInfo.mLoginId != null){
            this.mLoginId = userInfo.mLoginId;
        }
        if(userInfo.mUserId != null){
            this.mUserId = userInfo.mUserId;
        }
        if(userInfo.mAuthToken != null){
            this.mAuthToken = userInfo.mAuthToken;
        }
        if(userInfo.mApiHostName != null){
            this.mApiHostName = userInfo.mApiHostName;
        }
        if(userInfo.mAuthHostName != null){
            this.mAuthHostName = userInfo.mAuthHostName;
        }
        if(userInfo.mAccessToken != null){
            this.mAccessToken = userInfo.mAccessToken;
        }
    }

    public synchronized void clear() {
        this.mAccessToken = null;
        this.mAuthHostName = null;
        this.mApiHostName = null;
        this.mAuthToken = null;
        this.mUserId = null;
        this.mLoginId = null;
    }
}
