/*
 * Typed view binding for the activity_policy layout that exposes its Toolbar and WebView as final
 * fields. Every inflate overload ends in DataBindingUtil.inflate with R.layout.activity_policy.
 * The overloads without a DataBindingComponent fill in DataBindingUtil.getDefaultComponent(). bind
 * wraps an already inflated view instead of creating one, and ActivityPolicyBindingImpl supplies
 * the view lookup and dirty-flag handling.
 */
package cp.cleaner.newcooler.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cp.cleaner.newcooler.R;

public abstract class ActivityPolicyBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    /**
     * The views arrive already resolved from the layout, so the fields are set once here and never
     * reassigned.
     */
    protected ActivityPolicyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }
    @NonNull
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPolicyBinding)DataBindingUtil.<ActivityPolicyBinding>inflate(inflater, R.layout.activity_policy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent with attachToRoot false, so the returned root is not added to any
        // ViewGroup and the caller must attach it.
        return (ActivityPolicyBinding)DataBindingUtil.<ActivityPolicyBinding>inflate(inflater, R.layout.activity_policy, null, false, bindingComponent);
    }
    public static ActivityPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPolicyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view passed in must be the root of an inflated activity_policy layout, since that
        // layout id is what is handed to bind.
        return (ActivityPolicyBinding)bind(bindingComponent, view, R.layout.activity_policy);
    }
}
