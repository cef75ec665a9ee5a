/*
 * Wraps an error detail carrying code, message and status strings; callers read the code and
 * message through getters, while the status has none.
 */
package com.samsung.android.mas.internal.dns.cms.model;

public class ErrorResponse {
    
    private ErrorDetail error;
    
    public ErrorDetail getError() {
        return error;
    }
    
    public static class ErrorDetail {
        private String code;
        private String message;
        private String status;
        
        public String getCode() {
            return code;
        }
        
        public String getMessage() {
            return message;
        }
    }
}
