package duplicatefiles;

import com.alsato.security.elvifen.model.FileInfo;

import java.util.Set;

import mvp.BaseView;

/**
 * Presenter of the duplicate files screen: scans the storage for files with identical content
 * and deletes the chosen copies.
 */
public interface DuplicateFilesPresenter extends BaseView {
    void startScan();

    void deleteFiles(Set<FileInfo> files);
}
