package ccbgovpay.ccb.llbt.ccbpaylibrary;

// Stand-in for the CCB government-pay SDK's pay screen (vendor service, not rebuilt): it shows the
// order named in the pay address (extra "url": cmdtyOrdrNo, pyOrdrNo) and answers that it is unpaid,
// since no payment can be made here; "返回" closes it.
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SDKWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        Uri uri = Uri.parse(url == null ? "" : url);
        TextView order = new TextView(this);
        order.setText("订单 " + uri.getQueryParameter("cmdtyOrdrNo") + " / " + uri.getQueryParameter("pyOrdrNo"));
        TextView state = new TextView(this);
        state.setText("未支付");
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(order);
        root.addView(state);
        root.addView(back);
        setContentView(root);
    }
}
