/*
 * Builds CmpJobQueue instances for the consent flows: two setup flows (createCmpJobs and its Alt
 * variant), two consent-request flows and a simple one. Each method fills the queue's three lists.
 * addLastJob entries run first with a null callback, and addJob entries run together under one
 * listener. addToggleJob entries run once that listener reports, and any ToggleableJob among them
 * is enabled by its result. The Alt methods keep consents in a LocalConsentStore and send a
 * TcfConsentUpdateJob, while the others pick a store by language code and send a
 * GcfConsentUpdateRequestJob; within one queue the same store instance is shared by every job that
 * takes one.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import androidx.annotation.NonNull;

public class CmpJobFactory {

    public static CmpJobQueue createCmpJobsAlt(Context context, CmpConfig cmpConfig, LanguageAwareJob languageAwareJob) {
        CmpJobQueue queue = new CmpJobQueue();

        // The language check runs before any store or job is created, so a failing check leaves no
        // side effects from this factory.
        boolean languageSufficient = languageAwareJob.run();
        if (!languageSufficient) {
            // The queue is empty here, so runAll finds no jobs, reports false at once and runs no
            // toggle jobs.
            return queue;
        }

        LocalConsentStore consentStore = new LocalConsentStore(context);

        // Migration jobs go into lastJobs, so runAll executes them, in insertion order, before any
        // request job below is started.
        addUserIdJobs(queue, context, consentStore);

        // language sufficient
        queue.addJob(new DelegatingCmpJob(createConsentUpdateRequestAlt(context, cmpConfig, consentStore), true));
        // The consent update job above is wrapped to always report true, so only these three
        // request jobs can make the shared listener report false.
        queue.addJob(new BannerUiDataRequestJob(context, cmpConfig));
        queue.addJob(new PcUiDataRequestJob(context, cmpConfig));
        queue.addJob(new VendorUiDataRequestJob(context, cmpConfig));

        NonGcfConsentChecker consentChecker = new NonGcfConsentChecker(context, cmpConfig);

        // Only AllConfigJobsCompletedJob is wrapped in ToggleableJob, so complete sets its enabled
        // state to the overall result, while the three apply jobs after it are executed on every
        // completion, success or not.
        queue.addToggleJob(new ToggleableJob(new AllConfigJobsCompletedJob(context, cmpConfig, consentChecker)));
        queue.addToggleJob(new IabVendorUiDataApplyJob(context));
        queue.addToggleJob(new PcUiDataApplyJob(context));
        queue.addToggleJob(new GoogleVendorUiDataApplyJob(context));

        return queue;
    }

    public static CmpJobQueue createCmpJobs(Context context, CmpConfig cmpConfig, LanguageAwareJob languageAwareJob) {
        CmpJobQueue queue = new CmpJobQueue();

        ConsentStore consentStore = ConsentStoreSelector.createConsentStore(context, cmpConfig.languageCode);

        boolean languageSufficient = languageAwareJob.run();
        // With an insufficient language, jobs stays empty, so runAll executes the
        // PcUiDataApplyJob2 from lastJobs and then reports false with no toggle jobs to run.
        if (!languageSufficient) {
            // language insufficient
            queue.addLastJob(new PcUiDataApplyJob2(context, consentStore));
            return queue;
        }

        // The store chosen by language code is the one the migration, update and apply jobs below
        // all read and write.
        addUserIdJobs(queue, context, consentStore);

        // language sufficient
        queue.addJob(new DelegatingCmpJob(createConsentUpdateRequest(context, cmpConfig, consentStore), true));
        queue.addJob(new BannerUiDataRequestJob(context, cmpConfig));
        queue.addJob(new PcUiDataRequestJob(context, cmpConfig));

        GcfConsentChecker consentChecker = new GcfConsentChecker(context, cmpConfig);

        // As in the Alt flow, the overall result only sets the enabled state of the wrapped job,
        // and PcUiDataApplyJob2 is executed on every completion.
        queue.addToggleJob(new ToggleableJob(new AllConfigJobsCompletedJob(context, cmpConfig, consentChecker)));
        queue.addToggleJob(new PcUiDataApplyJob2(context, consentStore));
        return queue;
    }

    public static CmpJobQueue createRequestJobsAlt(Context context, CmpConfig cmpConfig, String deviceId, boolean needBannerDismiss) {
        CmpJobQueue queue = new CmpJobQueue();

        LocalConsentStore consentStore = new LocalConsentStore(context);

        // This wrapper sits in lastJobs, which complete never touches, so the needBannerDismiss
        // flag given here is the only one it ever receives.
        queue.addLastJob(new ToggleableJob(new BannerDismissJob(context), needBannerDismiss));

        queue.addLastJob(new TcStringClearJob(context));

        // lastJobs run in the order added: the TC string is cleared and consents are applied
        // before the payload job at the end builds from the same store.
        queue.addLastJob(new TcfPurposeConsentApplyJob(context, consentStore));
        queue.addLastJob(new IabVendorConsentValueApplyJob(context));
        queue.addLastJob(new GoogleVendorConsentApplyJob(context));

        // No user agent is passed in this flow, unlike createRequestJobs and createSimpleJobs.
        queue.addLastJob(createConsentUpdatePayload(context, deviceId, consentStore, null));

        // The update request is not wrapped in DelegatingCmpJob here, so its own success or
        // failure is what enables or disables the three toggle jobs below.
        queue.addJob(createConsentUpdateRequestAlt(context, cmpConfig, consentStore));

        queue.addToggleJob(new ToggleableJob(new IabVendorUiDataApplyJob(context)));
        queue.addToggleJob(new ToggleableJob(new PcUiDataApplyJob(context)));
        queue.addToggleJob(new ToggleableJob(new GoogleVendorUiDataApplyJob(context)));

        return queue;
    }

    public static CmpJobQueue createRequestJobs(Context context, CmpConfig cmpConfig, String deviceId, boolean needBannerDismiss) {
        CmpJobQueue queue = new CmpJobQueue();

        ConsentStore consentStore = ConsentStoreSelector.createConsentStore(context, cmpConfig.languageCode);

        queue.addLastJob(new ToggleableJob(new BannerDismissJob(context), needBannerDismiss));
        // The purpose consents are written to the store before the payload job below reads it,
        // because lastJobs execute in insertion order.
        queue.addLastJob(new PurposeConsentApplyJob(context, consentStore, cmpConfig.vendorList));

        String userAgent = UserAgentProvider.getUserAgent(context);
        queue.addLastJob(createConsentUpdatePayload(context, deviceId, consentStore, userAgent));
        // The request is the only entry in jobs, so its result alone is the one passed to runAll's
        // callback.
        queue.addJob(createConsentUpdateRequest(context, cmpConfig, consentStore));

        return queue;
    }

    public static CmpJobQueue createSimpleJobs(Context context, CmpConfig cmpConfig, String deviceId) {
        CmpJobQueue queue = new CmpJobQueue();

        ConsentStore consentStore = ConsentStoreSelector.createConsentStore(context, cmpConfig.languageCode);

        // Unlike createRequestJobs, the banner dismiss job is not wrapped, so it executes on every
        // run of this queue.
        queue.addLastJob(new BannerDismissJob(context));
        queue.addLastJob(new PcUiDataApplyJob2(context, consentStore));

        String userAgent = UserAgentProvider.getUserAgent(context);
        queue.addLastJob(createConsentUpdatePayload(context, deviceId, consentStore, userAgent));
        queue.addJob(createConsentUpdateRequest(context, cmpConfig, consentStore));
        return queue;
    }

    /**
     * All four jobs run with a null callback, so none of them can affect the success value
     * reported by the queue.
     */
    private static void addUserIdJobs(CmpJobQueue queue, Context context, ConsentStore consentStore) {
        queue.addLastJob(new CmpUserIdMigrationJob(context));
        queue.addLastJob(new OtConsentMigrationJob(context, consentStore));
        queue.addLastJob(new OtLegIntMigrationJob(context));
        queue.addLastJob(new IabVendorMigrationJob(context));
    }

    @NonNull
    private static TcfConsentUpdateJob createConsentUpdateRequestAlt(Context context, CmpConfig cmpConfig, ConsentStore consentStore) {
        return new TcfConsentUpdateJob(context, consentStore, cmpConfig);
    }

    @NonNull
    private static GcfConsentUpdateRequestJob createConsentUpdateRequest(Context context, CmpConfig cmpConfig, ConsentStore consentStore) {
        return new GcfConsentUpdateRequestJob(context, consentStore, cmpConfig);
    }

    /**
     * userAgent may be null; createRequestJobsAlt passes null, while the other flows pass the
     * value from UserAgentProvider.
     */
    @NonNull
    private static CmpJob createConsentUpdatePayload(Context context, String deviceId, ConsentStore consentStore, String userAgent) {
        return new CreateConsentUpdatePayloadJob(context, deviceId, consentStore, userAgent);
    }
}
