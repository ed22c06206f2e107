package app.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;

import org.greenrobot.eventbus.EventBus;

import events.IndexColorChangedEvent;

/**
 * The colours of the app's status: danger (state 0, red), warning (1, orange) and safe (2, blue).
 * The home screen takes its colour from the current state (kept in the "main" preferences as
 * "theme_color_state"); a state change is posted as an {@link IndexColorChangedEvent}. The junk
 * clean screen moves from the initial through the progress to the finish colours.
 */
public class ThemeColorManager {
    public static final int STATE_DANGER = 0;
    public static final int STATE_WARNING = 1;
    public static final int STATE_SAFE = 2;
    private static volatile ThemeColorManager instance;

    /** The colour of a state. */
    public static class ColorPair {
        public final int primaryColor;

        public ColorPair(int primaryColor) {
            this.primaryColor = primaryColor;
        }
    }

    public final Context context;
    public final ColorPair initialColors;
    public final ColorPair progressColors;
    public final ColorPair finishColors;
    public ColorPair currentColors;
    /** When true the colours do not follow the state. */
    public boolean fixed;
    public int defaultState = STATE_SAFE;
    public int state;
    public int indexColor;
    /** The colour of the home page shown now. */
    public int color;
    public int page = 1;
    public boolean onFirstPage = true;

    private ThemeColorManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        initialColors = pair(R.color.main_red);
        progressColors = pair(R.color.main_orange);
        finishColors = pair(R.color.main_blue);
        state = this.context.getSharedPreferences("main", Context.MODE_PRIVATE).getInt("theme_color_state", defaultState);
        currentColors = getColors(state);
        indexColor = currentColors.primaryColor;
        color = indexColor;
    }

    public static ThemeColorManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ThemeColorManager.class) {
                if (instance == null) {
                    instance = new ThemeColorManager(context);
                }
            }
        }
        return instance;
    }

    private ColorPair pair(int colorRes) {
        return new ColorPair(ContextCompat.getColor(context, colorRes));
    }

    /** The colours of a state. */
    public ColorPair getColors(int state) {
        switch (state) {
            case STATE_DANGER:
                return initialColors;
            case STATE_WARNING:
                return progressColors;
            default:
                return finishColors;
        }
    }

    /** Moves to a state: stores it and tells the screens when the colour changed. */
    public void updateState(int newState) {
        state = newState;
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putInt("theme_color_state", newState).apply();
        if (!fixed) {
            currentColors = getColors(newState);
        }
        int newColor = currentColors.primaryColor;
        if (newColor != indexColor) {
            indexColor = newColor;
            EventBus.getDefault().post(new IndexColorChangedEvent());
        }
    }

    /** The stored state's colour. */
    public int loadIndexColor() {
        int stored = context.getSharedPreferences("main", Context.MODE_PRIVATE).getInt("theme_color_state", defaultState);
        indexColor = getColors(stored).primaryColor;
        return indexColor;
    }

    /** The status colour as the home screen level shows it. */
    public int getLevelColor() {
        return indexColor;
    }

    public int getStatusColor() {
        return indexColor;
    }

    /** The colour of the first home page: the status colour. */
    public int getDefaultColor() {
        return indexColor;
    }

    /** The app's primary colour (second home page, buttons). */
    public int getPrimaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.th_primary);
    }

    public int getPageColor(Context context) {
        return page == 1 ? getDefaultColor() : getPrimaryColor(context);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
