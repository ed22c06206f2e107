/*
 * Formats an Intent as "Intent { … }" around BundleDumper's dump of it; a null argument gives the
 * text "null". The builder is pre-sized to 128 characters.
 */
package app.dump;

import android.content.Intent;

import dumper.BundleDumper;

public final class IntentFormatter implements Formatter {
    @Override
    public final String format(Object object) {
        Intent intent = (Intent) object;
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append("Intent { ");
        BundleDumper.dumpIntent(intent, sb);
        sb.append(" }");
        return sb.toString();
    }
}
