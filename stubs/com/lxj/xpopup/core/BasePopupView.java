package com.lxj.xpopup.core;

// Stand-in for XPopup's BasePopupView (not served): a popup shown in an Android Dialog.
import android.app.Dialog;
import android.content.Context;

public abstract class BasePopupView {
    protected final Context context;
    protected final boolean dismissOnTouchOutside;
    protected final boolean dismissOnBackPressed;
    private Dialog dialog;

    protected BasePopupView(Context context, boolean dismissOnTouchOutside, boolean dismissOnBackPressed) {
        this.context = context;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.dismissOnBackPressed = dismissOnBackPressed;
    }

    protected abstract Dialog createDialog();

    public BasePopupView show() {
        if (dialog == null) {
            dialog = createDialog();
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            // With dismissOnBackPressed false, a Dialog ignores outside touches too, so this stub
            // couples options XPopup keeps apart.
            dialog.setCancelable(dismissOnBackPressed);
        }
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
