/*
 * Declares the binding type for activity_scanner and exposes only the root. Factories inflate the
 * layout or wrap an existing view through ViewDataBinding with the default component.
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
 * Base binding for R.layout.activity_scanner, which has no ids and no variables.
 */
public abstract class ActivityScannerBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 observable fields.
   */
  protected ActivityScannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityScannerBinding>inflateInternal(inflater, R.layout.activity_scanner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityScannerBinding bind(@NonNull View view) {
    // Wraps a view inflated from this layout; the cast relies on the mapper returning this
    // layout's binding.
    return (ActivityScannerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_scanner);
  }
}
