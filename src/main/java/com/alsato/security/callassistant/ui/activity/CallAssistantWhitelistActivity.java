/*
 * Whitelist screen built on the shared call-assistant base activity, with two dialogs for adding
 * numbers to it. One dialog offers a choice between typing a number and picking contacts; picking
 * launches AddContactNumberActivity with WHITELIST. A typed number goes straight to this
 * activity's presenter as a single entry, and the entry dialog can return to the choice.
 */
package com.alsato.security.callassistant.ui.activity;

import android.text.TextUtils;

import com.alsato.security.callassistant.model.ContactInfo;
import com.alsato.security.callassistant.ui.dialog.AddNumberDialogBase;
import com.alsato.security.callassistant.ui.dialog.ChooseMethodDialogBase;
import com.alsato.security.callassistant.ui.presenter.CallAssistantWhitelistPresenter;
import mvp.RequiresPresenter;

import java.util.Collections;

@RequiresPresenter(CallAssistantWhitelistPresenter.class)
public class CallAssistantWhitelistActivity extends CallAssistantBaseActivity {
    @Override
    protected void showChooseMethodDialog() {
        // The string passed to show is the fragment tag.
        ChooseWhitelistAddNumberMethodDialogFragment.newInstance().show(this, "ChooseWhitelistAddNumberMethodDialogFragment");
    }

    @Override
    protected boolean isWhitelistMode() {
        return true;
    }

    public static final class ChooseWhitelistAddNumberMethodDialogFragment extends ChooseMethodDialogBase {

        public static ChooseWhitelistAddNumberMethodDialogFragment newInstance() {
            return new ChooseWhitelistAddNumberMethodDialogFragment();
        }

        @Override
        public void showAddNumberDialog() {
            new AddWhitelistNumberDialogFragment().show(getHostActivity(), "AddWhitelistNumberDialogFragment");
        }

        @Override
        public void openAddContactPage() {
            // Contacts picked on that page are saved with the WHITELIST value.
            AddContactNumberActivity.start(getHostActivity(), AddContactNumberActivity.AddContactType.WHITELIST);
        }

        @Override
        public boolean isWhitelistMode() {
            return true;
        }
    }

    public static final class AddWhitelistNumberDialogFragment extends AddNumberDialogBase {

        @Override
        public void onNumberEntered(String number) {
            // Null or empty input is dropped before anything reaches the presenter.
            if (TextUtils.isEmpty(number)) {
                return;
            }

            CallAssistantWhitelistActivity activity = (CallAssistantWhitelistActivity) getHostActivity();
            // The cast assumes this dialog is hosted by the whitelist activity. The typed number
            // is the only filled field of the single ContactInfo sent.
            activity.presenterHolder.getPresenter().addContacts(Collections.singleton(new ContactInfo(null, number, null)));
        }

        @Override
        public void showChooseMethodDialog() {
            // Lets the entry dialog lead back to the method choice.
            new CallAssistantWhitelistActivity.ChooseWhitelistAddNumberMethodDialogFragment()
                    .show(getHostActivity(), "ChooseWhitelistAddNumberMethodDialogFragment");
        }
    }
}
