/*
 * Callbacks a view implements to handle a confirm or dismiss choice.
 */
package app.filecategory;

import mvp.BaseView;

public interface ConfirmPresenter extends BaseView {
    void onConfirm();
    void onDismiss();
}
