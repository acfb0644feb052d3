package androidx.databinding;

/**
 * Generated file. Do not modify!
 * The app's binding adapters are all static, so the component holds no getters.
 */
public interface DataBindingComponent {
}
