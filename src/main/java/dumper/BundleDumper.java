package dumper;

import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.TreeSet;

/** Writes Bundles and Intents as readable text ("{key=value, ...}"). */
public final class BundleDumper {

    private BundleDumper() {
    }

    /** The bundle's entries, sorted by key; nested bundles are written the same way. */
    public static String dumpBundle(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (String key : new TreeSet<>(bundle.keySet())) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            Object value = bundle.get(key);
            sb.append(key).append('=').append(valueText(value));
        }
        return sb.append('}').toString();
    }

    /** Appends the intent's action, data, type, component, flags and extras to sb. */
    public static void dumpIntent(Intent intent, StringBuilder sb) {
        boolean first = true;
        if (intent.getAction() != null) {
            sb.append("act=").append(intent.getAction());
            first = false;
        }
        if (intent.getDataString() != null) {
            sb.append(first ? "" : " ").append("dat=").append(intent.getDataString());
            first = false;
        }
        if (intent.getType() != null) {
            sb.append(first ? "" : " ").append("typ=").append(intent.getType());
            first = false;
        }
        if (intent.getComponent() != null) {
            sb.append(first ? "" : " ").append("cmp=").append(intent.getComponent().flattenToShortString());
            first = false;
        }
        if (intent.getFlags() != 0) {
            sb.append(first ? "" : " ").append("flg=0x").append(Integer.toHexString(intent.getFlags()));
            first = false;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            sb.append(first ? "" : " ").append("extras=").append(dumpBundle(extras));
        }
    }

    private static String valueText(Object value) {
        if (value instanceof Bundle) {
            return dumpBundle((Bundle) value);
        }
        if (value instanceof Object[]) {
            return Arrays.toString((Object[]) value);
        }
        if (value instanceof int[]) {
            return Arrays.toString((int[]) value);
        }
        if (value instanceof long[]) {
            return Arrays.toString((long[]) value);
        }
        if (value instanceof byte[]) {
            return Arrays.toString((byte[]) value);
        }
        return String.valueOf(value);
    }
}
