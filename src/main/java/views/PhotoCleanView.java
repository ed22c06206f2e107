/*
 * View contract that a photo-cleaning screen implements for its presenter. It covers progress,
 * counts, group lists, results, empty and error states, and a loading indicator toggled by
 * showLoading and hideLoading.
 */
package views;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mvpview.BasePresenterView;
import photomodel.PhotoGroup;

public interface PhotoCleanView extends BasePresenterView {
    Context getContext();

    void showCount(int count);

    void showAppList(List<PhotoGroup> result);

    /**
     * Receives a progress value together with the total it counts toward, so the view can show how
     * far the work has gone.
     */
    void updateProgress(int progress, int total);

    void showItems(long totalSize, List items);

    void showResult(ArrayList items, int count, long totalSize);

    void showEmpty();

    void showError(int code, String msg);

    void showLoading();

    void hideLoading();
}
