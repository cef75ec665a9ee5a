package mygames;

/**
 * What the My Games list asks of its fragment: the games of another period (checkDb: read the play
 * history again first).
 */
public interface MyGamesListener {
    void onPeriodSelected(int period, boolean checkDb);
}
