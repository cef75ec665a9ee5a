package rewards;

/**
 * The rewards program's start data the server sends (GLServerAPICallback.onGetRewardsInitInfo).
 */
public class RewardsInitInfo {
}
