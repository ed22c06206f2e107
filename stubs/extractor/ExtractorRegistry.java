// Stand-in for the media player library's extractor registry, under the name the app's merged dispatcher classes use; only the
// members they call.
package extractor;

import java.lang.reflect.Constructor;

/** The extractor types in the order they are tried; ExtensionLoader loads optional extension extractors. */
public final class ExtractorRegistry {
    public static final int[] typeOrder = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 14};

    private ExtractorRegistry() {
    }

    public static final class ExtensionLoader {
        /** Gives the extension extractor's constructor (null when the extension is not usable). */
        public interface ConstructorSupplier {
            Constructor loadConstructor() throws ReflectiveOperationException;
        }
    }
}
