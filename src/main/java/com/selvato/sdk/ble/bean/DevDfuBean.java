/*
 * Describes one firmware file for a device through identifiers, a file url, a size and an MD5
 * string, with no behaviour beyond getters and setters. It does not implement Serializable, unlike
 * FirmwareBean, so writing it with Java serialization throws NotSerializableException.
 */
package com.selvato.sdk.ble.bean;

public class DevDfuBean {

    private String chipNum;
    private String devType;
    /**
     * Stored exactly as given; nothing in this class checks its format or compares it with any
     * downloaded file.
     */
    private String fileMd5;
    /**
     * A long here, whereas FirmwareBean keeps its size as a String, so copying between the two
     * needs a parse; it is 0 until set.
     */
    private long fileSize;
    private String fileUrl;
    private String firmwareNum;
    private String hardwareNum;
    private String productName;
    private String projectNum;
    private String upgradeContent;
    private String usbFirmwareNum;

    public String getChipNum() {
        return chipNum;
    }

    public String getDevType() {
        return devType;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFirmwareNum() {
        return firmwareNum;
    }

    public String getHardwareNum() {
        return hardwareNum;
    }

    public String getProductName() {
        return productName;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public String getUpgradeContent() {
        return upgradeContent;
    }

    public String getUsbFirmwareNum() {
        return usbFirmwareNum;
    }

    public void setChipNum(String chipNum) {
        this.chipNum = chipNum;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFirmwareNum(String firmwareNum) {
        this.firmwareNum = firmwareNum;
    }

    public void setHardwareNum(String hardwareNum) {
        this.hardwareNum = hardwareNum;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public void setUpgradeContent(String upgradeContent) {
        this.upgradeContent = upgradeContent;
    }

    public void setUsbFirmwareNum(String usbFirmwareNum) {
        this.usbFirmwareNum = usbFirmwareNum;
    }
}
