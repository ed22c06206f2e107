/*
 * Declares clipboard operations on top of BaseView: removing, clearing, labelling and pinning
 * clips, and reloading or refreshing them.
 */
package clipboard2;

import com.alsato.security.clipboardmanager.model.ClipContent;

import mvp.BaseView;

public interface ClipboardActions extends BaseView {
    void removeClip(ClipContent clip);

    void clearAll();

    void setLabel(ClipContent clipContent, String label);

    void pin(ClipContent clipContent);

    void reload();

    void refresh();
}
