package screenshotfilter;

import androidx.core.util.Predicate;

import com.alsato.security.calvovia.model.ScreenshotImage;

import java.util.Set;

/** Keeps the screenshots that were not removed (whose id is not among the removed ones). */
public final class RemovedImageFilter implements Predicate<ScreenshotImage> {
    public final Set<String> removedIds;
    public final int kind;

    public RemovedImageFilter(Set<String> removedIds, int kind) {
        this.removedIds = removedIds;
        this.kind = kind;
    }

    @Override
    public boolean test(ScreenshotImage image) {
        return !removedIds.contains(image.getId());
    }
}
