/*
 * Immutable pair of a result code and a message for a failed request, with a readable toString for
 * logs.
 */
package com.samsung.android.game.gamehome.downloadable;

public class Error {
    private String mId;
    private String mMessage;

    public Error(String resultCode, String resultMsg) {
        mId = resultCode;
        mMessage = resultMsg;
    }

    public String getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        // Prints, for example, Error{ResultCode='x', ResultMsg='y'}, and a null field prints as
        // null.
        return "Error{" +
                "ResultCode='" + mId + '\'' +
                ", ResultMsg='" + mMessage + '\'' +
                '}';
    }

}
