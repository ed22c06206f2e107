package rxsource;

import rxemitter.CreateSource;

/**
 * The function behind a created source: sends its values to the emitter. It is the body that the
 * create operator (er.b) runs at subscription: a(...) hands subscribe an emitter that forwards each
 * value, the end and an error to the stream.
 */
public interface SourceSubscriber<T> extends uq.d<T> {
    void subscribe(CreateSource.Emitter emitter) throws Exception;

    @Override
    default void a(final er.b.a_2<T> emitter) throws Exception {
        subscribe(new CreateSource.Emitter() {
            @Override
            @SuppressWarnings("unchecked")
            public void emit(Object value) {
                emitter.d((T) value);
            }

            @Override
            public void complete() {
                emitter.b();
            }

            @Override
            public void error(Throwable error) {
                emitter.c(error);
            }
        });
    }
}
