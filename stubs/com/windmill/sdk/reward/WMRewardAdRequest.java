// Stand-in for the WindMill ad SDK's rewarded ad request.
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardAdRequest {
    final String placementId;

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        // userId and options are dropped here; the SDK's request keeps them.
        this.placementId = placementId;
    }
}
