package cardmodel;

import java.util.List;

import app.home.cards.CardClickListener;
import model.AppEntry;

/**
 * A message card of the task result page: an icon on a coloured background, a title, a
 * description, optionally a progress bar (0..100) and up to three app icons, and a button. The
 * card itself reacts through clickListener, its button through buttonClickListener.
 */
public class TaskResultMessageData extends AdNativeData {
    public int iconResId;
    public int backgroundColor;
    public String title;
    public CharSequence description;
    public boolean showProgress;
    public int progress;
    public int progressForegroundColor;
    public int progressBackgroundColor;
    public List<AppEntry> appEntries;
    public boolean showMoreApps;
    public String buttonText;
    public CardClickListener buttonClickListener;
}
