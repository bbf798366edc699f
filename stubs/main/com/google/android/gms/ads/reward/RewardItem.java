// Stand-in for the Google Mobile Ads SDK: no ad server is reached; a request fills unless a test turns filling off.
package com.google.android.gms.ads.reward;

/**
 * Empty here; the real RewardItem gives getType and getAmount.
 */
public class RewardItem {
}
