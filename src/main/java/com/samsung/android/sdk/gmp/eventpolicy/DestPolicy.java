/*
 * Mutable bean that pairs a service type and an event type with a server string; each field stays
 * null until its setter is called, and the setters accept any value, including null.
 */
package com.samsung.android.sdk.gmp.eventpolicy;

public class DestPolicy {
    private String serviceType;
    private String eventType;
    private String server;

    public String getServiceType() {
        return serviceType;
    }

    public String getEventType() {
        return eventType;
    }

    public String getServer() {
        return server;
    }

    public void setServiceType(String serviceType){
        this.serviceType = serviceType;
    }

    public void setEventType(String eventType){
        this.eventType = eventType;
    }

    public void setServer(String server){
        this.server = server;
    }

}
