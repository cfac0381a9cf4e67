package rxhttp.wrapper.callback;

// Stand-in for RxHttp's UriFactory (not served): tells a download where to write (insert) or where a
// finished file already is (query).
import android.content.Context;
import android.net.Uri;

import java.io.IOException;

public abstract class UriFactory {
    private final Context context;

    public UriFactory(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract Uri insert() throws IOException;

    public Uri query() {
        return null;
    }
}
