/*
 * A loading dialog inflated from lib_view_loading whose hint text can be changed through setHint
 * and which can be closed safely when already hidden.
 */
package com.caldanor.hengyang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldanor.hengyang.R;

public class SHLoading extends Dialog {

    public TextView tvHint;
    public LinearLayout llCover;

    public SHLoading(Context context) {
        super(context, R.style.lib_view_loading_dialog);
        View views = View.inflate(context, R.layout.lib_view_loading, null);
        llCover = views.findViewById(R.id.ll_cover);
        tvHint = views.findViewById(R.id.tv_hint);
        // The empty handler consumes taps on the cover so they reach nothing behind it.
        llCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //屏蔽点击事件
            }
        });
        setContentView(views);
    }

    public void setHint(String hint) {
        tvHint.setText(hint);
    }

    public void dissmissDialog() {
        // Checked first so calling this on a hidden dialog does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

}
