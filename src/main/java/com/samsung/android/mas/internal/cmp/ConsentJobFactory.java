/*
 * Builds JobGroups for the consent flows: plain jobs that the group starts first without a
 * callback, result jobs whose completions are aggregated into one boolean, and listeners started
 * after that boolean is known. Listeners that are GatedCmpListener instances get the result
 * through setEnabled before they start, so the same job can depend on the outcome in one flow and
 * run unconditionally in another. The CMP and TCF flows share the migration jobs from
 * addCommonJobs, and they return an almost empty group when the language change checker is
 * disabled.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

/** Factory for creating {@link JobGroup}s for different consent flows. */
public class ConsentJobFactory {

    /**
     * Creates the CMP consent jobs. When the checker is not enabled, only the PC UI data apply
     * job is added.
     */
    public static JobGroup createCmpJobs(
            Context context, CmpConfig config, LanguageChangeChecker languageChangeChecker) {
        JobGroup jobGroup = new JobGroup();
        // The source is chosen by language code before the checker test, so the disabled path
        // applies data with the same source.
        ConsentSource consentSource = ConsentSourceSelector.select(context, config.languageCode);
        // With the checker disabled the group has no result jobs, so running it reports false at
        // once and this job is the only work done.
        if (!languageChangeChecker.isEnabled()) {
            jobGroup.addJob(new PcUiDataApplyJob2(context, consentSource));
            return jobGroup;
        }
        addCommonJobs(jobGroup, context, consentSource);
        // The wrapper reports true to the aggregate, whatever the update job itself reports.
        jobGroup.addResultJob(
                new FixedResultJob(new GcfConsentUpdateJob(context, consentSource, config), true));
        jobGroup.addResultJob(new BannerUiDataRequestJob(context, config));
        jobGroup.addResultJob(new PcUiDataRequestJob(context, config));
        GcfPopupChecker gcfPopupChecker = new GcfPopupChecker(context, config);
        // As a listener, this gate receives the aggregated result through setEnabled before it is
        // started.
        jobGroup.addListener(
                new GatedCmpListener(
                        new AllConfigJobsCompletedJob(context, config, gcfPopupChecker)));
        // This listener is not gated, so it is started after every run, whatever the result.
        jobGroup.addListener(new PcUiDataApplyJob2(context, consentSource));
        return jobGroup;
    }

    /**
     * Creates the TCF consent jobs. When the checker is not enabled, the group stays empty.
     */
    public static JobGroup createTcfJobs(
            Context context, CmpConfig config, LanguageChangeChecker languageChangeChecker) {
        JobGroup jobGroup = new JobGroup();
        if (!languageChangeChecker.isEnabled()) {
            return jobGroup;
        }
        // TCF always uses the EU consent source instead of choosing one by language code.
        ConsentSource consentSource = new EuConsentSource(context);
        addCommonJobs(jobGroup, context, consentSource);
        jobGroup.addResultJob(
                new FixedResultJob(new TcfConsentUpdateJob(context, consentSource, config), true));
        jobGroup.addResultJob(new BannerUiDataRequestJob(context, config));
        jobGroup.addResultJob(new PcUiDataRequestJob(context, config));
        jobGroup.addResultJob(new VendorUiDataRequestJob(context, config));
        EdgeToEdgeHelper edgeToEdgeHelper = new EdgeToEdgeHelper(context, config);
        jobGroup.addListener(
                new GatedCmpListener(
                        new AllConfigJobsCompletedJob(context, config, edgeToEdgeHelper)));
        jobGroup.addListener(new PcUiDataApplyJob(context));
        jobGroup.addListener(new IabVendorUiDataApplyJob(context));
        jobGroup.addListener(new GoogleVendorUiDataApplyJob(context));
        return jobGroup;
    }

    /** Creates the PC consent jobs. */
    public static JobGroup createPcJobs(
            Context context, CmpConfig config, String version, boolean showPopup) {
        JobGroup jobGroup = new JobGroup();
        ConsentSource consentSource = ConsentSourceSelector.select(context, config.languageCode);
        // This gate is added as a plain job, so it never receives the group result; only the
        // showPopup flag given here controls it.
        jobGroup.addJob(new GatedCmpListener(new BannerDismissJob(context), showPopup));
        jobGroup.addJob(new PurposeConsentApplyJob(context, consentSource, config.vendorList));
        jobGroup.addJob(new CmpConsentUpdatePayloadJob(context, version, consentSource));
        jobGroup.addResultJob(new GcfConsentUpdateJob(context, consentSource, config));
        return jobGroup;
    }

    /** Creates the Vendor consent jobs. */
    public static JobGroup createVendorJobs(
            Context context, CmpConfig config, String version, boolean showPopup) {
        JobGroup jobGroup = new JobGroup();
        EuConsentSource consentSource = new EuConsentSource(context);
        jobGroup.addJob(new GatedCmpListener(new BannerDismissJob(context), showPopup));
        // Jobs are started in insertion order, so the TC string clear starts before the purpose
        // and vendor consent jobs.
        jobGroup.addJob(new TcfTcStringClearJob(context));
        jobGroup.addJob(new TcfPurposeConsentApplyJob(context, consentSource));
        jobGroup.addJob(new IabVendorConsentValueApplyJob(context));
        jobGroup.addJob(new GoogleVendorConsentJob(context));
        jobGroup.addJob(new CmpConsentUpdatePayloadJob(context, version, consentSource));
        // This job is not wrapped, so its own outcome feeds the result that enables the three
        // gated listeners below.
        jobGroup.addResultJob(new TcfConsentUpdateJob(context, consentSource, config));
        jobGroup.addListener(new GatedCmpListener(new PcUiDataApplyJob(context)));
        jobGroup.addListener(new GatedCmpListener(new IabVendorUiDataApplyJob(context)));
        jobGroup.addListener(new GatedCmpListener(new GoogleVendorUiDataApplyJob(context)));
        return jobGroup;
    }

    /** Creates the Basic consent jobs. */
    public static JobGroup createBasicJobs(Context context, CmpConfig config, String version) {
        JobGroup jobGroup = new JobGroup();
        ConsentSource consentSource = ConsentSourceSelector.select(context, config.languageCode);
        // There is no gate here: the banner dismiss job is started on every run of this group.
        jobGroup.addJob(new BannerDismissJob(context));
        jobGroup.addJob(new PcUiDataApplyJob2(context, consentSource));
        jobGroup.addJob(new CmpConsentUpdatePayloadJob(context, version, consentSource));
        jobGroup.addResultJob(new GcfConsentUpdateJob(context, consentSource, config));
        return jobGroup;
    }

    /** Adds the jobs shared by the CMP and TCF flows. */
    private static void addCommonJobs(
            JobGroup jobGroup, Context context, ConsentSource consentSource) {
        // These are plain jobs, so in both flows they are started before any result job or
        // listener.
        jobGroup.addJob(new CmpUserIdMigrationJob(context));
        jobGroup.addJob(new OtConsentMigrationJob(context, consentSource));
        jobGroup.addJob(new OtLegIntMigrationJob(context));
        jobGroup.addJob(new IabVendorMigrationJob(context));
    }
}
