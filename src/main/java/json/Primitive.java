package json;

import L4.l_2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

/**
 * JSON primitive value holding a boolean, a number or a string.
 */
public final class Primitive extends l_2 {

    /**
     * Returns whether the value of {@code type} is an integral number.
     */
    public static boolean isIntegral(Primitive type) {
        // Only BigInteger, Long, Integer, Short and Byte count as integral. A whole-valued Double
        // or BigDecimal such as 2.0 does not, and neither does any non-number.
        Serializable value = type.value;
        if (value instanceof Number) {
            Number number = (Number) value;
            return number instanceof BigInteger
                    || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    /**
     * The value is set once by a constructor and is always a Boolean, a Number or a String.
     */
    public final Serializable value;

    public Primitive(Boolean bool) {
        // A null argument throws NullPointerException before the field is assigned.
        Objects.requireNonNull(bool);
        value = bool;
    }

    public Primitive(Number number) {
        Objects.requireNonNull(number);
        value = number;
    }

    public Primitive(String string) {
        Objects.requireNonNull(string);
        value = string;
    }

    /**
     * Returns the boolean value; any other value is parsed from its string form
     * as by {@link Boolean#parseBoolean(String)}.
     */
    public final boolean getAsBoolean() {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        } else {
            // Only the text "true", in any case, gives true, so the number 1 reads as false.
            return Boolean.parseBoolean(getAsString());
        }
    }

    public final Number getAsNumber() {
        if (value instanceof Number) {
            return (Number) value;

        } else if (value instanceof String) {
            return new N4.k_2((String) value);

        } else {
            // Only Boolean values reach this branch.
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
    }

    public final String getAsString() {
        if (value instanceof Number) {
            // Uses the number's own toString, so Integer 5 gives "5" and Double 5.0 gives "5.0".
            return getAsNumber().toString();

        } else if (value instanceof Boolean) {
            return ((Boolean) value).toString();

        } else if (value instanceof String) {
            return (String) value;

        } else {
            throw new AssertionError("Unexpected value type: " + value.getClass());
        }
    }

    /**
     * Returns this value as a {@link BigInteger}: a {@code BigInteger} value is returned as is,
     * other integral numbers are converted from their {@code long} value and anything else
     * is parsed from its string form.
     */
    public final BigInteger getAsBigInteger() {
        if (value instanceof BigInteger) {
            return (BigInteger) value;

        } else if (isIntegral(this)) {
            // longValue loses nothing for Long, Integer, Short and Byte.
            return BigInteger.valueOf(getAsNumber().longValue());

        } else {
            String string = getAsString();
            // A Double 3.0 yields "3.0", and the BigInteger constructor rejects that, or "true",
            // with NumberFormatException.
            N4.d_2.d(string);
            return new BigInteger(string);
        }
    }

    /** Convenience method to get this element as a {@code double}. */
    public final double getAsDouble() {
        // A string is parsed with Double.parseDouble, so "abc" or a boolean's "true" throws
        // NumberFormatException.
        return (value instanceof Number) ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    /**
     * Returns the hash code of the value.
     * For integral numbers this is {@code (int) (target ^ (target >>> 32))} of their {@code long} value,
     * for other numbers the same of the bits of their {@code double} value.
     *
     * <p>For non-numeric values it is the value's own hash code.
     *
     * @see Object#hashCode()
     */
    @Override
    public final int hashCode() {
        if (value == null) {
            return 31;
        }

        long target;

        // Primitives of integral type need to have the same hash code when they represent the same long value
        if (isIntegral(this)) {
            // Integral values of any width hash alike, so Integer 7 and Long 7 both give 7.
            target = getAsNumber().longValue();

        } else if (value instanceof Number) {
            // Double 1.0 has the bits 0x3FF0000000000000, which fold to 1072693248. Float 1.0f
            // hashes the same.
            target = Double.doubleToLongBits(getAsNumber().doubleValue());

        } else {
            return value.hashCode();
        }

        // Folds the high 32 bits into the low 32 bits, the same way Long.hashCode does.
        return (int) (target ^ (target >>> 32));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Primitive other = (Primitive) obj;
        final Serializable value = this.value;
        final Object otherValue = other.value;
        if (value == null) {
            if (otherValue == null) {
                return true;
            }
        } else { // regular non-null case
            // Integral pairs are compared exactly, so Integer 5 equals Long 5.
            if (isIntegral(this) && isIntegral(other)) {
                // Special case for integral types to properly handle arbitrary integer types, including BigInteger
                if ((value instanceof BigInteger || otherValue instanceof BigInteger)) {
                    // When either side is a BigInteger, both are widened so that values beyond the
                    // long range still compare correctly.
                    return getAsBigInteger().equals(other.getAsBigInteger());

                } else {
                    return getAsNumber().longValue() == other.getAsNumber().longValue();
                }

            } else if (value instanceof Number && otherValue instanceof Number) {
                // Only applies when both are BigDecimal. compareTo makes 1.0 equal 1.00, where
                // BigDecimal.equals would not.
                if (value instanceof BigDecimal && otherValue instanceof BigDecimal) {
                    // Compare BigDecimal in a numerically equal way
                    BigDecimal thisAsBigDecimal = value instanceof BigDecimal ? (BigDecimal) value : N4.d_2.i(getAsString());
                    BigDecimal otherAsBigDecimal = (otherValue instanceof BigDecimal ? (BigDecimal) otherValue : N4.d_2.i(other.getAsString()));
                    return thisAsBigDecimal.compareTo(otherAsBigDecimal) == 0;

                } else {
                    // Mixed numbers compare as doubles, so Integer 1 equals Double 1.0.
                    double thisAsDouble = getAsDouble();
                    double otherAsDouble = other.getAsDouble();
                    // NaN counts as equal to NaN here
                    return (thisAsDouble == otherAsDouble) || (Double.isNaN(thisAsDouble) && Double.isNaN(otherAsDouble));
                }

            } else {
                // A number never equals a string here, so 1 and "1" differ.
                return value.equals(otherValue); // non-numeric values use Object#equals()
            }
        }

        return false;
    }
}
