package checks;

/** A screen check step (pixels, touch ...) and who hears that it finished. */
public final class ScreenCheck {
    private ScreenCheck() {
    }

    /** Hears that a screen check finished. */
    public interface ScreenCheckListener {
    }
}
