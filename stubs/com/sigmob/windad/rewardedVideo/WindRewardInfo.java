package com.sigmob.windad.rewardedVideo;

/**
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad): how far a closed reward video was watched.
 */
public class WindRewardInfo {

    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
