/*
 * Groups four protocol sections (app, device, user and a general header) into one mutable holder
 * with plain getters and setters; nothing is validated or defaulted, so each getter returns null
 * until its setter has been called.
 */
package com.fentenix.service.protocol;

public class Headers {
    private AppInfo appInfo;

    private DeviceInfo deviceInfo;

    private Header header;

    private UserInfo userInfo;

    public AppInfo getAppInfo() {
        return this.appInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public Header getHeader() {
        return this.header;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setAppInfo(AppInfo paramAppInfo) {
        this.appInfo = paramAppInfo;
    }

    public void setDeviceInfo(DeviceInfo paramDeviceInfo) {
        this.deviceInfo = paramDeviceInfo;
    }

    public void setHeader(Header paramHeader) {
        this.header = paramHeader;
    }

    public void setUserInfo(UserInfo paramUserInfo) {
        this.userInfo = paramUserInfo;
    }
}
