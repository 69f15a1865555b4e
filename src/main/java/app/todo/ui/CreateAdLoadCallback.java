/*
 * Both callbacks write only CreateToDoListActivity.interstitialAd, the one piece of state they
 * share. A null there after a failure means no ad is held.
 */
package app.todo.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quadatia.android.to_dolist.CreateToDoListActivity;

// Keeps the loaded ad on the activity, or clears it when loading fails
public final class CreateAdLoadCallback extends InterstitialAdLoadCallback {
    public final CreateToDoListActivity activity;

    public CreateAdLoadCallback(CreateToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object obj) {
        // The ad arrives as an Object through the generic load callback and is cast back to
        // InterstitialAd before storing.
        activity.interstitialAd = (InterstitialAd) obj;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
    }
}
