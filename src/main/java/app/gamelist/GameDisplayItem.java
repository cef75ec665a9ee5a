/*
 * Read-only contract for a game entry, adding name, subtitle, genre, package name, icon path,
 * banner URL, display type and a GameInfo to what PositionedItem requires.
 */
package app.gamelist;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType;

import model.GameInfo;

public interface GameDisplayItem extends PositionedItem {

    String getGenre();

    DisplayType getDisplayType();

    GameInfo getImage();

    String getIconPath();

    String getName();

    String getSubtitle();

    String getPackageName();

    String getBannerUrl();
}
