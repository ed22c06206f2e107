package events;

/** Posted when the game booster's game list changed (a game installed or removed). */
public class GamesChangedEvent {
}
