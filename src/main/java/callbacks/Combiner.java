/*
 * Function type: combine takes two untyped values, returns one Object.
 */
package callbacks;

public interface Combiner extends kotlin.Function {
    Object combine(Object left, Object right);
}
