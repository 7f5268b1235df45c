/*
 * Four access outcomes: allow, undecided, block inaccessible, block all.
 */
package json;

public enum AccessDecision {

    ALLOW,

    INDECISIVE,

    BLOCK_INACCESSIBLE,

    BLOCK_ALL,
}
