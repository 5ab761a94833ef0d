/*
 * Four named member states: HIDDEN, VISIBLE, NOT_CONSIDERED and DROP.
 */
package app.builtins;

public enum MemberVisibility {
    HIDDEN,
    VISIBLE,
    NOT_CONSIDERED,
    DROP
}
