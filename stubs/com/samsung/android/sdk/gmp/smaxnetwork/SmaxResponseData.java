/*
 * Part of the stand-in for the missing pieces of the Galaxy marketing SDK (com.samsung.android.sdk.gmp:
 * its SMAX facade, data holders, telephony and service-name helpers and the GMP request manager); the
 * rest of the SDK stands in the tree. GMP/SMAX are marketing services: they are not rebuilt.
 */
package com.samsung.android.sdk.gmp.smaxnetwork;

/** The outcome of one SMAX request, as SmaxRequestManager reports it. */
public class SmaxResponseData {
    private String resultCode;
    private String resultMessage;
    private int statusCode;
    private Throwable errorCause;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Throwable getErrorCause() {
        return errorCause;
    }

    public void setErrorCause(Throwable errorCause) {
        this.errorCause = errorCause;
    }

    @Override
    public String toString() {
        return "SmaxResponseData{resultCode=" + resultCode + ", resultMessage=" + resultMessage
                + ", statusCode=" + statusCode + "}";
    }
}
