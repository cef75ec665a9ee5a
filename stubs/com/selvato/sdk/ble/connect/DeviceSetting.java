/*
 * Stand-in for the gamepad SDK's auto-connect settings (com.selvato.sdk.ble.connect.DeviceSetting); not
 * in the tree. What DeviceConnectManager scans for (pad type, optional pinned address), how far and how
 * long, and whom it tells when the scan times out.
 */
package com.selvato.sdk.ble.connect;

public final class DeviceSetting {
    public interface ScanTimeoutListener {
        void onScanTimeout();
    }

    private final long scanTimeout;
    private final long connectTimeout;
    private final int maxDistance;
    private final int maxScanCount;
    private final String deviceType;
    private final String deviceAddress;
    private ScanTimeoutListener scanTimeoutListener;

    private DeviceSetting(Builder builder) {
        scanTimeout = builder.scanTimeout;
        connectTimeout = builder.connectTimeout;
        maxDistance = builder.maxDistance;
        maxScanCount = builder.maxScanCount;
        deviceType = builder.deviceType;
        deviceAddress = builder.deviceAddress;
        scanTimeoutListener = builder.scanTimeoutListener;
    }

    public long getScanTimeout() {
        return scanTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    public int getMaxScanCount() {
        return maxScanCount;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public ScanTimeoutListener getScanTimeoutListener() {
        return scanTimeoutListener;
    }

    public void setScanTimeoutListener(ScanTimeoutListener listener) {
        scanTimeoutListener = listener;
    }

    public static final class Builder {
        private long scanTimeout;
        private long connectTimeout;
        private int maxDistance;
        private int maxScanCount;
        private String deviceType;
        private String deviceAddress;
        private ScanTimeoutListener scanTimeoutListener;

        public Builder setScanTimeout(long scanTimeout) {
            this.scanTimeout = scanTimeout;
            return this;
        }

        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setMaxDistance(int maxDistance) {
            this.maxDistance = maxDistance;
            return this;
        }

        public Builder setMaxScanCount(int maxScanCount) {
            this.maxScanCount = maxScanCount;
            return this;
        }

        public Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setScanTimeoutListener(ScanTimeoutListener listener) {
            this.scanTimeoutListener = listener;
            return this;
        }

        public DeviceSetting build() {
            return new DeviceSetting(this);
        }
    }
}
