/*
 * Two-value switch that ApiConfig reads from dat.environment by exact constant name.
 */
package config;

/** Which server the app talks to: a local one (stand-in or development) or the real service. */
public enum Environment {
    LOCAL,
    REAL
}
