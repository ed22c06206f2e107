package concurrent;

/** Creates the executor a component runs its work on. */
public interface ExecutorFactory {
    Object createExecutor();
}
