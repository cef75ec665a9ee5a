package config;

/**
 * Stand-in (the Samsung Account web sign-in SDK's redirect reader under its shrunk name; sign-in is
 * not rebuilt): the value a redirect carries for the request with the given OAuth state. No
 * request is ever accepted here, so no redirect belongs to one: nothing is read.
 */
public final class ConfigReader {
    private ConfigReader() {
    }

    public static String get(String value, String state) {
        return null;
    }
}
