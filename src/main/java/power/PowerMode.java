/*
 * Enumerates two power modes, LOW_POWER and HIGH_SPEED, as constants.
 */
package power;

public enum PowerMode {
    LOW_POWER,
    HIGH_SPEED
}
