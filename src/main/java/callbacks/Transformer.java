/*
 * Function type: transform turns one untyped value into another Object.
 */
package callbacks;

public interface Transformer extends kotlin.Function {
    Object transform(Object value);
}
