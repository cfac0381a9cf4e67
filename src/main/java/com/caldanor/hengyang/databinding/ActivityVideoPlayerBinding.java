/*
 * Exposes typed, final references to the views of the video player layout, including buttons, a
 * SeekBar, a ToggleButton, three TextViews and a TextureView, together with one bindable click
 * listener. Callers get an instance from the static inflate or bind factories, which pass the
 * activity_video_player layout id to ViewDataBinding. A subclass locates the views, hands them to
 * the protected constructor and implements setListener. After inflating or binding, callers read
 * the view fields directly and set the listener.
 */
package com.caldanor.hengyang.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanor.hengyang.R;

public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDow;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final ToggleButton tbPlay;

  @NonNull
  public final TextView tvPlayedTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextureView videoPlayback;

  /**
   * Returned unchanged by getListener and null until set; whether storing it triggers any
   * rebinding depends on the subclass's setListener.
   */
  @Bindable
  protected OnClickListener mListener;

  /**
   * Each view argument becomes the matching final field unchanged, and _localFieldCount tells
   * ViewDataBinding how many observable fields this binding tracks.
   */
  protected ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, Button btnDow, ImageButton ibBack, ImageView ivBack, SeekBar sbProgress,
      ToggleButton tbPlay, TextView tvPlayedTime, TextView tvTitle, TextView tvTotalTime,
      TextureView videoPlayback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnDow = btnDow;
    this.ibBack = ibBack;
    this.ivBack = ivBack;
    this.sbProgress = sbProgress;
    this.tbPlay = tbPlay;
    this.tvPlayedTime = tvPlayedTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.videoPlayback = videoPlayback;
  }

  public abstract void setListener(@Nullable OnClickListener Listener);

  @Nullable
  public OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the inflated layout is added
    // to root as it is created.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a view tree itself.
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, null, false, component);
  }

  public static ActivityVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_video_player, because the cast assumes
    // ViewDataBinding.bind returns a binding made for that layout.
    return (ActivityVideoPlayerBinding)bind(component, view, R.layout.activity_video_player);
  }
}
