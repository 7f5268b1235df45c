/*
 * Wraps an HttpURLConnection's response body as an input stream, reading the error body when the
 * normal one fails to open. Closing the stream also closes the connection.
 */
package app.diskcache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpUrlInputStream extends FilterInputStream {
    public final HttpURLConnection connection;

    public HttpUrlInputStream(HttpURLConnection connection) throws IOException {
        super(openStream(connection));
        this.connection = connection;
    }

    // Falls back to the error stream when the request failed.
    private static InputStream openStream(HttpURLConnection connection) throws IOException {
        InputStream stream;
        try {
            stream = connection.getInputStream();
        } catch (IOException e) {
            stream = connection.getErrorStream();
        }
        return stream;
    }

    public void close() throws IOException {
        // The body stream is closed first, so the connection is disconnected only after reading
        // has ended.
        super.close();
        connection.disconnect();
    }

}
