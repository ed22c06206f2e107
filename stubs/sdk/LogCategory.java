// Stand-in for the Facebook SDK's log categories, under the name the app's merged dispatcher classes use; only the
// members they call.
package sdk;

/** The Facebook SDK's log categories. */
public enum LogCategory {
    APP_EVENTS, REQUESTS, CACHE, DEVELOPER_ERRORS, GRAPH_API_DEBUG_INFO, GRAPH_API_DEBUG_WARNING
}
