/*
 * Lets the user pick contacts from a list and hands the picked ones to a presenter, to be saved
 * into the list type named in the launching intent. start() puts the type's integer value under
 * "add_contact_type". onCreate reads it back, finishes at once if it is missing or UNKNOWN, and
 * otherwise asks the presenter to load contacts. The presenter reports back through showLoading
 * and showContacts. Tapping the add button sends the adapter's selected set, with the stored type,
 * to the presenter, which can end the page through closePage.
 */
package com.alsato.security.callassistant.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.callassistant.model.ContactInfo;
import com.alsato.security.callassistant.ui.adapter.ContactAdapter;
import com.alsato.security.callassistant.ui.adapter.SelectableAdapter;
import com.alsato.security.callassistant.ui.contract.AddContactNumberContract;
import com.alsato.security.callassistant.ui.presenter.AddContactNumberPresenter;
import com.alsato.security.common.ui.activity.BaseSecurityActivity;
import com.alsato.security.common.ui.adapter.DataChangeListeners;
import common.Logger;
import mvp.RequiresPresenter;
import com.welvelix.common.ui.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

@RequiresPresenter(AddContactNumberPresenter.class)
public class AddContactNumberActivity
        extends BaseSecurityActivity<AddContactNumberContract.AddContactNumberPresenterContract>
        implements View.OnClickListener, AddContactNumberContract.AddContactNumberView {

    private static final Logger logger = Logger.forClass(AddContactNumberActivity.class);

    private ContactAdapter contactAdapter;
    private Button addButton;
    /**
     * Integer value of an AddContactType, copied from the intent in onCreate and sent along with
     * the selection when saving.
     */
    private int contactType;

    private VerticalRecyclerViewFastScroller fastScroller;

    private ProgressBar progressBar;


    /**
     * Given to the adapter as its data-change callback in onCreate. It enables the add button only
     * while the adapter's selected set holds at least one contact.
     */
    private final DataChangeListeners.OnDataChangedListener dataChangedListener =
            new DataChangeListeners.OnDataChangedListener() {
                @Override
                public void onDataChanged() {
                    if (contactAdapter.selectedContacts.size() > 0) {
                        addButton.setEnabled(true);
                    } else {
                        addButton.setEnabled(false);
                    }
                }
            };

    /**
     * Only the enum's integer value travels in the intent, so onCreate compares integers rather
     * than enum constants.
     */
    public static void start(Activity activity, AddContactType addContactType) {
        Intent intent = new Intent(activity, AddContactNumberActivity.class);
        intent.putExtra("add_contact_type", addContactType.value);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.getConfigure()
                .setTitle(TitleBar.TitleMode.View, R.string.el)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .apply();

        progressBar = (ProgressBar) findViewById(R.id.f2);

        ThinkRecyclerView rv = (ThinkRecyclerView) findViewById(R.id.td);
        rv.setHasFixedSize(true);

        contactAdapter = new ContactAdapter(this);
        contactAdapter.init();

        contactAdapter.dataChangedListener = dataChangedListener;
        contactAdapter.itemClickListener = itemClickListener;
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(contactAdapter);

        fastScroller = (VerticalRecyclerViewFastScroller) findViewById(R.id.hb);
        if (fastScroller != null) {
            fastScroller.setRecyclerView(rv);
            fastScroller.setTimeout(1000);
            rv.addOnScrollListener(fastScroller.getOnScrollListener());

            addButton = (Button) findViewById(R.id.c8);
            addButton.setOnClickListener(this);
            // Starts disabled because nothing is selected yet; dataChangedListener enables it
            // later.
            addButton.setEnabled(false);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // A launch without the extra reads -1, the value of UNKNOWN, and takes the finish
            // branch below.
            int contactType = intent.getIntExtra("add_contact_type",
                    AddContactType.UNKNOWN.value);
            if (contactType == AddContactType.UNKNOWN.value) {
                logger.info("something wrong with passed type");
                finish();
                // The return keeps loadContacts from running on a page that is already finishing.
                return;
            }

            this.contactType = contactType;
        }

        AddContactNumberContract.AddContactNumberPresenterContract presenterContract = presenterHolder.getPresenter();
        // Starts the load whose results arrive through showContacts.
        presenterContract.loadContacts();
    }

    /**
     * Tapping a row only flips its selection in the adapter. Nothing is saved until the add button
     * is pressed.
     */
    private final SelectableAdapter.OnItemClickListener itemClickListener =
            new SelectableAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SelectableAdapter selectableAdapter, int position, ContactInfo contactInfo) {
                    logger.info("==> onItemClicked, contactNumber: " + contactInfo.phoneNumber);
                    selectableAdapter.toggleSelection(position);
                }
            };

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
    }

    @Override
    public void showContacts(List<ContactInfo> contacts) {
        // Hides the spinner and replaces the adapter's list with the one given, then redraws every
        // row. For example, 49 contacts leave the fast scroller unused, while 50 turn it on.
        progressBar.setVisibility(View.GONE);
        contactAdapter.contacts = contacts;

        // The fast scroller is only used for long lists.
        fastScroller.setInUse(contactAdapter.getItemCount() >= 50);
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        AddContactNumberContract.AddContactNumberPresenterContract presenterContract = presenterHolder.getPresenter();
        // Sends whatever is selected at the time of the tap, together with the type read in
        // onCreate.
        presenterContract.saveContacts(contactAdapter.selectedContacts, contactType);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * start() writes the value field into the intent. UNKNOWN(-1) is only the default that
     * onCreate uses to detect a missing extra.
     */
    public enum AddContactType {
        UNKNOWN(-1),
        BLACKLIST(0),
        WHITELIST(1);

        public int value;

        AddContactType(int value) {
            this.value = value;
        }
    }
}
