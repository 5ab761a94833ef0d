/*
 * Data-free AlertState singleton; equality is identity with INSTANCE.
 */
package app.pricealert;

public final class EmptyState extends AlertState {
    public static final EmptyState INSTANCE = new EmptyState();
}
