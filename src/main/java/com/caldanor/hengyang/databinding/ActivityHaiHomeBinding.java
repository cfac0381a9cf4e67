/*
 * Declares the binding type for activity_hai_home. Its static factories either inflate that layout
 * or wrap a view already inflated from it. Both routes go through ViewDataBinding, which creates
 * the concrete binding. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so each public entry point ends in one of the two
 * deprecated overloads.
 */
package com.caldanor.hengyang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanor.hengyang.R;

/**
 * Base binding for R.layout.activity_hai_home. The layout has no views with ids, so the binding
 * holds only the root.
 */
public abstract class ActivityHaiHomeBinding extends ViewDataBinding {
  /**
   * The last argument is the count of observable fields watched; the subclass passes 0.
   */
  protected ActivityHaiHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityHaiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHaiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument reaches the binding's constructor as its binding component.
    return ViewDataBinding.<ActivityHaiHomeBinding>inflateInternal(inflater, R.layout.activity_hai_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHaiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add binding.getRoot() to a window or view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHaiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHaiHomeBinding>inflateInternal(inflater, R.layout.activity_hai_home, null, false, component);
  }

  public static ActivityHaiHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHaiHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from this layout; the cast relies on the mapper returning
    // this layout's binding.
    return (ActivityHaiHomeBinding)bind(component, view, R.layout.activity_hai_home);
  }
}
