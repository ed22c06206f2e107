package gameevent;

/** Posted when a newly installed game was added to the game booster (the Advanced tab marks the booster). */
public class NewGameInstallEvent {
}
