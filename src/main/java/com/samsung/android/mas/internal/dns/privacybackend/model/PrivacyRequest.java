/*
 * Immutable request body for a privacy choice, built only through its nested builder because the
 * constructor is private. The builder collects seven values in camelCase fields, and build copies
 * them into final snake_case fields. PrivacyRequestFactory calls every setter before build and
 * passes the result to JSON serialization.
 */
package com.samsung.android.mas.internal.dns.privacybackend.model;

@SuppressWarnings({"UnusedDeclaration", "UnusedAssignment"})
public class PrivacyRequest {

    private final String id;
    private final String id_type;
    private final String regulation_id;
    private final String right_id;
    private final String country;
    private final String status;
    private final long consent_timestamp;


    // Each setter returns this, so calls chain. Unset strings stay null and an unset timestamp
    // stays 0, and build makes no checks, so missing values pass straight into the request.
    public static class PrivacyRequestBuilder {
        private String id;
        private String idType;
        private String regulationId;
        private String rightId;
        private String country;
        private String status;
        private long consentTimestamp;

        public PrivacyRequestBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public PrivacyRequestBuilder setIdType(String idType) {
            this.idType = idType;
            return this;
        }

        public PrivacyRequestBuilder setRegulationId(String regulationId) {
            this.regulationId = regulationId;
            return this;
        }

        public PrivacyRequestBuilder setRightId(String rightId) {
            this.rightId = rightId;
            return this;
        }

        public PrivacyRequestBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public PrivacyRequestBuilder setStatus(String status) {
            this.status = status;
            return this;
        }

        public PrivacyRequestBuilder setConsentTimestamp(long consentTimestamp) {
            this.consentTimestamp = consentTimestamp;
            return this;
        }

        /**
         * Each call creates a new PrivacyRequest from the builder's current values, so one builder
         * can yield several requests that differ by later setter calls.
         */
        public PrivacyRequest build() {
            return new PrivacyRequest(this);
        }
    }

    private PrivacyRequest(PrivacyRequestBuilder builder) {
        this.id = builder.id;
        this.id_type = builder.idType;
        this.regulation_id = builder.regulationId;
        this.right_id = builder.rightId;
        this.country = builder.country;
        this.status = builder.status;
        this.consent_timestamp = builder.consentTimestamp;
    }
}
