package streams;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import functions.ValueConsumer;
import logging.Logger2;
import sources.StreamSource;
import tasks.TaskHandle;

/**
 * A small one-shot stream: its source emits values when subscribed, on the subscribeOn
 * executor (or the calling thread), and the consumer receives them on the observeOn executor
 * (or the emitting thread), until the returned handle is disposed.
 */
public final class CreateStream<T> {
    private static final Logger2 LOG = Logger2.create(CreateStream.class);

    public final StreamSource<T> source;
    public Executor subscribeExecutor;
    public Executor observeExecutor;

    /** What the source emits to. */
    public interface Emitter {
        void onNext(Object value);

        void onError(Throwable error);

        void onComplete();

        boolean isDisposed();
    }

    public CreateStream(StreamSource<T> source) {
        this.source = source;
    }

    public CreateStream<T> subscribeOn(Executor executor) {
        this.subscribeExecutor = executor;
        return this;
    }

    public CreateStream<T> observeOn(Executor executor) {
        this.observeExecutor = executor;
        return this;
    }

    public TaskHandle subscribe(ValueConsumer consumer) {
        final AtomicBoolean disposed = new AtomicBoolean(false);
        // Set when the source has finished; values it emitted before still reach the consumer.
        final AtomicBoolean done = new AtomicBoolean(false);
        final TaskHandle handle = new TaskHandle() {
            @Override
            public boolean isDisposed() {
                return disposed.get();
            }

            @Override
            public void dispose() {
                disposed.set(true);
            }
        };
        final Emitter emitter = new Emitter() {
            private void deliver(Runnable r) {
                if (observeExecutor != null) {
                    observeExecutor.execute(r);
                } else {
                    r.run();
                }
            }

            @Override
            public void onNext(Object value) {
                if (disposed.get() || done.get()) {
                    return;
                }
                deliver(() -> {
                    if (!disposed.get()) {
                        try {
                            consumer.accept(value);
                        } catch (Exception e) {
                            LOG.error("Stream consumer failed", e);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                LOG.error("Stream failed", error);
                done.set(true);
            }

            @Override
            public void onComplete() {
                done.set(true);
            }

            @Override
            public boolean isDisposed() {
                return disposed.get() || done.get();
            }
        };
        Runnable work = () -> {
            try {
                source.subscribe(emitter);
            } catch (Exception e) {
                emitter.onError(e);
            }
        };
        if (subscribeExecutor != null) {
            subscribeExecutor.execute(work);
        } else {
            work.run();
        }
        return handle;
    }
}
