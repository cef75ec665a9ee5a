/*
 * Converts server resource models into OM verification resources, keeping only entries whose type
 * is 555 and whose URL parses. Null entries, other types, empty URLs and malformed URLs are
 * skipped, so the result may be shorter than the input or empty, but it is not null.
 */
package com.samsung.android.mas.internal.measurement;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.samsung.android.mas.internal.model.ResourceModel;
import com.samsung.android.mas.internal.model.VerificationParams;

import adsession.VerificationResource;

public class VerificationResourceParser {

    public static List<VerificationResource> parseResources(List<ResourceModel> serverResources) {
        List<VerificationResource> verificationResources = new ArrayList<>();
        for (ResourceModel serverResource : serverResources) {
            if (serverResource == null) {
                continue;
            }
            if (!resourceIsVerification(serverResource)) {
                continue;
            }
            VerificationResource resource = createResource(
                    serverResource.getUrl(),
                    serverResource.getVerificationParams()
            );
            if (resource == null) {
                continue;
            }
            // Input order is kept for the resources that pass.
            verificationResources.add(resource);
        }
        return verificationResources;
    }

    private static boolean resourceIsVerification(ResourceModel serverResource) {
        return serverResource.getType() == 555;
    }

    private static VerificationResource createResource(
            String url, VerificationParams params) {
        // An empty or null URL yields no resource instead of an exception.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            URL verificationUrl = new URL(url);
            // The vendor key and parameters are attached only when both are non-empty; if either
            // is missing, or params is null, the resource carries only the URL.
            if (params != null) {
                String vendorKey = params.getVendorKey();
                String parameters = params.getParameters();
                if (!TextUtils.isEmpty(vendorKey) && !TextUtils.isEmpty(parameters)) {
                    if (TextUtils.isEmpty(vendorKey)) {
                        throw new IllegalArgumentException("VendorKey is null or empty");
                    }
                    if (TextUtils.isEmpty(parameters)) {
                        throw new IllegalArgumentException("VerificationParameters is null or empty");
                    }
                    return new VerificationResource(vendorKey, parameters, verificationUrl);
                }
            }
            return new VerificationResource(null, null, verificationUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
