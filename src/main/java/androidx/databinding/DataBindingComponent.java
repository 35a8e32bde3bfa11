package androidx.databinding;

/**
 * The binding component of the app (data binding's generated form): the app uses no binding
 * adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}
