package com.alsato.security.callassistant.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import com.alsato.security.callassistant.db.CallBlockDatabase;
import com.alsato.security.callassistant.model.BlockHistoryItem;
import com.alsato.security.callassistant.model.ContactInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The call blocker's list operations used by its screens: adds contacts to the blacklist or the
 * whitelist (a number lives in one list only, so adding it to one takes it out of the other),
 * removes them, and reads and prunes the block history. Works on {@link CallAssistantManager}'s
 * database.
 */
public final class CallAssistantController {
    @SuppressLint("StaticFieldLeak")
    private static volatile CallAssistantController instance;

    public final Context context;
    public final CallAssistantManager manager;

    private CallAssistantController(Context context) {
        this.context = context;
        this.manager = CallAssistantManager.getInstance(context);
    }

    public static CallAssistantController getInstance(Context context) {
        // Made again for a new application (each Robolectric test has its own).
        if (instance == null || instance.context != context.getApplicationContext()) {
            synchronized (CallAssistantController.class) {
                if (instance == null || instance.context != context.getApplicationContext()) {
                    Context app = context.getApplicationContext();
                    instance = new CallAssistantController(app == null ? context : app);
                }
            }
        }
        return instance;
    }

    public CallAssistantManager.NumberList getList(boolean whitelist) {
        return whitelist ? this.manager.whitelist : this.manager.blacklist;
    }

    /** Adds one contact to a list (and takes the number out of the other list). */
    public boolean addContact(boolean whitelist, ContactInfo contact) {
        if (contact == null || CallBlockDatabase.normalize(contact.phoneNumber).isEmpty()) {
            return false;
        }
        getList(!whitelist).remove(contact.phoneNumber);
        return getList(whitelist).add(contact.phoneNumber, contact.displayName) != -1;
    }

    public int addContacts(boolean whitelist, Collection<ContactInfo> contacts) {
        int count = 0;
        if (contacts != null) {
            for (ContactInfo contact : contacts) {
                if (addContact(whitelist, contact)) {
                    count++;
                }
            }
        }
        return count;
    }

    public int addToBlacklist(Collection<ContactInfo> contacts) {
        return addContacts(false, contacts);
    }

    public int addToWhitelist(Collection<ContactInfo> contacts) {
        return addContacts(true, contacts);
    }

    public boolean removeContact(boolean whitelist, ContactInfo contact) {
        return contact != null && getList(whitelist).remove(contact.phoneNumber) > 0;
    }

    public boolean isInList(boolean whitelist, String number) {
        return getList(whitelist).contains(number);
    }

    public List<ContactInfo> getContacts(boolean whitelist) {
        return this.manager.database.getNumbers(whitelist ? CallBlockDatabase.TABLE_WHITELIST : CallBlockDatabase.TABLE_BLACKLIST);
    }

    /** The blocked calls, newest first, with the contact name of each number that is a contact. */
    public List<BlockHistoryItem> getBlockHistory() {
        List<BlockHistoryItem> items = new ArrayList<>();
        try (Cursor c = this.manager.database.dbHelper.getReadableDatabase().query(CallBlockDatabase.TABLE_HISTORY,
                new String[]{"_id", "phone_number", "block_time"}, null, null, null, null, "block_time DESC")) {
            while (c.moveToNext()) {
                items.add(new BlockHistoryItem(c.getLong(0), c.getString(1), c.getLong(2)));
            }
        }
        for (BlockHistoryItem item : items) {
            List<String> one = new ArrayList<>();
            one.add(item.phoneNumber);
            List<ContactInfo> found = CallContactQuery.queryContacts(this.context, one);
            if (!found.isEmpty()) {
                item.displayName = found.get(0).displayName;
            }
        }
        return items;
    }

    public int deleteBlockHistory(Collection<BlockHistoryItem> items) {
        int count = 0;
        if (items != null) {
            for (BlockHistoryItem item : items) {
                count += this.manager.database.deleteBlockRecord(item.id);
            }
        }
        return count;
    }
}
