package config;

/**
 * A retry count setting (GamificationAlarmReceiver.RETRY_CONFIG; nothing reads it).
 */
public final class RetryConfig {
    public final int retryCount;

    public RetryConfig(int retryCount) {
        this.retryCount = retryCount;
    }
}
