package bigfilescontract;

import android.content.Context;

import com.alsato.security.elvifen.model.FileInfo;

import java.util.List;

import mvpview.BasePresenterView;

/**
 * View of the big files scan.
 */
public interface ElviFenView extends BasePresenterView {
    Context getContext();

    /** The scan is running. */
    void onScanPrepared();

    void showScanResult(List<FileInfo> files);

    void onScanStopped();

    void onDeleteFinished();
}
