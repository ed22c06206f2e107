/*
 * Shared presenter for the blacklist and whitelist screens: subclasses answer isWhitelist, and
 * that flag goes to every task started here, so one class serves both lists. loadContacts shows
 * loading and runs a BlacklistLoadTask; removeContacts runs a ContactBlockTask whose completion
 * reloads the list; addContact runs a ContactAddTask whose result is shown without a reload. Each
 * task field holds the most recent task of its kind, which onDestroy cancels and detaches.
 * Listeners check the attached view first and do nothing if it is gone.
 */
package com.alsato.security.callassistant.ui.presenter;

import com.alsato.security.callassistant.business.task.BlacklistLoadTask;
import com.alsato.security.callassistant.business.task.ContactAddTask;
import com.alsato.security.callassistant.business.task.ContactBlockTask;
import com.alsato.security.callassistant.model.ContactInfo;
import com.alsato.security.callassistant.ui.contract.BlackOrWhiteContract;
import common.AsyncTaskRunner;
import mvp.BasePresenter;

import java.util.List;
import java.util.Set;

public abstract class CallAssistantBlackOrWhitePresenter extends BasePresenter<BlackOrWhiteContract.BlackOrWhiteView> implements BlackOrWhiteContract.BlackOrWhitePresenterContract {

    private BlacklistLoadTask loadTask;
    private ContactBlockTask blockTask;
    private ContactAddTask addTask;

    /**
     * Fixed per subclass: false for the blacklist presenter, true for the whitelist one.
     */
    protected abstract boolean isWhitelist();

    @Override
    public final void onDestroy() {
        // Cancelled and then stripped of its listener, so a task finishing late does not call back
        // into this presenter.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.listener = null;
            loadTask = null;
        }

        if (blockTask != null) {
            blockTask.cancel(true);
            blockTask.listener = null;
            blockTask = null;
        }

        if (addTask != null) {
            addTask.cancel(true);
            addTask.listener = null;
            addTask = null;
        }

        super.onDestroy();
    }

    @Override
    public final void loadContacts() {
        BlackOrWhiteContract.BlackOrWhiteView view = attachedView;
        if (view == null) {
            return;
        }

        view.showLoading();

        loadTask = new BlacklistLoadTask(view.getContext(), isWhitelist());
        loadTask.listener = loadListener;
        AsyncTaskRunner.execute(loadTask, new Void[0]);
    }

    @Override
    public final void removeContacts(Set<ContactInfo> contactsToRemove) {
        BlackOrWhiteContract.BlackOrWhiteView view = attachedView;
        if (view == null) {
            return;
        }

        // Passes the set as given to the task; the view does not change until the reload that
        // follows completion.
        blockTask = new ContactBlockTask(view.getContext(), isWhitelist(), contactsToRemove);
        blockTask.listener = blockListener;
        AsyncTaskRunner.execute(blockTask, new Void[0]);
    }

    @Override
    public final void addContact(ContactInfo contactsToAdd) {
        BlackOrWhiteContract.BlackOrWhiteView view = attachedView;
        if (view == null) {
            return;
        }

        addTask = new ContactAddTask(view.getContext(), isWhitelist(), contactsToAdd);
        addTask.listener = addListener;
        AsyncTaskRunner.execute(addTask, new Void[0]);
    }

    private final ContactAddTask.ContactAddListener addListener = new ContactAddTask.ContactAddListener() {
        @Override
        public void onContactAdded(ContactInfo contactInfo) {
            BlackOrWhiteContract.BlackOrWhiteView view = attachedView;
            if (view == null) {
                return;
            }

            // Only the added contact is passed on, with no full reload as after removal.
            view.showContactAdded(contactInfo);
        }
    };

    private final ContactBlockTask.BlockCompleteListener blockListener = new ContactBlockTask.BlockCompleteListener() {
        @Override
        public void onBlockComplete() {
            BlackOrWhiteContract.BlackOrWhiteView view = attachedView;
            if (view == null) {
                return;
            }

            // 重新加载名单
            CallAssistantBlackOrWhitePresenter.this.loadContacts();
        }
    };

    private final BlacklistLoadTask.ContactListLoadedListener loadListener = new BlacklistLoadTask.ContactListLoadedListener() {
        @Override
        public void onContactListLoaded(List<ContactInfo> contactInfoList) {
            BlackOrWhiteContract.BlackOrWhiteView view = attachedView;
            if (view == null) {
                return;
            }

            view.showContacts(contactInfoList);
        }
    };
}
