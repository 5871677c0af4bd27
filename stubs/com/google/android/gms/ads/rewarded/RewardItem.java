// Stand-in for Google Mobile Ads' rewarded.RewardItem.
package com.google.android.gms.ads.rewarded;

/**
 * Has no getAmount or getType, unlike the real RewardItem.
 */
public class RewardItem {
}
