/*
 * Constants naming four server endpoints, declared in a fixed order; the enum carries no fields or
 * methods.
 */
package general;

/** The server's general endpoints (api/v1/<name>): location lists and the recommended app version. */
public enum RecommendedVersion {
    GET_COUNTRIES,
    GET_PROVINCES,
    GET_CITIES,
    GET_RECOMMENDED_VERSION
}
