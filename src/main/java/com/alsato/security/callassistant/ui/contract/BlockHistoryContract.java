package com.alsato.security.callassistant.ui.contract;

import com.alsato.security.callassistant.model.BlockHistoryItem;

import java.util.List;
import java.util.Set;

import mvp.BaseView;
import mvpview.BasePresenterView;

/**
 * The block history screen: the blocked calls, and deleting the selected ones.
 */
public interface BlockHistoryContract {
    interface BlockHistoryView extends BasePresenterView {
        void showLoading();

        void showBlockHistory(List<BlockHistoryItem> historyItems);
    }

    interface BlockHistoryPresenterContract extends BaseView {
        void loadHistory();

        void deleteHistory(Set<BlockHistoryItem> items);
    }
}
