/*
 * Serves as a generic base activity that builds its ViewDataBinding by reflection from the
 * subclass's type argument, sets the binding's root as the content view, prepares a loading popup
 * and only then calls the subclass's init. A subclass must extend BaseActivity directly with a
 * concrete binding type, because the generic superclass of the runtime class is read and cast.
 * getResources pins the font scale to 1 for every subclass.
 */
package com.caldanor.hengyang.activity

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import java.lang.reflect.ParameterizedType

/**
 * 基类，该类读取了传入的接口泛型，从而解决界面初始化时对数据绑定的代码逻辑的通用性。
 * 并提供了一些通用的方法
 */
abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    protected lateinit var binding: T
    private lateinit var loadingPopup: LoadingPopupView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the direct superclass is not parameterized, for example because of an intermediate
        // generic subclass, this cast throws ClassCastException.
        val type = javaClass.genericSuperclass as ParameterizedType
        val aClass = type.actualTypeArguments[0] as Class<*>
        // Generated binding classes declare a static inflate(LayoutInflater), which is why the
        // call below passes null as the receiver.
        val method = aClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        binding = method.invoke(null, layoutInflater) as T
        setContentView(binding.root)
        loadingPopup = XPopup.Builder(this)
            // 点击灰色背景是否关闭弹窗
            .dismissOnTouchOutside(false)
            // 设置按返回键是否关闭弹窗
            .dismissOnBackPressed(false)
            .asLoading("加载中...")
        // init runs last so that subclasses can use both binding and the loading popup.
        init()
    }

    protected abstract fun init()
    protected fun getActivity(): Activity {
        return this
    }

    protected fun getContext(): Context {
        return this
    }

    /**
     * 展现提示框
     */
    protected fun showLoading() {
        loadingPopup.show()
    }

    /**
     * 隐藏提示框
     */
    protected fun dismissLoading() {
        // Dismissing only while the popup is showing makes repeated calls harmless.
        if (loadingPopup.isShow) {
            loadingPopup.dismiss()
        }
    }

    /**
     * The system font-size setting is overridden here. A fontScale of 1.3, for example, is reset
     * to 1 and the configuration is updated, while a value already equal to 1 skips the update.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        configuration.run {
            //fontScale 字体倍数
            if (fontScale != 1f) {
                fontScale = 1f
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
        return resources
    }
}
