package com.alsato.security.callassistant.business.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.alsato.security.callassistant.business.CallAssistantController;
import com.alsato.security.callassistant.model.ContactInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Flips the given contacts in one list (the blacklist, or the whitelist with the flag): a number
 * already in the list is taken out of it, any other is put in. The after-call screen uses it to
 * block a caller; the list screens use it to remove the selected numbers.
 */
public class ContactBlockTask extends AsyncTask<Void, Void, Void> {
    public interface BlockCompleteListener {
        void onBlockComplete();
    }

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final boolean isWhitelist;
    public final List<ContactInfo> contacts;
    public BlockCompleteListener listener;

    public ContactBlockTask(Context context, boolean isWhitelist, Collection<ContactInfo> contacts) {
        this.context = context.getApplicationContext();
        this.isWhitelist = isWhitelist;
        this.contacts = contacts == null ? new ArrayList<ContactInfo>() : new ArrayList<>(contacts);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        CallAssistantController controller = CallAssistantController.getInstance(context);
        for (ContactInfo contact : contacts) {
            if (controller.isInList(isWhitelist, contact.phoneNumber)) {
                controller.removeContact(isWhitelist, contact);
            } else {
                controller.addContact(isWhitelist, contact);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (listener != null) {
            listener.onBlockComplete();
        }
    }
}
