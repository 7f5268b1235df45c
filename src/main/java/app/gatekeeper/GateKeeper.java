/*
 * Immutable pairing of a non-null name with a boolean flag, compared by value: two instances are
 * equal exactly when both name and flag match, and hashCode agrees with that.
 */
package app.gatekeeper;

import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper {
    public final String name;
    public final boolean value;

    public GateKeeper(String name, boolean value) {
        // A null name throws here, which lets equals and hashCode use name without their own null
        // checks.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GateKeeper)) {
            return false;
        }

        GateKeeper gateKeeper = (GateKeeper) obj;
        if (!Intrinsics.areEqual(this.name, gateKeeper.name)) {
            return false;
        }

        return this.value == gateKeeper.value;
    }

    @Override
    public final int hashCode() {
        int result = this.name.hashCode();
        // Example: name "a" hashes to 97, so a true flag gives 31*97+1 = 3008 and a false flag
        // gives 3007.
        int hash = ((31 * result) + (this.value ? 1 : 0));
        return hash;
    }

    @Override
    public final String toString() {
        return "GateKeeper(name=" + this.name + ", value=" + this.value + ")";
    }
}
