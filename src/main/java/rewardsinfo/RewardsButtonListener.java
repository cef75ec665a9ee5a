package rewardsinfo;

/**
 * Told when a rewards game's button must be redrawn.
 */
public interface RewardsButtonListener {
    void onUpdateRewardsButton(String packageName);
}
