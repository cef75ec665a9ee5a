package com.samsung.android.game.gamehome.mypage.member;

/**
 * One member right of the my page grid: its title, and whether the member's level unlocks it.
 */
public class MemberRightInfo {
    private final String name;
    private boolean enabled = true;

    public MemberRightInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean getEnable() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
