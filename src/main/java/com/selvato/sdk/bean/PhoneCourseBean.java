/*
 * Describes an Android phone setup guide: phone system and brand, product id, a prompt flag, USB
 * and floating-mouse animation images, and a list of Tutorial sections, each with a title and
 * ordered Step entries that pair text with an image. Tutorial and Step are inner, not static
 * nested, classes, so each instance is bound to an enclosing PhoneCourseBean, and code outside can
 * only create one as bean.new Tutorial().
 */
package com.selvato.sdk.bean;

import java.util.List;

/**
 * 使用Android手机接入指南页面的教程数据模型
 */
public class PhoneCourseBean {
    private String id;
    private String systems;//手机系统
    private String pid;//产品id
    private String isPrompt;//是否支持飞鼠
    private String usbAnimation;//连接按键适配器动画图
    private String suspensionAnimation;//连接飞鼠适配器动画
    private String mobiles;//手机品牌
    private List<Tutorial> tutorial;//图片可放大的教程


    public String getId() {
        return id;
    }

    /**
     * isPrompt is a String here, while ActionBean keeps isPrompt as an int.
     */
    public String getIsPrompt() {
        return isPrompt;
    }

    public String getMobiles() {
        return mobiles;
    }

    public String getPid() {
        return pid;
    }

    public String getSuspensionAnimation() {
        return suspensionAnimation;
    }

    public String getSystems() {
        return systems;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<Tutorial> getTutorial() {
        return tutorial;
    }

    public String getUsbAnimation() {
        return usbAnimation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPrompt(String isPrompt) {
        this.isPrompt = isPrompt;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSuspensionAnimation(String suspensionAnimation) {
        this.suspensionAnimation = suspensionAnimation;
    }

    public void setSystems(String systems) {
        this.systems = systems;
    }

    public void setTutorial(List<Tutorial> tutorial) {
        this.tutorial = tutorial;
    }

    public void setUsbAnimation(String usbAnimation) {
        this.usbAnimation = usbAnimation;
    }

    public class Tutorial{
        private String title;
        /**
         * Steps are kept in list order; null if never set.
         */
        private List<Step> step;
        public String getTitle() {
            return title;
        }

        /**
         * Returns the stored list itself, so edits made through it change this Tutorial.
         */
        public List<Step> getStep() {
            return step;
        }

        public void setStep(List<Step> step) {
            this.step = step;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    public class Step{
        private String content;
        private String image;//图片可放大的教程

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
