/*
 * Shows a centered consent dialog that ignores taps outside it, with text containing two clickable
 * ranges that open the user agreement and privacy policy pages in ExternalActivity. onCreateDialog
 * builds and styles the window, then initView finds the three text views and wires their clicks to
 * onClick. It then fills the agreement text; this must come after the lookup because
 * setAgreementText writes into tvContent. Declining finishes the activities tracked by
 * ActivityUtils, while agreeing only calls a MyOnClickListener set beforehand. Neither button
 * dismisses the dialog.
 */
package com.caldanor.hengyang.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caldanor.hengyang.R;
import com.caldanor.hengyang.plugin.mywebview.ExternalActivity;

public class PrivacyProtocolDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Filled by initView and null before onCreateDialog runs, so setListeners and setAgreementText
     * must run after the lookup.
     */
    private TextView tvContent, tvClose, tvOk; // 内容区域
    private MyOnClickListener myOnClickListener;

    /**
     * Puts money into the arguments under key "money", so the value survives the fragment being
     * recreated, which a constructor parameter would not.
     */
    public static PrivacyProtocolDialog newInstance(String money) {
        PrivacyProtocolDialog dialog = new PrivacyProtocolDialog();
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtils.i("onCreateDialog");
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        //去掉Dialog头部
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacy_protocol);
        dialog.setCanceledOnTouchOutside(false); // 点击外部不取消

        // 设置宽度为屏宽、居中
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        tvContent = dialog.findViewById(R.id.tv_content);
        tvClose = dialog.findViewById(R.id.tv_close);
        tvOk = dialog.findViewById(R.id.tv_ok);
        setListeners();
    }


    private void setListeners() {
        tvContent.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        setAgreementText();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("onStart");
    }

    @Override
    public void onClick(View v) {
        // tvContent also routes here but falls to default, so plain taps on the text do nothing;
        // its link ranges act through the ClickableSpans instead.
        switch (v.getId()) {
            case R.id.tv_close:
                // Declining the terms finishes every activity ActivityUtils tracks, not just this
                // dialog.
                ActivityUtils.finishAllActivities();
                break;
            case R.id.tv_ok:
                // If no listener was set before the tap, agreeing does nothing.
                if( myOnClickListener != null ){
                    myOnClickListener.onOK();
                }
                break;
            default:
                break;
        }
    }

    // 设置点击回调
    public interface MyOnClickListener{
        void onOK();
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    private void setAgreementText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span offsets below index into this exact string, so any change to the wording must
        // recompute them.
        String content = "请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，我们需要获取包括但不限于你的设备信息、地理位置、存储空间等权限。\n" +
                "您可阅读《用户协议》、《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";
        spannableStringBuilder.append(content);
        // 设置用户协议页面点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "https://portal.example/app/#/support/about/agree?from=open");
                bundle.putString("flag", "0");
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(bundle, ExternalActivity.class);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Runs each time the span is drawn; getResources needs the fragment to be
                // attached, which is the case while its dialog is showing.
                ds.setColor(getResources().getColor(R.color.lib_orange));  //设置文字颜色
                ds.setUnderlineText(false);  //设置是否显示下划线
            }
        };
        // Covers characters 67 up to 73, end exclusive, with flags 0; setSpan throws
        // IndexOutOfBoundsException if the text becomes shorter than the end offset.
        spannableStringBuilder.setSpan(clickableSpan, 67, 73, 0);
        //  设置隐私协议页面点击事件
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", "https://portal.example/app/#/support/about/privacy?from=open");
                bundle.putString("flag", "0");
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(bundle, ExternalActivity.class);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.lib_orange));   //设置文字颜色
                ds.setUnderlineText(false);                                 //设置是否显示下划线
            }
        };
        // Ranges 67 to 73 and 74 to 80 do not overlap, so a tap triggers at most one link.
        spannableStringBuilder.setSpan(clickableSpan2, 74, 80, 0);
        //设置部分文字点击事件生效
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Together with the LinkMovementMethod set just before, this lets taps inside the spans
        // reach their onClick; without the movement method the spans would only be drawn.
        tvContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }
}
