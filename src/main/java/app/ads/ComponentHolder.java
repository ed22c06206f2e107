package app.ads;

/** Holds a screen component that refreshes itself when a dialog over it is dismissed. */
public final class ComponentHolder {
    public final Component component;

    /** A part of a screen that can refresh what it shows. */
    public interface Component {
        void update();
    }

    public ComponentHolder(Component component) {
        this.component = component;
    }
}
