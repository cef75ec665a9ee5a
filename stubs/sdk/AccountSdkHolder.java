package sdk;

/**
 * Stand-in (the Samsung Account web sign-in SDK's entry under its shrunk name): holds its request
 * service.
 */
public final class AccountSdkHolder {
    public static final SamsungAccountRequestService requestService = new SamsungAccountRequestService();

    private AccountSdkHolder() {
    }
}
