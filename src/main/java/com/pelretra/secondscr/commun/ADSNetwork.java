package com.pelretra.secondscr.commun;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelretra.secondscr.activities.MainActivity;

/**
 * AdMob banner and interstitial for the activity that builds it.
 */
public class ADSNetwork {

    private Activity activity;

    public ADSNetwork(Activity activity) {
        this.activity = activity;
    }

    /**
     * A smart banner for MainActivity.ADMOB_BANNER, with its ad request loaded.
     */
    public View smartBanner() {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(MainActivity.ADMOB_BANNER);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /**
     * Loads the MainActivity.ADMOB_INTERSTITIAL ad and shows it once loaded.
     */
    public void showFullInterstitial() {
        final InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(MainActivity.ADMOB_INTERSTITIAL);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
