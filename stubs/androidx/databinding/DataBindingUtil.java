package androidx.databinding;

// Stand-in for the data-binding runtime (databinding-runtime is not served): sets an activity's
// content from a layout and binds it.
import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) ViewDataBinding.bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }
}
