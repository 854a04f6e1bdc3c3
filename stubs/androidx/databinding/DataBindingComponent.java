// Stand-in for the androidx.databinding runtime (not served by the registries here): the component
// type the binding classes pass along; this app has no binding adapters of its own, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
