// Stand-in for the GDT rewarded video ad (held in a field, never loaded).
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
