/*
 * Shows one image in a fragment: newInstance stores the image model string in the arguments,
 * onCreate reads it back, and onActivityCreated starts a Glide load into the layout's ImageView.
 * While the load runs, a loading popup and a loading view are shown, and the Glide listener hides
 * both on success or on failure. The popup is created lazily and kept in a field, so the show and
 * dismiss helpers work on that one instance.
 */
package com.caldanor.hengyang.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.caldanor.hengyang.R;
import com.caldanor.hengyang.util.GlideApp;
import com.caldanor.hengyang.util.LoadingImgView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

public class PreviewFragment extends Fragment {
    private boolean isShow = false;
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    public PreviewFragment() {
    }


    /**
     * Use this factory instead of the constructor: the argument bundle survives fragment
     * re-creation, so onCreate can restore mParam1 after the system rebuilds the fragment.
     */
    public static PreviewFragment newInstance(String param1) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor, which leaves
        // mParam1 null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_preview, container, false);
    }

    LoadingImgView loadingImgView;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView has already returned the inflated layout.
        ImageView imageView = getView().findViewById(R.id.imageview);
        loadingImgView = getView().findViewById(R.id.loading);
        LogUtils.d("PreviewFragment--" + mParam1);

        showDownProcess();
        // Skips the memory cache but keeps both source and transformed data on disk, so opening
        // the same image again reads it from disk.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // thumbnail(0.1f) also requests a copy at a tenth of the target size, which can show
        // before the full image arrives.
        GlideApp.with(getActivity())
                .load(mParam1)
                .apply(options)
                .thumbnail(0.1f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingImgView.setVisibility(View.GONE);
                        dismissDownProcess();
                        // Returning false lets Glide go on with its own error handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingImgView.setVisibility(View.GONE);
                        dismissDownProcess();
                        // Returning false lets Glide set the drawable into imageView itself.
                        return false;
                    }
                }).into(imageView);
    }

    public void setPos(boolean isShow) {
        this.isShow = isShow;
    }
    LoadingPopupView loadingPopup;
    private void showDownProcess() {
        // Built once and then reused; touching outside and pressing back cannot close it, so only
        // dismissDownProcess hides it.
        if (loadingPopup == null)
            loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asLoading("正在加载图片...");
        // Checked so that a repeated call does not show the popup again while it is already
        // showing.
        if (!loadingPopup.isShow()) {
            loadingPopup.show(); // 显示
        }
    }

    // 隐藏下载进度弹框
    private void dismissDownProcess() {
        // loadingPopup is null if showDownProcess has never run.
        if (loadingPopup != null) {
            loadingPopup.dismiss(); // 隐藏
        }
    }
}
