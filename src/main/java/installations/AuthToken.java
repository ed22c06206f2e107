package installations;

/** An installation auth token and when it expires. */
public class AuthToken {
    public final String token;
    public final long expiresAtMillis;

    public AuthToken(String token, long expiresAtMillis) {
        this.token = token;
        this.expiresAtMillis = expiresAtMillis;
    }

    public String getToken() {
        return token;
    }

}
