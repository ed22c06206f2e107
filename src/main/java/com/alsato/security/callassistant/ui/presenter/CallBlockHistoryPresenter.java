/*
 * Loads and deletes blocked-call history for a view. Attaching the view starts loadHistory, which
 * shows loading and runs a BlockHistoryLoadTask whose listener passes the items to
 * showBlockHistory. deleteHistory runs a BlockHistoryDeleteTask, and its completion calls
 * loadHistory again so the view reflects the deletion. onDestroy cancels both tasks and clears
 * their listeners.
 */
package com.alsato.security.callassistant.ui.presenter;

import com.alsato.security.callassistant.business.task.BlockHistoryDeleteTask;
import com.alsato.security.callassistant.business.task.BlockHistoryLoadTask;
import com.alsato.security.callassistant.model.BlockHistoryItem;
import com.alsato.security.callassistant.ui.contract.BlockHistoryContract;
import utils.CollectionUtils;
import common.AsyncTaskRunner;
import mvp.BasePresenter;

import java.util.List;
import java.util.Set;

public class CallBlockHistoryPresenter extends BasePresenter<BlockHistoryContract.BlockHistoryView> implements BlockHistoryContract.BlockHistoryPresenterContract {

    private BlockHistoryLoadTask loadTask;
    private BlockHistoryDeleteTask deleteTask;

    @Override
    public final void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.listener = null;
            loadTask = null;
        }

        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask.listener = null;
            deleteTask = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onViewAttached() {
        loadHistory();
    }

    public final void loadHistory() {
        BlockHistoryContract.BlockHistoryView view = attachedView;
        if (view == null) {
            return;
        }

        view.showLoading();

        loadTask = new BlockHistoryLoadTask(view.getContext());
        loadTask.listener = loadListener;
        AsyncTaskRunner.execute(loadTask, new Void[0]);
    }

    @Override
    public final void deleteHistory(Set<BlockHistoryItem> items) {
        BlockHistoryContract.BlockHistoryView view = attachedView;
        if (view == null) {
            return;
        }

        // When CollectionUtils.isEmpty reports the set empty, no task starts and the view keeps
        // its current list and state.
        if (!CollectionUtils.isEmpty(items)) {
            deleteTask = new BlockHistoryDeleteTask(view.getContext(), items);
            deleteTask.listener = deleteListener;
            AsyncTaskRunner.execute(deleteTask, new Void[0]);
        }
    }

    private final BlockHistoryDeleteTask.BlockHistoryDeleteListener deleteListener = new BlockHistoryDeleteTask.BlockHistoryDeleteListener() {

        @Override
        public void onDeleteComplete() {
            // There is no view check here because loadHistory does its own and returns when the
            // view is gone.
            loadHistory();
        }
    };

    private final BlockHistoryLoadTask.BlockHistoryLoadedListener loadListener = new BlockHistoryLoadTask.BlockHistoryLoadedListener() {

        @Override
        public void onBlockHistoryLoaded(List<BlockHistoryItem> blockHistories) {
            // A result that arrives after the view detached is dropped.
            BlockHistoryContract.BlockHistoryView view = attachedView;
            if (view == null) {
                return;
            }

            view.showBlockHistory(blockHistories);
        }
    };
}
