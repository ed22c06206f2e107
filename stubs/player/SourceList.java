// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package player;

import source.PlaybackSource;

/** The playlist's media sources; ForwardingListener passes one source's period events on. */
public class SourceList {
    public interface EventListener {
        void forwardPeriodEvent(Integer windowIndex, PlaybackSource.PeriodId periodId);
    }

    public EventListener eventListener;

    public static class ForwardingListener {
        public final SourceList this$0;

        public ForwardingListener(SourceList owner) {
            this.this$0 = owner;
        }
    }
}
