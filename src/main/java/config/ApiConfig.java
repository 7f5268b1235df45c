/*
 * Holds the server address as static fields that reload() fills from system properties; the static
 * block runs it once when the class is first used, and callers read the fields directly. The
 * upper-case and alternative names are copies of the primary fields, so reload() assigns them
 * last, and all path fields share one array.
 */
package config;

/**
 * Address of the app's server. It is read from system properties so that it points at this
 * machine: dat.server.host (default 127.0.0.1), dat.server.port (default 8080),
 * dat.server.wsport (realtime server, default 6001), dat.server.path (base path segments before
 * api/v1, separated by '/', default none) and dat.environment (LOCAL or REAL, default LOCAL).
 */
public final class ApiConfig {
    public static String scheme;
    public static String host;
    public static int port;
    public static String authority;
    public static int websocketPort;
    public static String[] pathSegments;
    public static Environment environment;
    /** The same values under the other names the callers use (kept equal by reload()). */
    public static String SCHEME;
    public static String AUTHORITY;
    public static String[] PATH_SEGMENTS;
    public static String[] BASE_PATH_SEGMENTS;
    public static String[] basePathSegments;
    public static String[] basePath;
    public static String[] PATH;

    static {
        reload();
    }

    private ApiConfig() {
    }

    /** Reads the settings again (for example after a test started the server on a free port). */
    public static synchronized void reload() {
        scheme = "http";
        host = System.getProperty("dat.server.host", "127.0.0.1");
        // A non-numeric property makes parseInt throw NumberFormatException; thrown from the
        // static block, this makes the class fail to load.
        port = Integer.parseInt(System.getProperty("dat.server.port", "8080"));
        authority = host + ":" + port;
        websocketPort = Integer.parseInt(System.getProperty("dat.server.wsport", "6001"));
        String path = System.getProperty("dat.server.path", "");
        java.util.List<String> segments = new java.util.ArrayList<>();
        // Empty pieces are dropped, so "/shop//v2/" gives [shop, v2] and an empty property gives
        // an empty array.
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        pathSegments = segments.toArray(new String[0]);
        // valueOf needs the exact constant name, so "local" throws IllegalArgumentException.
        environment = Environment.valueOf(System.getProperty("dat.environment", "LOCAL"));
        SCHEME = scheme;
        AUTHORITY = authority;
        // Every path field points to the same array, so changing an element through one name
        // changes it under all of them until the next reload.
        PATH_SEGMENTS = pathSegments;
        BASE_PATH_SEGMENTS = pathSegments;
        basePathSegments = pathSegments;
        basePath = pathSegments;
        PATH = pathSegments;
    }
}
