package image.pipeline;

/**
 * The base of the image loading steps: a named {@link Step} of a request's chain.
 */
public abstract class BaseStep implements Step {

    @Override
    public String toString() {
        return getName();
    }
}
