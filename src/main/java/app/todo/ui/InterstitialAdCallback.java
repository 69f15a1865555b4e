package app.todo.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quadatia.android.to_dolist.CardActivity;

/**
 * Keeps activity.interstitialAd in step with the last load: cleared by onAdFailedToLoad, set
 * to the InterstitialAd passed to onAdLoaded.
 */
public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final CardActivity activity;

    public InterstitialAdCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(Object o) {
        activity.interstitialAd = (InterstitialAd) o;
    }
}
