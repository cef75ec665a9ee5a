/*
 * Holds one agreement record with its id, type, version, title, uri, mandatory and passed flags,
 * status and time; only the status has a getter.
 */
package com.samsung.android.mas.internal.dns.cms.model;

public class AgreementItem {
    
    private int id;
    
    private String type;
    
    private String version;
    
    private String title;
    
    private String uri;
    
    private boolean mandatory;
    
    private boolean passed;
    
    private String agreementStatus;
    
    private Long agreementTime;
    
    public String getAgreementStatus() {
        return agreementStatus;
    }
}
