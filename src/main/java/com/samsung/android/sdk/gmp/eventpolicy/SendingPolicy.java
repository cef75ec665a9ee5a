/*
 * Mutable bean that ties a delivery type and a collect count to one event type; fields stay null
 * until set.
 */
package com.samsung.android.sdk.gmp.eventpolicy;

public class SendingPolicy {
    private String deliveryType;
    /**
     * The count is held as a String, so any code that needs it as a number must parse it.
     */
    private String collectCount;
    private String eventType;

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getEventType() {
        return eventType;
    }

    public void setDeliveryType(String deliveryType){
        this.deliveryType = deliveryType;
    }

    public void setCollectCount(String collectCount){
        this.collectCount = collectCount;
    }

    public void setEventType(String eventType){ this.eventType = eventType; }

}
