package app.tracking;

/**
 * Reports whether the user agreed; EventTracker requires one for in-app logging.
 */
public interface UserAgreement {
    boolean hasUserAgreed();
}
