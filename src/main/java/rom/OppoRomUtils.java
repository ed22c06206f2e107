package rom;

import logging.Logger2;

/** The ColorOS (Oppo) system facts; its log is shared by the Oppo permission helper. */
public class OppoRomUtils {
    public static final Logger2 logger = new Logger2("OppoRomUtils");
}
