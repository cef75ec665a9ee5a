/*
 * Holds one legal-right request: its type, status, country code, model name, OS version and
 * requesting client id, all set once through the constructor.
 */
package com.samsung.android.mas.internal.dns.cms.model;

public class LegalRightRequest {
    
    private String legalRightType;
    
    private String status;
    
    private String countryCode;
    
    private String modelName;
    
    private String osVersion;
    
    private String requestClientId;
    
    /**
     * Arguments are stored in the declared order with no null or format checks, so callers must
     * match that order.
     */
    public LegalRightRequest(String legalRightType, String status, String countryCode,
                           String modelName, String osVersion, String requestClientId) {
        this.legalRightType = legalRightType;
        this.status = status;
        this.countryCode = countryCode;
        this.modelName = modelName;
        this.osVersion = osVersion;
        this.requestClientId = requestClientId;
    }
}
