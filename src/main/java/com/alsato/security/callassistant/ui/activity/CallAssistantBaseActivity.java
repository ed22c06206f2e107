package com.alsato.security.callassistant.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.callassistant.model.ContactInfo;
import com.alsato.security.callassistant.ui.adapter.ContactAdapter;
import com.alsato.security.callassistant.ui.adapter.SelectableAdapter;
import com.alsato.security.callassistant.ui.contract.BlackOrWhiteContract;
import com.alsato.security.common.ui.activity.BaseSecurityActivity;
import com.alsato.security.common.ui.adapter.DataChangeListeners;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * The blacklist or whitelist screen: the numbers of the list, selected by tapping and removed
 * with the remove button; the add button asks how to add a number (subclass dialogs). The list is
 * loaded again each time the screen comes to the front, so numbers picked on the add-contact
 * page show up on return.
 */
public abstract class CallAssistantBaseActivity
        extends BaseSecurityActivity<BlackOrWhiteContract.BlackOrWhitePresenterContract>
        implements BlackOrWhiteContract.BlackOrWhiteView {

    public ContactAdapter contactAdapter;
    public ProgressBar progressBar;
    public Button removeButton;
    public Button addButton;

    /** Shows the dialog that asks how to add a number. */
    protected abstract void showChooseMethodDialog();

    /** True on the whitelist screen, false on the blacklist screen. */
    protected abstract boolean isWhitelistMode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_assistant_number_list);

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getConfigure()
                .setTitle(TitleBar.TitleMode.View, isWhitelistMode() ? R.string.fa_call_whitelist : R.string.fa_call_blacklist)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .apply();

        progressBar = findViewById(R.id.pb_call_number_list);

        ThinkRecyclerView rv = findViewById(R.id.rv_call_number_list);
        contactAdapter = new ContactAdapter(this);
        contactAdapter.init();
        contactAdapter.loading = true;
        contactAdapter.itemClickListener = new SelectableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SelectableAdapter selectableAdapter, int position, ContactInfo contactInfo) {
                selectableAdapter.toggleSelection(position);
            }
        };
        contactAdapter.dataChangedListener = new DataChangeListeners.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                removeButton.setEnabled(!contactAdapter.selectedContacts.isEmpty());
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(contactAdapter);
        rv.setEmptyView(findViewById(R.id.tv_call_number_list_empty), contactAdapter);

        removeButton = findViewById(R.id.btn_call_number_remove);
        removeButton.setEnabled(false);
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackOrWhiteContract.BlackOrWhitePresenterContract presenter = presenterHolder.getPresenter();
                if (presenter != null && !contactAdapter.selectedContacts.isEmpty()) {
                    presenter.removeContacts(new LinkedHashSet<>(contactAdapter.selectedContacts));
                }
            }
        });
        addButton = findViewById(R.id.btn_call_number_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseMethodDialog();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        BlackOrWhiteContract.BlackOrWhitePresenterContract presenter = presenterHolder.getPresenter();
        if (presenter != null) {
            presenter.loadContacts();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        contactAdapter.loading = true;
    }

    @Override
    public void showContacts(List<ContactInfo> contacts) {
        progressBar.setVisibility(View.GONE);
        contactAdapter.loading = false;
        contactAdapter.contacts = contacts;
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContactAdded(ContactInfo contactInfo) {
        String shown = TextUtils.isEmpty(contactInfo.displayName) ? contactInfo.phoneNumber : contactInfo.displayName;
        Toast.makeText(this, getString(R.string.fa_call_number_added, shown), Toast.LENGTH_SHORT).show();
        BlackOrWhiteContract.BlackOrWhitePresenterContract presenter = presenterHolder.getPresenter();
        if (presenter != null) {
            presenter.loadContacts();
        }
    }
}
