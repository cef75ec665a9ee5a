package rewards;

/**
 * The rewards program's settings the server sends with its start data (GLServerAPICallback.onGetRewardsInitInfo).
 */
public class RewardsConfig {
}
