package com.alsato.security.callassistant.business.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.alsato.security.callassistant.model.ContactInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import common.Logger;

/**
 * Reads the phone's contacts that have a phone number (one entry per number, sorted by name) for
 * the add-contact picker. Without the contacts permission the list is empty.
 */
public class ContactLoadTask extends AsyncTask<Void, Void, List<ContactInfo>> {
    private static final Logger logger = Logger.forClass(ContactLoadTask.class);

    public interface ContactsLoadedListener {
        void onContactsLoaded(List<ContactInfo> contactInfoList);
    }

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public ContactsLoadedListener listener;

    public ContactLoadTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected List<ContactInfo> doInBackground(Void... voids) {
        List<ContactInfo> contacts = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Phone.STARRED};
        try (Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC")) {
            while (c != null && c.moveToNext() && !isCancelled()) {
                String number = c.getString(2);
                if (number == null || !seen.add(c.getLong(0) + "/" + number.replaceAll("[^0-9+]", ""))) {
                    continue;
                }
                ContactInfo info = new ContactInfo(c.getString(1), number, c.getString(3));
                info.contactId = c.getLong(0);
                info.isFavorite = c.getInt(4) != 0;
                contacts.add(info);
            }
        } catch (RuntimeException e) {
            // no permission or no contacts provider
            logger.w("Cannot read contacts", e);
        }
        return contacts;
    }

    @Override
    protected void onPostExecute(List<ContactInfo> contacts) {
        if (listener != null) {
            listener.onContactsLoaded(contacts);
        }
    }
}
