/*
 * Mutable bean for one block rule made of cc2, service type and event type; each field is null
 * until its setter runs, and the setters store any value, including null, without checks.
 */
package com.samsung.android.sdk.gmp.eventpolicy;

public class BlockPolicy {
    private String cc2;
    private String serviceType;
    private String eventType;

    public String getCc2() {
        return cc2;
    }
    public String getServiceType() {
        return serviceType;
    }
    public String getEventType() {
        return eventType;
    }

    public void setCc2(String cc2){
        this.cc2 = cc2;
    }
    public void setServiceType(String serviceType){
        this.serviceType = serviceType;
    }
    public void setEventType(String eventType){ this.eventType = eventType; }

}
