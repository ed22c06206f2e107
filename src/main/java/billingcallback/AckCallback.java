package billingcallback;

import com.android.billingclient.api.e_2;

/** Hears the outcome of acknowledging a purchase (code 0 = acknowledged). */
public interface AckCallback {
    void onAcknowledgeResult(e_2 result);
}
