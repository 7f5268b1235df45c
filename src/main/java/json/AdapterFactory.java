package json;

/**
 * Creates value adapters for types.
 */
public interface AdapterFactory {
    /**
     * Returns a value adapter for the given type.
     */
    ValueAdapter create(L4.h_2 gson, S4.a_2 TypeToken);
}
