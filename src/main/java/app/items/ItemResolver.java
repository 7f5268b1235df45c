/*
 * Position-to-item lookup contract.
 */
package app.items;

/**
 * Gives the item at a list position (app.adapter.CallbackDispatcher kind 12 returns it). No class
 * of the app constructs that kind yet.
 */
public interface ItemResolver {
    Object resolve(int position);
}
