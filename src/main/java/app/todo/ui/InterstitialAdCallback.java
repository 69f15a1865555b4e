package app.todo.ui;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.cu0;
import com.quadatia.android.to_dolist.CardActivity;

/**
 * Keeps activity.interstitialAd in step with the last load: cleared by l, set to the
 * InterstitialAd passed to m.
 */
public final class InterstitialAdCallback extends cu0 {
    public final CardActivity activity;

    public InterstitialAdCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void l(n3.i loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void m(Object o) {
        InterstitialAd interstitialAd = (InterstitialAd) o;
        activity.interstitialAd = interstitialAd;
    }
}
