package mygames;

/**
 * Marks the screen that hosts the games-played list (mypage/games/GamesPlayedActivityCN); the
 * screen itself asks nothing more of its host.
 */
public interface GamesPlayedHost {
}
