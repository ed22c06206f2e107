package com.alsato.security.callassistant.business.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.alsato.security.callassistant.business.CallAssistantController;
import com.alsato.security.callassistant.model.ContactInfo;

/**
 * Adds one contact to the blacklist (or, with the flag, to the whitelist); the listener hears of
 * it only when it was stored.
 */
public class ContactAddTask extends AsyncTask<Void, Void, Boolean> {
    public interface ContactAddListener {
        void onContactAdded(ContactInfo contactInfo);
    }

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final boolean isWhitelist;
    public final ContactInfo contact;
    public ContactAddListener listener;

    public ContactAddTask(Context context, boolean isWhitelist, ContactInfo contact) {
        this.context = context.getApplicationContext();
        this.isWhitelist = isWhitelist;
        this.contact = contact;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return CallAssistantController.getInstance(context).addContact(isWhitelist, contact);
    }

    @Override
    protected void onPostExecute(Boolean added) {
        if (added && listener != null) {
            listener.onContactAdded(contact);
        }
    }
}
