/*
 * Declares the binding type for activity_video_list, exposing a back row and a RecyclerView. Every
 * public factory adds the default component and ends in one of the two deprecated overloads. Those
 * overloads call ViewDataBinding to inflate the layout or wrap an existing view. The concrete
 * subclass fills the view fields once from its mapped array.
 */
package com.caldanor.hengyang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.hengyang.R;

/**
 * Base binding for R.layout.activity_video_list (VideoListActivity and ImageListActivity). Each
 * view field is set once in the constructor and is never null.
 */
public abstract class ActivityVideoListBinding extends ViewDataBinding {
  /**
   * The back control, taken from mapped slot 1.
   */
  @NonNull
  public final LinearLayout llBack;

  /**
   * The list, taken from mapped slot 2.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes 0 observable fields and the two views already cast.
   */
  protected ActivityVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added.
    return ViewDataBinding.<ActivityVideoListBinding>inflateInternal(inflater, R.layout.activity_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds binding.getRoot() itself.
    return ViewDataBinding.<ActivityVideoListBinding>inflateInternal(inflater, R.layout.activity_video_list, null, false, component);
  }

  public static ActivityVideoListBinding bind(@NonNull View view) {
    // Adds the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from this layout; the cast relies on the mapper returning this
    // layout's binding.
    return (ActivityVideoListBinding)bind(component, view, R.layout.activity_video_list);
  }
}
