/*
 * Receives paid events from ads and routes them by kind. Kind 0 treats owner as an
 * AdmobNativeAdPresenter and ad as a NativeAd and reports the value through AdRevenueReporter; any
 * other kind passes owner, container as an AdView, ad as response parameters and the unit id to
 * GoogleMediationAdapter.h. The constructor stores objects untyped, so they must match the kind; a
 * mismatch only throws when an event arrives.
 */
package ads.appopen;

import android.view.ViewGroup;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import adsmodel.AdsType;

public final class PaidEventListener implements OnPaidEventListener {

    public final String adUnitId;
    public final Object ad;
    public final int kind;
    public final ViewGroup container;
    public final Object owner;

    public PaidEventListener(final Object owner, final ViewGroup container, final Object ad, final String adUnitId, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.container = container;
        this.ad = ad;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onPaidEvent(final AdValue adValue) {
        final int kind = this.kind;
        final ViewGroup container = this.container;
        final Object ad = this.ad;
        final Object owner = this.owner;
        switch (kind) {
            default: {
                GoogleMediationAdapter.h((GoogleMediationAdapter)owner, (AdView)container, (MaxAdapterResponseParameters)ad, this.adUnitId, adValue);
                return;
            }
            case 0: {
                final AdmobNativeAdPresenter admobNativeAdPresenter = (AdmobNativeAdPresenter)owner;
                final NativeAd nativeAd = (NativeAd)ad;
                final String adUnitId = this.adUnitId;
                // The report takes its context from the container the ad was shown in, the
                // response info from the ad, plus the presenter's adManager.a.b value and its
                // loader.
                AdRevenueReporter.reportPaidEvent(container.getContext(), AdsType.Native, admobNativeAdPresenter.adManager.a.b, nativeAd.getResponseInfo(), adValue, adUnitId, admobNativeAdPresenter.loader);
                return;
            }
        }
    }
}
