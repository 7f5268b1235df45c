package app.inject;

/**
 * A type that is able to provide instances through {@link #get()}.
 */
public interface Provider extends p6.a_2 {}
