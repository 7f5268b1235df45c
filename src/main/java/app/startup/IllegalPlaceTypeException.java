/*
 * An unchecked exception with the four usual RuntimeException constructors; AppInitializer uses it
 * to wrap startup failures, lookup errors and cycles.
 */
package app.startup;

public class IllegalPlaceTypeException extends RuntimeException {
    public IllegalPlaceTypeException() {
    }

    public IllegalPlaceTypeException(String message) {
        super(message);
    }

    public IllegalPlaceTypeException(String message, Throwable cause) {
        super(message, cause);
    }

    public IllegalPlaceTypeException(Throwable cause) {
        super(cause);
    }
}
