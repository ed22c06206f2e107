// Stand-in for the transport stream payload reader factory, under the name the app's merged dispatcher classes use; only the
// members they call.
package tsextraction;

import java.util.List;

/** The transport stream payload reader factory. */
public final class PayloadReaderFactory {
    public final List<?> closedCaptionFormats;

    public PayloadReaderFactory(List<?> closedCaptionFormats) {
        this.closedCaptionFormats = closedCaptionFormats;
    }
}
