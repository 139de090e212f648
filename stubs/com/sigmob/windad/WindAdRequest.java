package com.sigmob.windad;

import java.util.Map;

/**
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad): one ad request for a placement.
 */
public class WindAdRequest {

    private final String placementId;

    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
