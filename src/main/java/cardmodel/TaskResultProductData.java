package cardmodel;

/**
 * A card of the task result page promoting one of the maker's own products (its card view shows
 * no product details yet).
 */
public class TaskResultProductData extends AdNativeData {
}
