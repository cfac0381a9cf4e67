package androidx.databinding;

// Stand-in for the data-binding runtime (databinding-runtime is not served): the component interface
// the data-binding compiler would generate; this app defines no binding adapters, so it is empty.
public interface DataBindingComponent {
}
