/*
 * Holds one string used two ways. test compares it case-insensitively with a candidate string, and
 * h, when passed true, parses it as an InstrumentReport and writes that report under its own
 * fileName.
 */
package ads.appopen;

import com.smaato.sdk.core.util.fi.Predicate;

import instrument.InstrumentReport;
import instrumentstorage.ReportStorage;

public final class UrlCheckListener implements com.facebook.internal.l_2.a_2, Predicate {

    public final String text;

    public UrlCheckListener(final String text) {
        this.text = text;
    }

    @Override
    public final void h(final boolean b) {
        final String text = this.text;
        if (b) {
            try {
                final InstrumentReport report = new InstrumentReport(text);
                // Reports lacking a category or details are skipped, and any exception from
                // parsing or writing is caught and ignored, so bad text simply yields no file.
                if (report.category != null && report.details != null) {
                    ReportStorage.writeReport(report.fileName, report.toString());
                }
            }
            catch (Exception ex) {}
        }
    }

    @Override
    public final boolean test(final Object o) {
        return this.text.equalsIgnoreCase((String)o);
    }
}
