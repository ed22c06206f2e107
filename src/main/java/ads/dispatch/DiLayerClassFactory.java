/*
 * Acts as a dependency-injection ClassFactory whose get builds an object by handing the
 * DiConstructor to one static factory method. That method is picked by the code given at
 * construction. Each instance stays bound to one target, so this single class can stand in for
 * many separate factories. The chosen method's result is returned unchanged. Codes 0 to 21 have
 * their own target, and any other value uses the default.
 */
package ads.dispatch;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final  class DiLayerClassFactory implements ClassFactory {
    /**
     * Index of the factory method to call; read on every get and never changed.
     */
    public final int kind;

    public DiLayerClassFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (kind) {
            case 0:
                // The constructor is passed straight through; this class reads nothing from it.
                return DiBrowserLayer.a(diConstructor);
            case 1:
                return DiDataCollectorLayer.b(diConstructor);
            case 2:
                return DiDns.e(diConstructor);
            case 3:
                // Codes 3 to 6 all go to CoreModuleInterface, each to a different method.
                return CoreModuleInterface.G(diConstructor);
            case 4:
                return CoreModuleInterface.g(diConstructor);
            case 5:
                return CoreModuleInterface.r(diConstructor);
            case 6:
                return CoreModuleInterface.D(diConstructor);
            case 7:
                return DiLocationAware.b(diConstructor);
            case 8:
                return MvvmCommonInterface.c(diConstructor);
            case 9:
                return UbCommonInterface.e(diConstructor);
            case 10:
                return DiAdQualityViolationReporterLayer.a(diConstructor);
            case 11:
                return InterstitialModuleInterface.d(diConstructor);
            case 12:
                return NativeModuleInterface.d(diConstructor);
            case 13:
                return RewardedAdsModuleInterface.c(diConstructor);
            case 14:
                return RichMediaLightModuleInterface.g(diConstructor);
            case 15:
                return VideoModuleInterface.k(diConstructor);
            case 16:
                return VideoModuleInterface.A(diConstructor);
            case 17:
                return VideoModuleInterface.Q(diConstructor);
            case 18:
                return VideoModuleInterface.P(diConstructor);
            case 19:
                return DiMacros.j(diConstructor);
            case 20:
                return DiMacros.a(diConstructor);
            case 21:
                return DiPlayerLayer.A(diConstructor);
            // Code 22 and any other unlisted code build through DiPlayerLayer.u.
            default:
                return DiPlayerLayer.u(diConstructor);
        }
    }
}
