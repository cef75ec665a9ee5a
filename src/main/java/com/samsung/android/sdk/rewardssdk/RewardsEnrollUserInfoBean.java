/*
 * Holds a user's current point balance and lifetime accumulated points as plain ints, both 0 until
 * set.
 */
package com.samsung.android.sdk.rewardssdk;

class RewardsEnrollUserInfoBean {
    private int pointBalance;
    private int userAccumulativePoints;

    public RewardsEnrollUserInfoBean() {
    }

    public int getPointBalance() {
        return this.pointBalance;
    }

    public int getUserAccumulativePoints() {
        return this.userAccumulativePoints;
    }

    public void setPointBalance(int pointBalance) {
        this.pointBalance = pointBalance;
    }

    public void setUserAccumulativePoints(int userAccumulativePoints) {
        this.userAccumulativePoints = userAccumulativePoints;
    }

    @Override
    public String toString() {
        // For a balance of 120 and a total of 900 this produces
        // RewardsEnrollUserInfoBean{pointBalance=120, userAccumulativePoints=900}.
        StringBuilder sb = new StringBuilder();
        sb.append("RewardsEnrollUserInfoBean{pointBalance=");
        sb.append(this.pointBalance);
        sb.append(", userAccumulativePoints=");
        sb.append(this.userAccumulativePoints);
        sb.append('}');
        return sb.toString();
    }
}
