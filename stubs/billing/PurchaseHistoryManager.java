// Stand-in for the Facebook SDK's in-app purchase logging helper (billing client wrapper), under the name the app's merged dispatcher classes use; only the
// members they call.
package billing;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.HashSet;

/**
 * Looks up the details of the products seen in purchases. The billing stand-in answers unpaid and
 * knows no products, so a query finds no details and only runs its follow-up.
 */
public class PurchaseHistoryManager {
    public final Set<String> productIds = new HashSet<>();
    public final List<Object> productDetails = new ArrayList<>();

    /** Queries the details of productIds, then runs onQueried. */
    public void queryProductDetails(List<String> productIds, Runnable onQueried) {
        onQueried.run();
    }
}
