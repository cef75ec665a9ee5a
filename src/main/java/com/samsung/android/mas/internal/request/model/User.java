/*
 * User part of the request: id mirrors the device advertising id, and each setConsent call
 * replaces ext with a new consent string.
 */
package com.samsung.android.mas.internal.request.model;

/**
 * User which an Imp is intended for
 */
class User {
    private String id;
    private Ext ext;

    void setConsent(String ccpa) { this.ext = new Ext(ccpa); }

    void setId(String value) {
        id = value;
    }

    static class Ext {
        private String consent;

        public Ext(String consent) {
            this.consent = consent;
        }
    }

}
