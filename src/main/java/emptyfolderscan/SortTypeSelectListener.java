package emptyfolderscan;

/**
 * Progress of the empty folder search (a count or percentage).
 */
public interface SortTypeSelectListener {
    void onProgress(int progress);
}
