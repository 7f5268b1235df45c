package callbacks;

/**
 * Merges two untyped values into one, so callers must cast the result themselves.
 */
public interface Combiner extends q6.a_2 {
    Object combine(Object left, Object right);
}
