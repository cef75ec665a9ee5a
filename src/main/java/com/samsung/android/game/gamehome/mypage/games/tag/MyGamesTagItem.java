package com.samsung.android.game.gamehome.mypage.games.tag;

/**
 * One favourite tag of the my-games page: its name, a count and its text size step (1 for the
 * tags of the highest ratio to 4 for the lowest), as MyGamesManager.getTagItems builds them.
 */
public class MyGamesTagItem {
    private final String name;
    private final int count;
    private final int fontSize;

    public MyGamesTagItem(String name, int count, int fontSize) {
        this.name = name;
        this.count = count;
        this.fontSize = fontSize;
    }

    public String getName() {
        return name;
    }
}
