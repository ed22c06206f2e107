package events;

/** Supplies the name of an action (for example the action a launcher runs). */
public interface ActionProvider {
    String getAction();
}
