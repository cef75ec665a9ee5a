/*
 * Stand-in for the gamepad SDK's FAQ list entry (com.selvato.sdk.bean.FaqTitle); the SDK's class is not in
 * the tree.
 */
package com.selvato.sdk.bean;

public class FaqTitle {
    private int id;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
