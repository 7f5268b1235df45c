package json;

/**
 * Creates value adapters for types.
 */
public interface AdapterFactory {
    /**
     * Returns a value adapter for the given type.
     */
    ValueAdapter create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken TypeToken);
}
