// Stand-in for the Google Mobile Ads SDK: no ad server is reached; a request fills unless a test turns filling off.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static boolean s_Fill = true;
    private static RewardedVideoAd s_RewardedVideoAd = null;

    /**
     * Does nothing; the real call starts the SDK with this app id.
     */
    public static void initialize(Context context, String appId) {}

    /** One rewarded video ad for the app. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        Context app = context.getApplicationContext();
        if (s_RewardedVideoAd == null || s_RewardedVideoAd.m_Context != app)
            s_RewardedVideoAd = new RewardedVideoAd(app);
        return s_RewardedVideoAd;
    }

    /** Only a test calls this: with false, every request that follows fails with no fill. */
    public static void setTestFill(boolean fill) { s_Fill = fill; }

    /** Callbacks reach the app on the main looper, never inside the call that caused them. */
    public static void fnPost(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static void fnRequest(String adUnitId, Runnable loaded, Runnable failed) {
        Log.d("Ads", "loadAd " + adUnitId);
        fnPost(s_Fill ? loaded : failed);
    }
}
