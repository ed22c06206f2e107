/*
 * Callbacks for a cancel action and for displaying an error message.
 */
package app.filecategory;

import mvp.BaseView;

public interface FileListActionView extends BaseView {
    void onCancel();
    void showError(String msg);
}
