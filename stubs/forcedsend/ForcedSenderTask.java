// Stand-in for the event transport library's forced-send task (renamed forcedsend.ForcedSenderTask), run by motion DispatchRunnable kind 20.
package forcedsend;

/** A forced upload of one transport's events. */
public class ForcedSenderTask {
    public final Object transport;

    public ForcedSenderTask(Object transport) {
        this.transport = transport;
    }
}
