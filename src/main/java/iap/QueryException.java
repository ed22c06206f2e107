package iap;

/** The licence server refused or could not answer a purchase query. */
public class QueryException extends Exception {
    public QueryException(String message) {
        super(message);
    }
}
