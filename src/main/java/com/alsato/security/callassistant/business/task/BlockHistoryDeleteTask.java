package com.alsato.security.callassistant.business.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.alsato.security.callassistant.business.CallAssistantController;
import com.alsato.security.callassistant.model.BlockHistoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Deletes the given entries from the block history.
 */
public class BlockHistoryDeleteTask extends AsyncTask<Void, Void, Integer> {
    public interface BlockHistoryDeleteListener {
        void onDeleteComplete();
    }

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final List<BlockHistoryItem> items;
    public BlockHistoryDeleteListener listener;

    public BlockHistoryDeleteTask(Context context, Collection<BlockHistoryItem> items) {
        this.context = context.getApplicationContext();
        this.items = new ArrayList<>(items);
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        return CallAssistantController.getInstance(context).deleteBlockHistory(items);
    }

    @Override
    protected void onPostExecute(Integer count) {
        if (listener != null) {
            listener.onDeleteComplete();
        }
    }
}
