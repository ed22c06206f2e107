package featurereport;

/**
 * The sender of the feature reports. The reports themselves go out as analytics events
 * (FeatureReportTask); a report is sent only while a sender is set.
 */
public interface DataSender {
}
