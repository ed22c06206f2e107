/*
 * Formats an object by casting it to Bundle and delegating to BundleDumper; a non-Bundle argument
 * throws ClassCastException.
 */
package app.dump;

import android.os.Bundle;

import dumper.BundleDumper;

public final class BundleFormatter implements Formatter {
    @Override
    public final String format(Object object) {
        return BundleDumper.dumpBundle((Bundle) object);
    }
}
