/*
 * Holds a CallTarget together with an argument array in two mutable public fields.
 */
package app.invoke;

import app.target.CallTarget;

public final class CallHolder {
    public CallTarget target;
    public Object[] args;
}
