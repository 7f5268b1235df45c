package callbacks;

/**
 * Maps one untyped value to another, so callers must cast the result themselves.
 */
public interface Transformer extends q6.a_2 {
    Object transform(Object value);
}
