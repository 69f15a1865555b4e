/*
 * Both callbacks write only MainActivity.interstitialAd, so that field is the single place that
 * shows whether an ad is ready. The ad arrives as an Object through the generic callback and is
 * cast before storing.
 */
package app.todo.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quadatia.android.to_dolist.MainActivity;

// Keeps the loaded ad on the activity, or clears it when loading fails
public final class MainAdLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public MainAdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object obj) {
        activity.interstitialAd = (InterstitialAd) obj;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
    }
}
