// Stand-in for the data-binding runtime (androidx.databinding, not served on Maven Central): only the members this app calls.
package androidx.databinding;

/** The component handed to bindings; this app's layouts bind no adapters, so it has no members. */
public interface DataBindingComponent {
}
