package com.alsato.security.callassistant.business;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alsato.security.callassistant.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks numbers up in the contacts (needs READ_CONTACTS; without it nothing is found).
 */
public final class CallContactQuery {
    private CallContactQuery() {
    }

    public static List<ContactInfo> queryContacts(Context context, List<String> numbers) {
        List<ContactInfo> result = new ArrayList<>();
        for (String number : numbers) {
            if (number == null || number.isEmpty()) {
                continue;
            }
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            try (Cursor c = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.LOOKUP_KEY}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    ContactInfo info = new ContactInfo(c.getString(1), number, c.getString(2));
                    info.contactId = c.getLong(0);
                    result.add(info);
                }
            } catch (RuntimeException e) {
                // no permission or no contacts provider
            }
        }
        return result;
    }

    public static boolean isContact(Context context, String number) {
        List<String> one = new ArrayList<>();
        one.add(number);
        return !queryContacts(context, one).isEmpty();
    }
}
