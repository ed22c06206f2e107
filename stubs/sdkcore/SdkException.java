// Stand-in for the social SDK's exception type (renamed sdkcore.SdkException).
package sdkcore;

/** An SDK failure. */
public class SdkException extends RuntimeException {

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
