// Stand-in for android.databinding.DataBindingComponent, the interface the data binding
// compiler generates for binding adapters. The app's layouts use no instance adapters, so it
// declares nothing.
package android.databinding;

public interface DataBindingComponent {
}
