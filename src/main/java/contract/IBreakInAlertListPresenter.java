package contract;

import java.util.HashMap;

/**
 * Loads and deletes break-in alerts.
 */
public interface IBreakInAlertListPresenter {

    void loadAlerts();

    void deleteAlert(int position, long alertId, String photoPath);

    void deleteAlerts(HashMap selectedItems);

    void clearAllAlerts();
}
