/*
 * Holds an error body's list of errors and exposes only the first entry, with its code and
 * message.
 */
package com.samsung.android.mas.internal.cmp.server.model;

import java.util.List;

public class ConsentErrorResponse {
    private List<ErrorDetail> errors;

    public ErrorDetail getFirstError() {
        // A null or empty list gives null, so callers must check before reading code or message.
        if (errors != null && !errors.isEmpty()) {
            return errors.get(0);
        }
        return null;
    }

    public static class ErrorDetail {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
