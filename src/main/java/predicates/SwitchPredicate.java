package predicates;

import androidx.core.util.Predicate;

import com.alsato.security.calvovia.model.ScreenshotImage;

/**
 * Predicate picked by kind. Kind 15: the screenshot is the same image as the target (same id).
 */
public final class SwitchPredicate implements Predicate<Object> {
    public final Object target;
    public final int kind;

    public SwitchPredicate(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        ScreenshotImage image = (ScreenshotImage) target;
        if (image == null || !(value instanceof ScreenshotImage)) {
            return false;
        }
        String id = image.getId();
        return id != null && id.equals(((ScreenshotImage) value).getId());
    }
}
