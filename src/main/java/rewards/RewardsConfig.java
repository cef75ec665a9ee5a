package rewards;

/**
 * The rewards program's settings the server sends with its start data (GLServerAPICallback.onGetRewardsInitInfo):
 * the points a claimed download gives.
 */
public class RewardsConfig {
    private int point;

    public int getPoint() {
        return point;
    }
}
