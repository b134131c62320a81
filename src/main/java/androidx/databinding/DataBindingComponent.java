package androidx.databinding;

/**
 * What the data binding compiler would generate: the component handed to bindings. No layout of
 * this app uses instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
