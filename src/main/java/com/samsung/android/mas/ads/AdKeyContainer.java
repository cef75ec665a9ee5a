/*
 * Holds four key strings collected through the nested Builder, checks that none is empty, and
 * hands them to validators and initializers. A caller fills the Builder with chained setters and
 * calls build, and would normally check isAllKeyValid before validateKeys. The fields are final,
 * so a container never changes after construction.
 */
package com.samsung.android.mas.ads;

import android.text.TextUtils;

import com.samsung.android.mas.internal.cmp.ConsentSession;
import com.samsung.android.mas.utils.AccessKeyValidator;
import com.samsung.android.mas.utils.Keyring;

/**
 * This class is a container of the key needed to register for an ad service
 */

public class AdKeyContainer {
    private final String accessKeyId;
    private final String clientKey;
    private final String cmpDomainId;
    private final String cmpGroupDomainId;

    private AdKeyContainer(Builder builder) {
        accessKeyId = Builder.getAccessKeyId(builder);
        clientKey = Builder.getClientKey(builder);
        cmpDomainId = Builder.getCmpDomainId(builder);
        cmpGroupDomainId = Builder.getCmpGroupDomainId(builder);
    }

    /**
     * Public entry used by Builder.build; the int is never read and only separates this signature
     * from the private one.
     */
    public AdKeyContainer(Builder builder, int ignored) {
        this(builder);
    }

    /**
     * Returns false for a null or zero-length array, and on the first null or empty string,
     * because TextUtils.isEmpty treats both as empty.
     */
    private boolean areAllNonEmpty(String... params) {
        if (params == null || params.length == 0) {
            return false;
        }
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                return false;
            }
        }
        return true;
    }

    /**
     * All four keys must be non-empty; a container built with only accessKeyId and clientKey set
     * returns false.
     */
    public boolean isAllKeyValid() {
        return areAllNonEmpty(accessKeyId, clientKey, cmpDomainId, cmpGroupDomainId);
    }

    /**
     * Passes the access key, the client key and the two CMP domain ids to their separate
     * validators and initializers, in that order.
     */
    public void validateKeys() {
        AccessKeyValidator.validate(accessKeyId);
        Keyring.initialize(clientKey);
        ConsentSession.init(cmpDomainId, cmpGroupDomainId);
    }

    public static class Builder {
        private String accessKeyId;
        private String clientKey;
        private String cmpDomainId;
        private String cmpGroupDomainId;

        public Builder() {
        }

        public static String getAccessKeyId(Builder builder) {
            return builder.accessKeyId;
        }

        public static String getClientKey(Builder builder) {
            return builder.clientKey;
        }

        public static String getCmpDomainId(Builder builder) {
            return builder.cmpDomainId;
        }

        public static String getCmpGroupDomainId(Builder builder) {
            return builder.cmpGroupDomainId;
        }

        public Builder accessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public AdKeyContainer build() {
            return new AdKeyContainer(this, 0);
        }

        /**
         * @param clientKey client key
         * @return builder for KeyContainer
         */
        public Builder clientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public Builder cmpDomainId(String cmpDomainId) {
            this.cmpDomainId = cmpDomainId;
            return this;
        }

        public Builder cmpGroupDomainId(String cmpGroupDomainId) {
            this.cmpGroupDomainId = cmpGroupDomainId;
            return this;
        }
    }
}
