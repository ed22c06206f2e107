package playerutil;

/** The set of player events delivered together. */
public class EventFlags {
}
