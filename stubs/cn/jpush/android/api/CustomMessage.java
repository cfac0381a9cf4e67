package cn.jpush.android.api;

// Stand-in for the JPush SDK (vendor service, not served): a custom (in-app) message as delivered.
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
