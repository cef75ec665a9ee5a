/*
 * Holds the firmware details from a server response on top of what BaseResult supplies. Each field
 * has one getter and one setter, with no logic between them. Because the class is Serializable,
 * the list it holds and that list's FirmwareTipsBean elements must also be serializable for Java
 * serialization of the whole bean to succeed.
 */
package com.selvato.sdk.bean.response;

import com.selvato.sdk.bean.BaseResult;
import com.selvato.sdk.bean.FirmwareTipsBean;

import java.io.Serializable;
import java.util.List;

public class FirmwareBean extends BaseResult implements Serializable {

	private String firmwareNum;
	private String projectNum;
	private String chipProgram;
	private String hardwareNum;
	private String dfuFilePath;
	private String upgradeContent;
	/**
	 * The size is kept as a String, unlike the long in DevDfuBean, so any arithmetic needs a parse
	 * first and must allow for a null or non-numeric value.
	 */
	private String fileSize;
	private String downPath;
	private String upgradeLog;

	private List<FirmwareTipsBean> upgradeTutorial;

	/**
	 * An int field stays 0 until set, so 0 cannot be told apart from a value that was never
	 * supplied.
	 */
	private int gradId;

	private String handleType;
	private String productName;
	private String chipNum;
	private String usbFirmwareNum;

	public String getChipNum() {
		return chipNum;
	}

	public String getChipProgram() {
		return chipProgram;
	}

	public String getDfuFilePath() {
		return dfuFilePath;
	}

	public String getDownPath() {
		return downPath;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getFirmwareNum() {
		return firmwareNum;
	}

	public int getGradId() {
		return gradId;
	}

	public String getHandleType() {
		return handleType;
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

	public String getUpgradeLog() {
		return upgradeLog;
	}

	public List<FirmwareTipsBean> getUpgradeTutorial() {
		return upgradeTutorial;
	}

	public String getUsbFirmwareNum() {
		return usbFirmwareNum;
	}

	public void setChipNum(String chipNum) {
		this.chipNum = chipNum;
	}

	public void setChipProgram(String chipProgram) {
		this.chipProgram = chipProgram;
	}

	public void setDfuFilePath(String dfuFilePath) {
		this.dfuFilePath = dfuFilePath;
	}

	public void setDownPath(String downPath) {
		this.downPath = downPath;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setFirmwareNum(String firmwareNum) {
		this.firmwareNum = firmwareNum;
	}

	public void setGradId(int gradId) {
		this.gradId = gradId;
	}

	public void setHandleType(String handleType) {
		this.handleType = handleType;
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

	public void setUpgradeLog(String upgradeLog) {
		this.upgradeLog = upgradeLog;
	}

	/**
	 * Stores the caller's list itself without copying it, so later changes to that list show
	 * through getUpgradeTutorial; the field is null until this is called.
	 */
	public void setUpgradeTutorial(List<FirmwareTipsBean> upgradeTutorial) {
		this.upgradeTutorial = upgradeTutorial;
	}

	public void setUsbFirmwareNum(String usbFirmwareNum) {
		this.usbFirmwareNum = usbFirmwareNum;
	}
}
