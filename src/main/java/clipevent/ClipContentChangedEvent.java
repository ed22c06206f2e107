package clipevent;

/** Posted when the clip history changed (a clip recorded, edited or removed). */
public class ClipContentChangedEvent {
}
