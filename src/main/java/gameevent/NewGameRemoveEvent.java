package gameevent;

/** Posted when the new-game mark of the game booster was cleared (the user opened it or the game was removed). */
public class NewGameRemoveEvent {
}
