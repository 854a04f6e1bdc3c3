// Stand-in for the androidx.databinding runtime (not served by the registries here): told when a
// view's value changes, so a two-way binding writes it back to its field.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
