package androidx.databinding;

/**
 * The app-wide binding component that the data-binding compiler generates in this package. It
 * holds a getter for each binding adapter that needs an instance; every adapter of this app
 * (BindingShow) is static, so it declares none.
 */
public interface DataBindingComponent {
}
