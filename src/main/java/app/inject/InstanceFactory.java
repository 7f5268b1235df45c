/*
 * Provider that returns the same stored value from get for every kind.
 */
package app.inject;

public final class InstanceFactory implements Provider, m2.b {

    public final Object value;
    public final int kind;
    public InstanceFactory(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Rejects null and always uses kind 0.
     */
    public static InstanceFactory of(Object instance) {
        if (instance == null) throw new NullPointerException("instance cannot be null");
        return new InstanceFactory(0, instance);
    }

    @Override
    public final Object get() {
        // Both branches return the stored value.
        switch (this.kind){
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
