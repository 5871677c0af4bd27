// Stand-in for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
// generates to carry binding-adapter instances. This app has no instance adapters, so it is empty
// and the bindings are always given null.
package androidx.databinding;

public interface DataBindingComponent {
}
