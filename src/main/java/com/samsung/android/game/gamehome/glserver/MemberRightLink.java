package com.samsung.android.game.gamehome.glserver;

/**
 * A name and URL pair. The constructor and setters store the values as given, including null.
 */
public class MemberRightLink {
    private String rightName;

    private String url;

    public MemberRightLink(String rightName, String url) {
        this.rightName = rightName;
        this.url = url;
    }

    public String getRightName() {
        return rightName;
    }

    public String getUrl() {
        return url;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
