// Stand-in for the WindMill ad SDK's reward info.
package com.windmill.sdk.reward;

public class WMRewardInfo {
}
