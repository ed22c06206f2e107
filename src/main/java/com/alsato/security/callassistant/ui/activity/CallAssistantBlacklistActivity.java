/*
 * Blacklist screen built on the shared call-assistant base activity, with two dialogs for adding
 * numbers to it. The choose-method dialog either opens the manual-entry dialog or launches
 * AddContactNumberActivity with BLACKLIST. The manual-entry dialog hands the typed number straight
 * to this activity's presenter, and it can reopen the choose-method dialog.
 */
package com.alsato.security.callassistant.ui.activity;

import android.text.TextUtils;

import com.alsato.security.callassistant.model.ContactInfo;
import com.alsato.security.callassistant.ui.dialog.AddNumberDialogBase;
import com.alsato.security.callassistant.ui.dialog.ChooseMethodDialogBase;
import com.alsato.security.callassistant.ui.presenter.CallAssistantBlacklistPresenter;
import mvp.RequiresPresenter;

import java.util.Collections;

@RequiresPresenter(CallAssistantBlacklistPresenter.class)
public class CallAssistantBlacklistActivity extends CallAssistantBaseActivity {

    @Override
    protected void showChooseMethodDialog() {
        // The string passed to show is the fragment tag.
        ChooseBlacklistAddNumberMethodDialogFragment.newInstance().show(this, "ChooseBlacklistAddNumberMethodDialogFragment");
    }

    @Override
    protected boolean isWhitelistMode() {
        return false;
    }

    public static final class ChooseBlacklistAddNumberMethodDialogFragment extends ChooseMethodDialogBase {

        public static ChooseBlacklistAddNumberMethodDialogFragment newInstance() {
            return new ChooseBlacklistAddNumberMethodDialogFragment();
        }

        @Override
        public void showAddNumberDialog() {
            new AddBlacklistNumberDialogFragment().show(getHostActivity(), "AddBlacklistNumberDialogFragment");
        }

        @Override
        public void openAddContactPage() {
            // Contacts picked on that page are saved with the BLACKLIST value.
            AddContactNumberActivity.start(getHostActivity(), AddContactNumberActivity.AddContactType.BLACKLIST);
        }

        @Override
        public boolean isWhitelistMode() {
            return false;
        }
    }

    public static final class AddBlacklistNumberDialogFragment extends AddNumberDialogBase {

        @Override
        public void onNumberEntered(String number) {
            // Null or empty input is ignored, so no entry without a number is added.
            if (TextUtils.isEmpty(number)) {
                return;
            }

            CallAssistantBlacklistActivity activity = (CallAssistantBlacklistActivity) getHostActivity();
            // Wraps the typed number in a one-element set, with the number as the only filled
            // field of ContactInfo. The cast assumes this dialog is hosted by the blacklist
            // activity.
            activity.presenterHolder.getPresenter().addContacts(Collections.singleton(new ContactInfo(null, number, null)));
        }

        @Override
        public void showChooseMethodDialog() {
            // Lets the manual-entry dialog lead back to the method choice.
            new CallAssistantBlacklistActivity.ChooseBlacklistAddNumberMethodDialogFragment()
                    .show(getHostActivity(), "ChooseBlacklistAddNumberMethodDialogFragment");
        }
    }
}
