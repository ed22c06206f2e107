/*
 * Loads contacts for a picker view and writes a chosen set into the blacklist or whitelist through
 * CallAssistantController. loadContacts shows loading and starts a ContactLoadTask whose listener
 * hands the list to the view; addContacts picks the list from addType and then closes the page.
 * Every entry point returns early when no view is attached, and onDestroy detaches and cancels the
 * load task.
 */
package com.alsato.security.callassistant.ui.presenter;

import com.alsato.security.callassistant.business.CallAssistantController;
import com.alsato.security.callassistant.business.task.ContactLoadTask;
import com.alsato.security.callassistant.model.ContactInfo;
import com.alsato.security.callassistant.ui.activity.AddContactNumberActivity;
import com.alsato.security.callassistant.ui.contract.AddContactNumberContract;
import common.AsyncTaskRunner;
import mvp.BasePresenter;

import java.util.List;
import java.util.Set;

public class AddContactNumberPresenter extends BasePresenter<AddContactNumberContract.AddContactNumberView> implements AddContactNumberContract.AddContactNumberPresenterContract {

    private ContactLoadTask loadTask;

    @Override
    public final void onDestroy() {
        // The listener is cleared before cancelling, so a result arriving later reaches no
        // listener.
        if (loadTask != null) {
            loadTask.listener = null;
            loadTask.cancel(true);
            loadTask = null;
        }

        super.onDestroy();
    }

    @Override
    public final void loadContacts() {
        AddContactNumberContract.AddContactNumberView view = attachedView;
        if (view == null) {
            return;
        }

        view.showLoading();

        // Replaces any earlier task reference; only the latest one is cancelled in onDestroy.
        loadTask = new ContactLoadTask(view.getContext());
        loadTask.listener = loadListener;
        AsyncTaskRunner.execute(loadTask, new Void[0]);
    }

    @Override
    public final void addContacts(Set<ContactInfo> contactsToAdd, int addType) {
        AddContactNumberContract.AddContactNumberView view = attachedView;
        if (view == null) {
            return;
        }

        // addType is compared with each enum's value field; any other value returns without
        // touching either list or closing the page.
        if (addType == AddContactNumberActivity.AddContactType.BLACKLIST.value) {
            CallAssistantController.getInstance(view.getContext()).addToBlacklist(contactsToAdd);
        } else if (addType == AddContactNumberActivity.AddContactType.WHITELIST.value) {
            CallAssistantController.getInstance(view.getContext()).addToWhitelist(contactsToAdd);
        } else {
            return;
        }

        view.closePage();
    }

    private final ContactLoadTask.ContactsLoadedListener loadListener = new ContactLoadTask.ContactsLoadedListener() {
        @Override
        public void onContactsLoaded(List<ContactInfo> contactInfoList) {
            // The view may have detached while the task ran; in that case the list is dropped.
            AddContactNumberContract.AddContactNumberView view = attachedView;
            if (view == null) {
                return;
            }

            view.showContacts(contactInfoList);
        }
    };
}
