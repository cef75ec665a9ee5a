/*
 * Stand-in for the consent vendor's headless SDK (see OTPublishersHeadlessSDK): the listener of
 * its consent UI's events, with the one event its callers handle.
 */
package com.lansano.otpublishers.headless.Public;

public abstract class OTEventListener {
    /** The consent banner has closed. */
    public abstract void onHideBanner();
}
