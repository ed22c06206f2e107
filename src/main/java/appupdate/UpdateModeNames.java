/*
 * Converts between integer update modes and their names, 1 being "OpenUrl" and 2 "InAppUpdate";
 * parse inverts requireName, and both reject any other input.
 */
package appupdate;

public final class UpdateModeNames {
    public static String requireName(int mode) {
        if (mode == 1) {
            return "OpenUrl";
        }
        if (mode != 2) {
            // Unknown modes fail with a NullPointerException
            throw null;
        }
        return "InAppUpdate";
    }

    public static String nameOf(int mode) {
        // Unlike requireName, an unknown mode such as 3 yields the four-letter string "null", not
        // an exception.
        return mode != 1 ? mode != 2 ? "null" : "InAppUpdate" : "OpenUrl";
    }

    public static String priorityName(int priority) {
        // Priority 1 maps to the empty string, 2 to 4 map to NORMAL, HIGH and IMMEDIATE, and
        // anything else maps to "null".
        return priority != 1 ? priority != 2 ? priority != 3 ? priority != 4 ? "null" : "IMMEDIATE" : "HIGH" : "NORMAL" : "";
    }

    public static int parse(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("OpenUrl")) {
            return 1;
        }
        if (name.equals("InAppUpdate")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.welvelix.common.appupdate.UpdateController.UpdateMode.".concat(name));
    }
}
