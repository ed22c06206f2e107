package com.alsato.security.callassistant.ui.contract;

import com.alsato.security.callassistant.model.ContactInfo;

import java.util.List;
import java.util.Set;

import mvp.BaseView;
import mvpview.BasePresenterView;

/**
 * The blacklist and whitelist screens: the numbers of one list, added one by one (typed or
 * picked) and removed by selection.
 */
public interface BlackOrWhiteContract {
    interface BlackOrWhiteView extends BasePresenterView {
        void showLoading();

        void showContacts(List<ContactInfo> contacts);

        void showContactAdded(ContactInfo contactInfo);
    }

    interface BlackOrWhitePresenterContract extends BaseView {
        void loadContacts();

        void removeContacts(Set<ContactInfo> contactsToRemove);

        void addContact(ContactInfo contactsToAdd);

        /** Adds each contact in turn. */
        default void addContacts(Set<ContactInfo> contactsToAdd) {
            for (ContactInfo contact : contactsToAdd) {
                addContact(contact);
            }
        }
    }
}
