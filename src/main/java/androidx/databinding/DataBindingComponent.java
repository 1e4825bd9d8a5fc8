package androidx.databinding;

/** The app declares no binding adapters, so the generated component has no members. */
public interface DataBindingComponent {
}
