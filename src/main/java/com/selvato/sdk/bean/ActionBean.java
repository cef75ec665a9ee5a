/*
 * Holds guide media for one device mode: video and content string pairs for keyboard and mouse,
 * receiver activation, PC activation, USB and the floating window, plus forward and back image
 * arrays. Going by the field notes, the fields ending in 3 serve isPrompt value 3 and those ending
 * in 4 serve the Android value 4. The bean runs no logic: each accessor reads or writes one field,
 * so null strings and arrays pass through unchanged.
 */
package com.selvato.sdk.bean;

public class ActionBean {
    private String keyboardVideos3;//当isPrompt为3时:用来显示键鼠使用说明的引导视频.  4：android 显示鼠标使用的引导视频
    private String keyboardContent3;//当isPrompt为3时:用来显示键鼠使用说明的文件内容.  4：android 显示键鼠使用的引导文件内容

    private String activatorVideos3;//当isPrompt为3时:用来显示接收器的激活说明的引导视频.
    private String activatorContent3;//当isPrompt为3时:用来显示接收器的激活说明的引导文件内容.

    private String pcActivateVideos3;//当isPrompt为3时:用来显示PC版本的激活说明的引导视频.
    private String pcActivateContent3;//当isPrompt为3时:用来显示PC版本的激活说明的引导文件内容.
    private String pcActivateVideos4;//当isPrompt为Android的4时:用来显示PC版本的激活说明的引导视频.
    private String pcActivateContent4;//当isPrompt为Android版本的4时:用来显示PC版本的激活说明的引导文件内容.

    private String USBContent;// isPrompt3时：USB使用指引
    private String USBVideo;// isPrompt3时：USB使用指引

    private String FloatVideo;// isPrompt3时：悬浮窗口使用说明
    private String FloatContent;// isPrompt3时：悬浮窗口使用说明

    private String activatorVideos4;//当isPrompt为Android的4时:用来显示tv盒子服务的激活说明的引导视频.
    private String activatorContent4;//当isPrompt为Android版本的4时:用来显示tv盒子服务的激活说明的引导文件内容.

    /**
     * Tells a caller which of the 3 and 4 field groups to read; the bean never checks it against
     * the fields.
     */
    private int isPrompt;

    private String[] spic;//前进的图片组
    private String[] mspic;//返回的图片组

    public String getActivatorContent3() {
        return activatorContent3;
    }

    public String getActivatorContent4() {
        return activatorContent4;
    }

    public String getActivatorVideos3() {
        return activatorVideos3;
    }

    public String getActivatorVideos4() {
        return activatorVideos4;
    }

    public String getFloatContent() {
        return FloatContent;
    }

    public String getFloatVideo() {
        return FloatVideo;
    }

    /**
     * Returns the raw int; a bean that was never set holds 0, which matches neither 3 nor 4.
     */
    public int getIsPrompt() {
        return isPrompt;
    }

    public String getKeyboardContent3() {
        return keyboardContent3;
    }

    public String getKeyboardVideos3() {
        return keyboardVideos3;
    }

    /**
     * Returns the stored array itself, not a copy, so edits made through it change this bean.
     */
    public String[] getMspic() {
        return mspic;
    }

    public String getPcActivateContent3() {
        return pcActivateContent3;
    }

    public String getPcActivateContent4() {
        return pcActivateContent4;
    }

    public String getPcActivateVideos3() {
        return pcActivateVideos3;
    }

    public String getPcActivateVideos4() {
        return pcActivateVideos4;
    }

    /**
     * Same as getMspic: the array is shared with the caller.
     */
    public String[] getSpic() {
        return spic;
    }

    public String getUSBContent() {
        return USBContent;
    }

    public String getUSBVideo() {
        return USBVideo;
    }

    public void setActivatorContent3(String activatorContent3) {
        this.activatorContent3 = activatorContent3;
    }

    public void setActivatorContent4(String activatorContent4) {
        this.activatorContent4 = activatorContent4;
    }

    public void setActivatorVideos3(String activatorVideos3) {
        this.activatorVideos3 = activatorVideos3;
    }

    public void setActivatorVideos4(String activatorVideos4) {
        this.activatorVideos4 = activatorVideos4;
    }

    /**
     * Writes the capitalised FloatContent field; the parameter name differs from it only in case.
     */
    public void setFloatContent(String floatContent) {
        FloatContent = floatContent;
    }

    public void setFloatVideo(String floatVideo) {
        FloatVideo = floatVideo;
    }

    public void setIsPrompt(int isPrompt) {
        this.isPrompt = isPrompt;
    }

    public void setKeyboardContent3(String keyboardContent3) {
        this.keyboardContent3 = keyboardContent3;
    }

    public void setKeyboardVideos3(String keyboardVideos3) {
        this.keyboardVideos3 = keyboardVideos3;
    }

    /**
     * Stores the given array reference as is, so later edits by the caller show up in this bean.
     */
    public void setMspic(String[] mspic) {
        this.mspic = mspic;
    }

    public void setPcActivateContent3(String pcActivateContent3) {
        this.pcActivateContent3 = pcActivateContent3;
    }

    public void setPcActivateContent4(String pcActivateContent4) {
        this.pcActivateContent4 = pcActivateContent4;
    }

    public void setPcActivateVideos3(String pcActivateVideos3) {
        this.pcActivateVideos3 = pcActivateVideos3;
    }

    public void setPcActivateVideos4(String pcActivateVideos4) {
        this.pcActivateVideos4 = pcActivateVideos4;
    }

    public void setSpic(String[] spic) {
        this.spic = spic;
    }

    public void setUSBContent(String USBContent) {
        this.USBContent = USBContent;
    }

    public void setUSBVideo(String USBVideo) {
        this.USBVideo = USBVideo;
    }
}
