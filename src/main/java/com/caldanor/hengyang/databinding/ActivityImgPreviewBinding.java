/*
 * Declares the binding type for activity_img_preview. It exposes a back row, a title TextView and
 * a ViewPager2 as public final fields. The subclass fills those fields once through the
 * constructor. The factories inflate the layout or wrap an existing view through ViewDataBinding
 * with the default component.
 */
package com.caldanor.hengyang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.caldanor.hengyang.R;

/**
 * Base binding for R.layout.activity_img_preview. Each view field is set once in the constructor
 * and is never null.
 */
public abstract class ActivityImgPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The three views arrive already cast from the subclass's mapped array, slots 1 to 3.
   */
  protected ActivityImgPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, TextView tvTitle, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityImgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added.
    return ViewDataBinding.<ActivityImgPreviewBinding>inflateInternal(inflater, R.layout.activity_img_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  public static ActivityImgPreviewBinding bind(@NonNull View view) {
    // Wraps a view inflated from this layout; the cast relies on the mapper returning this
    // layout's binding.
    return (ActivityImgPreviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_img_preview);
  }
}
