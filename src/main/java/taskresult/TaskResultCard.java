package taskresult;

/** A card of the task result list: it frees its resources (ads, images) in {@link #release()}. */
public interface TaskResultCard {
    void release();
}
