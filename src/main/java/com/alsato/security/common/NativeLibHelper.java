package com.alsato.security.common;

/** The common native lib helper, named here only by the application's log tag map. */
public class NativeLibHelper {
}
