// Stand-in for the event transport library's priority enum (renamed transportapi.SendPriority).
package transportapi;

/** Upload priority of transported events. */
public enum SendPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
