package contract;

import java.util.List;

import whatsappmodel.FileGroup;
import whatsappui.MelmeRelView;

/**
 * View of MelmeRelJunkMessagePresenter: the file list screen, which also hands out the groups it
 * shows (the clean works on them).
 */
public interface WhatsAppCleanerView extends MelmeRelView {
    List<FileGroup> getFileGroups();
}
