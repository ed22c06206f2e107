package report;

import logging.Logger2;

/** Logs the failed network requests of the image loader. */
public class ErrorReporter {
    public static final Logger2 LOG = Logger2.create(ErrorReporter.class);

    public void report(String url, int code, String message) {
        LOG.warn("Request failed, code: " + code + ", message: " + message + ", url: " + url);
    }
}
