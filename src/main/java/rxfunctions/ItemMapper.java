package rxfunctions;

/**
 * Maps one value of a source to another (the map operator's function, yq.c_2).
 */
public interface ItemMapper extends yq.c_2<Object, Object> {
    @Override
    Object apply(Object value) throws Exception;
}
