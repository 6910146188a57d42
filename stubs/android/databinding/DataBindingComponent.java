/* Stand-in for the android.databinding 3.x runtime (not served by any registry): a small working
replacement written for this project from its callers. */
package android.databinding;

/**
 * Carries the binding adapters a binding may use. This app's layouts use no adapters, so it
 * declares no members.
 */
public interface DataBindingComponent {
}
