package base;

/**
 * A feature screen that ends on the shared task result page (showResultPage, see
 * {@link TaskResultActivity}).
 */
public abstract class BaseResultActivity<P> extends TaskResultActivity<P> {
}
