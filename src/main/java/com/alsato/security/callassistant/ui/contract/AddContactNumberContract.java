package com.alsato.security.callassistant.ui.contract;

import com.alsato.security.callassistant.model.ContactInfo;

import java.util.List;
import java.util.Set;

import mvp.BaseView;
import mvpview.BasePresenterView;

/**
 * The add-contact picker: the screen shows the phone's contacts, the presenter loads them and
 * stores the chosen ones in the blacklist or the whitelist.
 */
public interface AddContactNumberContract {
    interface AddContactNumberView extends BasePresenterView {
        void showLoading();

        void showContacts(List<ContactInfo> contacts);

        void closePage();
    }

    interface AddContactNumberPresenterContract extends BaseView {
        void loadContacts();

        /** addType: AddContactNumberActivity.AddContactType value (BLACKLIST or WHITELIST). */
        void addContacts(Set<ContactInfo> contactsToAdd, int addType);

        /** The screen's name for {@link #addContacts(Set, int)}. */
        default void saveContacts(Set<ContactInfo> contacts, int addType) {
            addContacts(contacts, addType);
        }
    }
}
