package com.alsato.security.callassistant.business.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.alsato.security.callassistant.business.CallAssistantController;
import com.alsato.security.callassistant.model.ContactInfo;

import java.util.List;

/**
 * Loads the numbers of the blacklist (or, with the whitelist flag, of the whitelist), newest first.
 */
public class BlacklistLoadTask extends AsyncTask<Void, Void, List<ContactInfo>> {
    public interface ContactListLoadedListener {
        void onContactListLoaded(List<ContactInfo> contactInfoList);
    }

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final boolean isWhitelist;
    public ContactListLoadedListener listener;

    public BlacklistLoadTask(Context context, boolean isWhitelist) {
        this.context = context.getApplicationContext();
        this.isWhitelist = isWhitelist;
    }

    @Override
    protected List<ContactInfo> doInBackground(Void... voids) {
        return CallAssistantController.getInstance(context).getContacts(isWhitelist);
    }

    @Override
    protected void onPostExecute(List<ContactInfo> contacts) {
        if (listener != null) {
            listener.onContactListLoaded(contacts);
        }
    }
}
