package com.alsato.security.callassistant.business.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.alsato.security.callassistant.business.CallAssistantController;
import com.alsato.security.callassistant.model.BlockHistoryItem;

import java.util.List;

/**
 * Loads the history of blocked calls, newest first.
 */
public class BlockHistoryLoadTask extends AsyncTask<Void, Void, List<BlockHistoryItem>> {
    public interface BlockHistoryLoadedListener {
        void onBlockHistoryLoaded(List<BlockHistoryItem> blockHistories);
    }

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public BlockHistoryLoadedListener listener;

    public BlockHistoryLoadTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected List<BlockHistoryItem> doInBackground(Void... voids) {
        return CallAssistantController.getInstance(context).getBlockHistory();
    }

    @Override
    protected void onPostExecute(List<BlockHistoryItem> items) {
        if (listener != null) {
            listener.onBlockHistoryLoaded(items);
        }
    }
}
