// Stand-in for the transport stream extractor, under the name the app's merged dispatcher classes use; only the
// members they call.
package tsextraction;

/** The transport stream extractor. */
public final class TsExtractor implements extractor.Extractor {
    public final mediautil.TimestampAdjuster timestampAdjuster;
    public final PayloadReaderFactory payloadReaderFactory;

    public TsExtractor(mediautil.TimestampAdjuster timestampAdjuster, PayloadReaderFactory payloadReaderFactory) {
        this.timestampAdjuster = timestampAdjuster;
        this.payloadReaderFactory = payloadReaderFactory;
    }
}
