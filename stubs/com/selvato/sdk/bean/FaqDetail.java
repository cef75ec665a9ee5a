/*
 * Stand-in for the gamepad SDK's FAQ answer (com.selvato.sdk.bean.FaqDetail); the SDK's class is not in
 * the tree. The status is the reader's vote: 0 not helpful, 1 helpful.
 */
package com.selvato.sdk.bean;

public class FaqDetail {
    private int id;
    private String title;
    private String content;
    private int status;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
