/*
 * Works like DiLayerClassFactory but over a second set of static factory methods. get passes the
 * DiConstructor to the one method picked by the code fixed at construction and returns that
 * method's result unchanged. Codes 0 to 17 each name a target, and any other code takes the
 * default. The same code means a different target here than in DiLayerClassFactory, so a code must
 * be read against this class's own switch.
 */
package ads.dispatch;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final  class DiLayerSecondaryClassFactory implements ClassFactory {
    /**
     * Fixed at construction; selects the factory method used by every get call.
     */
    public final int kind;

    public DiLayerSecondaryClassFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (kind) {
            case 0:
                return DiBrowserLayer.b(diConstructor);
            case 1:
                return DiDataCollectorLayer.g(diConstructor);
            case 2:
                return DiDns.c(diConstructor);
            case 3:
                return CoreModuleInterface.l(diConstructor);
            case 4:
                return CoreModuleInterface.b(diConstructor);
            case 5:
                return CoreModuleInterface.d(diConstructor);
            case 6:
                return CoreModuleInterface.f(diConstructor);
            case 7:
                return DiLocationAware.f(diConstructor);
            case 8:
                return UbCommonInterface.b(diConstructor);
            case 9:
                return DiAdQualityViolationReporterLayer.c(diConstructor);
            case 10:
                return RichMediaLightModuleInterface.o(diConstructor);
            case 11:
                return VideoModuleInterface.r(diConstructor);
            case 12:
                return VideoModuleInterface.J(diConstructor);
            case 13:
                return VideoModuleInterface.l(diConstructor);
            case 14:
                return VideoModuleInterface.j(diConstructor);
            case 15:
                return DiMacros.h(diConstructor);
            case 16:
                return DiMacros.b(diConstructor);
            case 17:
                return DiPlayerLayer.q(diConstructor);
            // Code 18 and every unlisted code, negative ones too, land here.
            default:
                return DiPlayerLayer.j(diConstructor);
        }
    }
}
