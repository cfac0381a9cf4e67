/*
 * Builds a Dialog holding an indeterminate spinner beside the title; setTitle also updates the
 * shown text once createDialog has built it.
 */
package com.lxj.xpopup.impl;

// Stand-in for XPopup's LoadingPopupView (not served): a spinner with a title in a Dialog.
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(Context context, CharSequence title, boolean dismissOnTouchOutside, boolean dismissOnBackPressed) {
        super(context, dismissOnTouchOutside, dismissOnBackPressed);
        this.title = title;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        box.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setPadding(24, 0, 0, 0);
        titleView.setText(title);
        box.addView(titleView);
        dialog.setContentView(box);
        return dialog;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) titleView.setText(title);
        return this;
    }
}
