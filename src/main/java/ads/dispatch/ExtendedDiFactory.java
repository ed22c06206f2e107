/*
 * Gives the dependency-injection container a second table of factory methods behind the same
 * ClassFactory interface as CoreDiFactory. get passes the DiConstructor to the static method
 * chosen by kind and returns its result unchanged. No state besides kind is kept, so one instance
 * may serve any number of get calls. Kinds 0 to 20 each name a method, some of them in classes
 * CoreDiFactory never calls, such as DiDns, UbCommonInterface and RewardedAdsModuleInterface; any
 * other value falls to DiPlayerLayer.c.
 */
package ads.dispatch;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class ExtendedDiFactory implements ClassFactory {
    /**
     * Fixed selector; the same number means a different method in CoreDiFactory, so kind values
     * cannot be moved between the two classes.
     */
    public final int kind;

    public ExtendedDiFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (kind) {
            case 0: {
                return DiBrowserLayer.f(diConstructor);
            }
            case 1: {
                return DiDataCollectorLayer.k(diConstructor);
            }
            // Two kinds can target the same class: 1 and 2 both call DiDataCollectorLayer, through
            // k and f respectively.
            case 2: {
                return DiDataCollectorLayer.f(diConstructor);
            }
            case 3: {
                return DiDns.d(diConstructor);
            }
            case 4: {
                return CoreModuleInterface.A(diConstructor);
            }
            case 5: {
                return CoreModuleInterface.i(diConstructor);
            }
            case 6: {
                return CoreModuleInterface.k(diConstructor);
            }
            case 7: {
                return CoreModuleInterface.m(diConstructor);
            }
            case 8: {
                return CoreModuleInterface.j(diConstructor);
            }
            case 9: {
                return MvvmCommonInterface.f(diConstructor);
            }
            case 10: {
                return OMViewabilityPlugin.e(diConstructor);
            }
            case 11: {
                return UbCommonInterface.f(diConstructor);
            }
            case 12: {
                return DiAdQualityViolationReporterLayer.e(diConstructor);
            }
            case 13: {
                return NativeModuleInterface.b(diConstructor);
            }
            case 14: {
                return RewardedAdsModuleInterface.d(diConstructor);
            }
            case 15: {
                return VideoModuleInterface.S(diConstructor);
            }
            case 16: {
                return VideoModuleInterface.D(diConstructor);
            }
            case 17: {
                return VideoModuleInterface.c(diConstructor);
            }
            case 18: {
                return DiMacros.g(diConstructor);
            }
            case 19: {
                return DiPlayerLayer.p(diConstructor);
            }
            case 20: {
                return DiPlayerLayer.d(diConstructor);
            }
            // Reached by kind 21 and by every value outside 0 to 20.
            default: {
                return DiPlayerLayer.c(diConstructor);
            }
        }
    }
}
