/*
 * Serializable gamepad description: id, appearance image URL, type name, a per-symbol key count
 * and a list of SecrowsBean rows for each symbol's table ids.
 */
package com.selvato.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class HandleInfo implements Serializable {
   private String id;      
   private String handleurl;  //外观图片 
   private String typename;//手柄名字
   private int count;//每一个symbol的按键总数
   private List<SecrowsBean> secrows;//每个symbol下的tableid具体信息

    public int getCount() {
        return count;
    }

    public String getHandleurl() {
        return handleurl;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, or null if never set.
     */
    public List<SecrowsBean> getSecrows() {
        return secrows;
    }

    public String getTypename() {
        return typename;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHandleurl(String handleurl) {
        this.handleurl = handleurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSecrows(List<SecrowsBean> secrows) {
        this.secrows = secrows;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
