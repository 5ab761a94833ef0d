/*
 * Stand-in for the interface that the data binding compiler generates into the app: it lists
 * the app's binding adapters, and the old filter screen's bindings use none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
