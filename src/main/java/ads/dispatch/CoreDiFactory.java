/*
 * Supplies objects to the SDK's dependency-injection container through the ClassFactory interface.
 * Each instance is bound to one kind, and get forwards the DiConstructor to the matching static
 * factory method of a module class and returns whatever it builds. Kinds 0 to 17 select their own
 * methods, and any other value selects DiPlayerLayer.m. The kind numbers are local to this class:
 * kind 0 here calls DiBrowserLayer.d, whereas kind 0 in ExtendedDiFactory calls DiBrowserLayer.f.
 */
package ads.dispatch;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class CoreDiFactory implements ClassFactory {
    /**
     * Chooses the factory method; it cannot change after construction, so a registered instance
     * always calls the same method.
     */
    public final int kind;

    public CoreDiFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (kind) {
            case 0: {
                return DiBrowserLayer.d(diConstructor);
            }
            case 1: {
                return DiDataCollectorLayer.i(diConstructor);
            }
            case 2: {
                return CoreModuleInterface.z(diConstructor);
            }
            case 3: {
                return CoreModuleInterface.o(diConstructor);
            }
            case 4: {
                return CoreModuleInterface.n(diConstructor);
            }
            case 5: {
                return DiLocationAware.a(diConstructor);
            }
            case 6: {
                return MvvmCommonInterface.e(diConstructor);
            }
            case 7: {
                return OMViewabilityPlugin.b(diConstructor);
            }
            case 8: {
                return NativeModuleInterface.f(diConstructor);
            }
            case 9: {
                return RichMediaLightModuleInterface.q(diConstructor);
            }
            case 10: {
                return RichMediaLightModuleInterface.r(diConstructor);
            }
            case 11: {
                return VideoModuleInterface.I(diConstructor);
            }
            case 12: {
                return VideoModuleInterface.T(diConstructor);
            }
            case 13: {
                return VideoModuleInterface.f(diConstructor);
            }
            case 14: {
                return VideoModuleInterface.s(diConstructor);
            }
            case 15: {
                return DiMacros.k(diConstructor);
            }
            case 16: {
                return DiPlayerLayer.t(diConstructor);
            }
            case 17: {
                return DiPlayerLayer.o(diConstructor);
            }
            // Reached by kind 18 and by any value outside 0 to 17, negatives included.
            default: {
                return DiPlayerLayer.m(diConstructor);
            }
        }
    }
}
