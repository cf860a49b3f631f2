// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served).
package androidx.databinding;

/**
 * Marker for the optional component handed to generated bindings. The app's bindings use none.
 */
public interface DataBindingComponent {
}
