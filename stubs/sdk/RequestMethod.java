// Stand-in for the Facebook SDK's HTTP methods, under the name the app's merged dispatcher classes use; only the
// members they call.
package sdk;

/** The Facebook SDK's HTTP methods. */
public enum RequestMethod {
    GET, POST, DELETE
}
