/*
 * Single-method callback interface; implementers react through onGrant, which takes no arguments.
 */
package cp.cleaner.newcooler.callback;

public interface PermissionCallback {
    void onGrant();
}
