/*
 * Contract for whatever supplies headers for authenticated requests.
 */
package app.http;

import java.util.Map;

/** Something that supplies the HTTP headers of the app's authenticated requests. */
public interface HeadersProvider {
    Map<String, String> getHeaders();
}
