package json;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Per-type conversion. write emits exactly one value, and read consumes exactly one value from the
 * stream.
 */
public abstract class ValueAdapter {

    /**
     * Writes {@code value} to {@code out}.
     *
     * @param out the writer.
     * @param value the object to write.
     */
    public abstract void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException;

    /**
     * Reads one value from {@code in} and returns the converted object.
     *
     * @param in the reader.
     */
    public abstract Object read(com.google.gson.stream.JsonReader in) throws com.google.gson.stream.MalformedJsonException, MalformedURLException, UnknownHostException;
}
