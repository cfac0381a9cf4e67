package essclib.pingan.ai.request.biap;

// Stand-in for the ESSC SDK's configuration (vendor SDK, not served): the SDK page's base URL,
// taken from the `essc.main.url` setting.
public class Biap {
    private static final Biap INSTANCE = new Biap();

    public static Biap getInstance() {
        return INSTANCE;
    }

    public String getMainUrl() {
        return System.getProperty("essc.main.url", "https://essc.example/essc/index.html");
    }
}
