// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the value
// class, with the fields the app reads (a: the text, b: the source).
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.regex.Pattern;

/** A value as text (a) and where it came from (b: 0 static, 1 default, 2 remote). */
public class FirebaseRemoteConfigValueImpl implements FirebaseRemoteConfigValue {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final String a;
    public final int b;

    public FirebaseRemoteConfigValueImpl(String value, int source) {
        this.a = value;
        this.b = source;
    }

    @Override
    public String asString() {
        return b == 0 ? "" : a;
    }

    @Override
    public long asLong() {
        if (b == 0) {
            return 0L;
        }
        try {
            return Long.parseLong(a.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + a + "] cannot be converted to a long.", e);
        }
    }

    @Override
    public double asDouble() {
        if (b == 0) {
            return 0.0;
        }
        try {
            return Double.parseDouble(a.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + a + "] cannot be converted to a double.", e);
        }
    }

    @Override
    public boolean asBoolean() {
        if (b == 0) {
            return false;
        }
        String text = a.trim();
        if (TRUE.matcher(text).matches()) {
            return true;
        }
        if (FALSE.matcher(text).matches()) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + a + "] cannot be interpreted as a boolean.");
    }

    @Override
    public int getSource() {
        return b;
    }
}
