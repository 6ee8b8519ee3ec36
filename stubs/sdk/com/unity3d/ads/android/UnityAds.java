// Stand-in for Unity Ads 1.x (the ad service is not rebuilt here). Once initialised it can always
// show; show() plays the chosen zone at once on the caller's thread and reports it as watched to
// the end, with the zone's reward item ("reward" for the rewarded video zone, none otherwise).
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
	private static IUnityAdsListener listener;
	private static boolean initialised = false;
	private static String zone;

	public static void init(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		// Never fires onFetchCompleted, which Unity Ads sends once ads are fetched.
		initialised = true;
	}

	public static void setListener(IUnityAdsListener adsListener) {
		listener = adsListener;
	}

	public static void changeActivity(Activity activity) {
	}

	public static boolean canShow() {
		return initialised;
	}

	public static boolean canShowAds() {
		return initialised;
	}

	public static boolean setZone(String zoneId) {
		zone = zoneId;
		return true;
	}

	public static boolean show() {
		if (!initialised || listener == null) {
			return false;
		}
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted("rewardedVideoZone".equals(zone) ? "reward" : null, false);
		listener.onHide();
		return true;
	}
}
