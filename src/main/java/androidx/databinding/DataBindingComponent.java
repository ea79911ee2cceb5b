package androidx.databinding;

/**
 * What the Android build's data-binding compiler generates for an app that declares no instance
 * binding adapters: an empty component interface.
 */
public interface DataBindingComponent {
}
