/*
 * Reads a Number from a Gson JsonReader, possibly throwing MalformedJsonException.
 */
package json;

public interface NumberReader {

    Number readNumber(com.google.gson.stream.JsonReader in) throws com.google.gson.stream.MalformedJsonException;
}
