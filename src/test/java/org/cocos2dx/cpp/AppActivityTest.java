/*
 * Drives AppActivity under Robolectric and checks what its Admob and FireBase do, through log
 * lines and counters. The stubbed ad SDK and Remote Config post each result to the main looper, so
 * a test calls fnLog, which idles that looper, before it reads the effect of a call. Ad requests
 * are counted from the "loadAd" lines the stub writes. Launch already makes one request, for the
 * rewarded video, so counts start at 1. ShadowAdmob stands in for the native callbacks and counts
 * them.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.firebase.jobdispatcher.JobParameters;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Each test starts the app as a device would; the launch test is also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> m_Controller;
    private AppActivity m_Activity;
    private Admob m_Admob;

    @Before
    public void fnLaunch() {
        // The counters are static, so they are zeroed before each launch rather than carried over
        // from an earlier test.
        ShadowAdmob.s_ReadyCount = ShadowAdmob.s_CompleteCount = 0;
        // setup() runs create, start and resume, so onCreate's ad and config work and
        // Admob.fnResume have both happened before any test body.
        m_Controller = Robolectric.buildActivity(AppActivity.class).setup();
        m_Activity = m_Controller.get();
        m_Admob = m_Activity.m_Admob;
    }

    /**
     * Idles the main looper first so posted ad and config callbacks have run; the list holds every
     * message for the tag since the test began, not only new ones.
     */
    private static List<String> fnLog(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Also idles, so a callback that ends by requesting another ad is counted too.
     */
    private static long fnAdRequests() {
        return fnLog("Ads").stream().filter(msg -> msg.startsWith("loadAd")).count();
    }

    @Test
    public void launchStartsRewardedVideoAndRemoteConfig() {
        // No server value is set, so the launch fetch fails and the test key falls back to the
        // bundled default.
        assertEquals(List.of("### FireBase Config Fail ###", "### FireBase Config Test : bundled default ###"), fnLog("Firebase Config"));
        assertEquals(1, ShadowAdmob.s_ReadyCount);
        assertTrue(m_Admob.fnRewardVideoReadyCheck());
        m_Controller.pause().stop().destroy();
        // Index 0 is the launch's rewarded-video request, so the lifecycle calls sit at 1 to 3.
        assertEquals(List.of("resume", "pause", "destroy"), fnLog("Ads").subList(1, 4));
    }

    @Test
    public void bannerLoadsAtTheBottomAndHides() {
        m_Admob.fnBannerInit();
        fnLog("Ads");
        ViewGroup content = m_Activity.findViewById(android.R.id.content);
        View banner = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The stub's AdView gets a background only in its loaded callback, so a non-null one shows
        // the load finished.
        assertNotNull(banner.getBackground());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        m_Admob.fnBannerDestroy();
        fnLog("Ads");
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialLoadsInsteadOfShowingUntilFilledThenShowsAndReloads() {
        // With fill off, the first interstitial request (count 2) fails; the show then finds
        // nothing loaded and requests instead (3).
        MobileAds.setTestFill(false);
        m_Admob.fnNoRewardADSInit();
        fnLog("Ads");
        MobileAds.setTestFill(true);
        m_Admob.fnNoRewardAdsShow();
        // The request from the show has not yet filled, so this load adds none; after idling the
        // ad is loaded, so the next load adds none either.
        m_Admob.fnNoRewardADSLoad();
        assertEquals(3, fnAdRequests());
        m_Admob.fnNoRewardADSLoad();
        assertEquals(3, fnAdRequests());
        // Now loaded, it shows, and the reload that follows makes 4 once the looper idles.
        m_Admob.fnNoRewardAdsShow();
        assertEquals(4, fnAdRequests());
        assertTrue(fnLog("Ads").contains("show ca-app-pub-3940256099942544/1033173712"));
    }

    @Test
    public void rewardedVideoRewardsTheGameAndLoadsTheNext() {
        fnLog("Ads");
        m_Admob.fnRewardAdsShow();
        // Read before any idling, so the ad is already marked used and the reload has not filled.
        assertFalse(m_Admob.fnRewardVideoReadyCheck());
        // The launch request plus the reload after the video.
        assertEquals(2, fnAdRequests());
        assertEquals(1, ShadowAdmob.s_CompleteCount);
    }

    @Test
    public void rewardedReadyCheckReloadsOnlyAfterAFailedLoad() {
        fnLog("Ads");
        // Loaded since launch, so no request; the forced load then fails (2), the next check
        // reloads (3) and the last finds the ad loaded (3).
        m_Admob.fnRewardAdsReadyCheck();
        MobileAds.setTestFill(false);
        m_Admob.fnRewardAdsLoad();
        assertEquals(2, fnAdRequests());
        MobileAds.setTestFill(true);
        m_Admob.fnRewardAdsReadyCheck();
        assertEquals(3, fnAdRequests());
        m_Admob.fnRewardAdsReadyCheck();
        assertEquals(3, fnAdRequests());
    }

    @Test
    public void analyticsSendsPairsUntilAnEmptyKey() {
        // A key equal to "Empty" ends the pairs, so the second call keeps only a, and the third
        // keeps a and b.
        m_Activity.m_FireBase.FirebaseAnalyticsSendLog("stage", "a", "1", "b", "2", "c", "3");
        m_Activity.m_FireBase.FirebaseAnalyticsSendLog("stage", "a", "1", "Empty", "2", "c", "3");
        m_Activity.m_FireBase.FirebaseAnalyticsSendLog("stage", "a", "1", "b", "2", "Empty", "3");
        assertEquals(List.of("Logging event: name=stage, params=Bundle[{a=1, b=2, c=3}]",
                "Logging event: name=stage, params=Bundle[{a=1}]",
                "Logging event: name=stage, params=Bundle[{a=1, b=2}]"), fnLog("FA"));
    }

    @Test
    public void remoteConfigFetchActivatesTheServerValue() {
        // Drains the two launch lines, which is why the new ones sit at 2 and 3.
        fnLog("Firebase Config");
        FirebaseRemoteConfig.getInstance().setServerValue("firebase_remote_config_test", "from server");
        m_Activity.m_FireBase.fnFirebaseRemoteConfigFromServer();
        assertEquals(List.of("### FireBase Config Success ###", "### FireBase Config Test : from server ###"), fnLog("Firebase Config").subList(2, 4));
    }

    @Test
    public void jobServiceIsReachedThroughTheManifestAndFinishesAtOnce() {
        Intent intent = new Intent("com.firebase.jobdispatcher.ACTION_EXECUTE").setPackage(m_Activity.getPackageName());
        // Checks that the manifest routes the dispatcher's execute action to MyJobService.
        assertEquals(MyJobService.class.getName(), m_Activity.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        MyJobService service = Robolectric.setupService(MyJobService.class);
        JobParameters job = new JobParameters() {};
        // False from onStartJob means no work is left running; false from onStopJob means the job
        // is not to be retried.
        assertFalse(service.onStartJob(job));
        assertFalse(service.onStopJob(job));
        assertEquals(List.of("Performing long running task in scheduled job"), fnLog("MyJobService"));
    }
}
