package feature;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import com.alsato.security.appdiary.ui.activity.AppDiaryActivity;

/**
 * Features the app can open by number. 15 is the App Diary (the daily usage report), offered after
 * the user leaves a junk scan.
 */
public final class FeatureRegistry {
    public static volatile FeatureRegistry instance;

    public final Map<Integer, Feature> features = new HashMap<>();

    public FeatureRegistry() {
        features.put(15, new Feature(15, AppDiaryActivity.class));
    }

    public static FeatureRegistry getInstance() {
        if (instance == null) {
            synchronized (FeatureRegistry.class) {
                if (instance == null) {
                    instance = new FeatureRegistry();
                }
            }
        }
        return instance;
    }

    /** The feature with this number, or null. */
    public Feature getFeature(int id) {
        return features.get(id);
    }

    /** One feature: its number and the screen that opens it. */
    public static final class Feature {
        public final int id;
        public final Class<? extends Activity> activityClass;

        public Feature(int id, Class<? extends Activity> activityClass) {
            this.id = id;
            this.activityClass = activityClass;
        }

        public void launch(Activity from) {
            from.startActivity(new Intent(from, activityClass));
        }
    }
}
