package shortcut;

import logging.Logger2;

/**
 * Home-screen shortcuts of the game booster; only its logger is used by the click handler that
 * pins the shortcut.
 */
public final class ShortcutCreator {
    public static final Logger2 log = Logger2.create(ShortcutCreator.class);

    private ShortcutCreator() {
    }
}
