package whatsappui;

import java.util.List;

import mvpview.BasePresenterView;
import whatsappmodel.FileGroup;

/**
 * The WhatsApp file list screen as its tasks report to it: grouping of the files by date, and
 * the end of a clean with the groups left.
 */
public interface MelmeRelView extends BasePresenterView {
    void showGroupingStart(String taskId);

    void showFileGroups(List<FileGroup> groups);

    void showCleanComplete(List<FileGroup> groups);
}
