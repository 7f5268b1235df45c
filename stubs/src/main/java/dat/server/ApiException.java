// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

/** An error answer of an endpoint: HTTP status and message (sent as {"message": ...}). */
public final class ApiException extends RuntimeException {
    public final int status;

    public ApiException(int status, String message) {
        super(message);
        this.status = status;
    }
}
