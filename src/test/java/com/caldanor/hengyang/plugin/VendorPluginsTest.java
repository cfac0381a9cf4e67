/*
 * Calls the vendor-service plug-ins from MainActivity through "plugin" steps. It checks their JSON
 * replies, toasts, started intents and notifications, and the requests the backend received. serve
 * writes canned replies under the temporary folder, starts BackendStandIn on its root and launches
 * the main shell; stop shuts the backend down. Within each test the steps run in sequence, so
 * later calls rely on what earlier ones left behind, such as granted permissions or an installed
 * package.
 */
package com.caldanor.hengyang.plugin;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.caldanor.hengyang.MyApplication;
import com.caldanor.hengyang.Start;
import com.caldanor.hengyang.activity.MainActivity;
import com.caldanor.hengyang.util.SPUtil;
import com.caldanor.hengyang.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vendor-service plug-ins, called from the main shell as the page calls them, on their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VendorPluginsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final Start start = new Start();
    private BackendStandIn backend;

    @Before
    public void serve() throws Exception {
        // Reply files are keyed by host then path. face_auth_query answers true on one host and
        // false on the other.
        write("portal.example/app-api/api/mine/face_auth", "{\"status\":200,\"data\":{\"body\":\"https://verify.example/f?c=C42\",\"certifyId\":\"C42\"}}");
        write("portal.example/app-api/api/mine/face_auth_query", "{\"status\":200,\"data\":true}");
        write("service.example/app-api/api/mine/face_auth_query", "{\"status\":200,\"data\":false}");
        // Here status is the string "200", not a number.
        write("127.0.0.1/zyfw/app/ext/social_sign", "{\"status\":\"200\",\"data\":\"sign=S1\"}");
        backend = BackendStandIn.start(dir.getRoot());
        start.step("launch .activity.MainActivity");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void write(String path, String text) throws Exception {
        File f = new File(dir.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Joins the transcripts of several steps so one assertion can search across all of them.
     */
    private String steps(String... steps) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String s : steps) out.append(start.step(s));
        return out.toString();
    }

    @Test
    public void alipayFaceThroughTheVerifySdkThenTheReturnFromTheAlipayApp() throws Exception {
        assertTrue(steps("plugin Alipay authLogin []").contains("toast: 请安装支付宝客户端"));
        // The argument is a string holding a JSON key/value list; its name entry reaches the
        // face_auth request body.
        String out = steps("plugin Alipay face [\"[{\\\"key\\\":\\\"name\\\",\\\"value\\\":\\\"张三\\\"}]\"]", "click 确定",
                "grant CAMERA MANAGE_EXTERNAL_STORAGE", "wait 800", "click 完成", "wait 800");
        assertTrue(out, out.contains("message={\"code\":1,\"msg\":\"认证成功\"}"));
        BackendStandIn.Request auth = backend.requests().stream().filter(r -> r.path.endsWith("/face_auth")).findFirst().get();
        assertTrue(auth.body, auth.body.contains("\"name\":\"张三\"") && auth.body.contains("\"bizCode\":\"FACE_ALIPAY_SDK\""));
        // The certifyId C42 from the face_auth reply is sent back to the backend as the query
        // certifyId=C42.
        assertTrue(backend.requests().stream().anyMatch(r -> "certifyId=C42".equals(r.query)));
        // a check the user finishes in the Alipay app (稍后): the app returns through hengyang://alipayface
        out = steps("plugin Alipay face [\"[{\\\"key\\\":\\\"name\\\",\\\"value\\\":\\\"张三\\\"}]\"]", "wait 800", "click 稍后",
                "launch hengyang://alipayface", "wait 800");
        assertTrue(out, out.contains("message={\"code\":0,\"msg\":\"认证失败\"}") && out.contains("top: " + MainActivity.class.getName()));
        // the user leaves for the Alipay app (稍后) and comes back: the result is queried then
        out = steps("plugin Alipay face [\"[{\\\"key\\\":\\\"name\\\",\\\"value\\\":\\\"张三\\\"}]\"]", "wait 800", "click 稍后",
                "launch alipays://platformapi/startapp", "finish 0", "wait 800");
        assertTrue(out, out.contains("message={\"code\":1,\"msg\":\"认证成功\"}"));
    }

    @Test
    public void wechatAuthLoginNeedsWeChatAndItsAnswerReachesThePage() throws Exception {
        assertTrue(steps("plugin WXpay authLogin []").contains("toast: 您的设备未安装微信客户端"));
        // pullMiniProgram still replies "OK" when authLogin has just reported that the client is
        // missing.
        assertTrue(steps("plugin WXApplet pullMiniProgram [\"gh_1\",\"pages/a\"]").contains("message=\"OK\""));
        start.step("plugin WXpay authLogin []");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // Built directly, WXEntryActivity finishes itself at once.
        assertTrue(entry.isFinishing());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-7";
        String[] sent = new String[1];
        // Replaces the page's callback so the reply that onResp sends lands in sent[0].
        org.apache.cordova.CallbackContext c = new org.apache.cordova.CallbackContext("t", null) {
            @Override
            public void sendPluginResult(org.apache.cordova.PluginResult result) {
                sent[0] = result.getMessage();
            }
        };
        com.caldanor.hengyang.util.CordovaUtil.getInstance().setCallbackContext(c);
        entry.onResp(resp);
        // The response's code becomes the data of the success reply.
        assertEquals("{\"code\":1,\"msg\":\"授权成功\",\"data\":\"wx-code-7\"}", sent[0]);
    }

    @Test
    public void umengShareReportsFailWhenNotInstalledAndSuccessOnceItIs() throws Exception {
        String share = "plugin UMeng share [\"https%3A%2F%2Fportal.example%2Fn%2F1\",\"标题\",\"描述\",\"\"]";
        // Sharing to 微信 fails while the package is absent.
        assertTrue(steps(share, "click 微信").contains("{\"code\":0,\"msg\":\"分享失败,微信未安装\"}"));
        String out = steps("install com.tencent.mm", share, "click 朋友圈");
        // After installing the package, the same share starts a SEND intent that carries the
        // URL-decoded form of the first argument.
        assertTrue(out, out.contains("act=android.intent.action.SEND") && out.contains("https://portal.example/n/1")
                && out.contains("{\"code\":1,\"msg\":\"分享成功\"}"));
    }

    @Test
    public void insuranceTakesTheCardOrReportsItNotTaken() throws Exception {
        String out = steps("plugin Insurance checkUser []", "wait 500");
        // The dialog's address ends with sign=S1, taken from the social_sign reply on 127.0.0.1.
        assertTrue(out, out.contains("dialog: 电子社保卡 | https://essc.example/essc/index.html?sign=S1"));
        assertTrue(steps("click 领取").contains("{\"code\":1,\"msg\":\"领取成功\"}"));
        steps("plugin Insurance checkUser []", "wait 500");
        // 关闭 gives the failure reply, and the last request went to 127.0.0.1.
        assertTrue(steps("click 关闭").contains("{\"code\":0,\"msg\":\"领取失败\"}"));
        assertEquals("127.0.0.1", backend.requests().get(backend.requests().size() - 1).host);
    }

    @Test
    public void zhengRongPayOpensTheCcbPayScreenWhichSaysUnpaid() throws Exception {
        String out = steps("plugin ZhengRongPay pay []", "shot pay");
        // With no URL the pay screen opens, shows 未支付 and sends no result yet.
        assertTrue(out, out.contains("top: ccbgovpay.ccb.llbt.ccbpaylibrary.SDKWebViewActivity") && out.contains("\"未支付\"")
                && !out.contains("result:"));
        // With a URL, the screen shows the cmdtyOrdrNo and pyOrdrNo values, 777 and 888.
        out = steps("back", "plugin ZhengRongPay pay [\"https://hnhy.govpay.ccb.com/online/mobile/paymentchoose.html?cmdtyOrdrNo=777&pyOrdrNo=888\"]", "shot pay");
        assertTrue(out, out.contains("\"订单 777 / 888\""));
    }

    @Test
    public void locateFailsWithoutPermissionThenReportsTheDevicePosition() throws Exception {
        // "grant" with no names denies, so locate answers with empty data and code 0.
        String out = steps("plugin BdLocation locate []", "click 确定", "grant");
        assertTrue(out, out.contains("{\"data\":{},\"code\":0,\"msg\":\"定位失败\"}"));
        out = steps("grant ACCESS_COARSE_LOCATION ACCESS_FINE_LOCATION", "plugin BdLocation LOCATE []",
                "location 26.89 112.57 city=衡阳市 poi=体育中心,火车站");
        // POI names are joined with each followed by "-": 体育中心,火车站 gives "体育中心-火车站-".
        assertTrue(out, out.contains("\"latitude\":\"26.89\",\"longitude\":\"112.57\"") && out.contains("\"city\":\"衡阳市\"")
                && out.contains("\"poi\":\"体育中心-火车站-\",\"locTypeStatus\":\"GPS定位成功\"},\"code\":1"));
    }

    @Test
    public void scannerReadsTheIdCardFrontAndRefusesItAsTheBack() throws Exception {
        String card = new File("src/test/resources/ocr/idcard-front.png").getAbsolutePath();
        // The card image from the test resources is typed in as the picture the scanner takes.
        String out = steps("plugin Scanner idCard [0]", "type image " + card, "click 拍照", "wait 100");
        assertTrue(out, out.contains("\"data\":{\"address\":\"湖南省衡阳市蒸湘区1号\",\"idNumber\":\"430400199001010011\",\"birthday\":\"19900101\",\"name\":\"张三\""));
        // The same front image with argument 1 is refused.
        out = steps("plugin Scanner idCard [1]", "type image " + card, "click 拍照", "wait 100");
        assertTrue(out, out.contains("{\"code\":0,\"msg\":\"识别失败\"}"));
        // Reading the card leaves an OCR token on MyApplication.
        assertTrue(MyApplication.Companion.getOCR_TOKEN().startsWith("24."));
    }

    @Test
    public void jpushRegistersNotifiesCustomMessagesAndKeepsTheOpenedOne() throws Exception {
        // A registration id is set as soon as the main shell is up.
        assertNotNull(MyApplication.Companion.getRegistrationId());
        steps("broadcast cn.jpush.android.intent.RECEIVE_MESSAGE kind=message title=预警 message=PM2.5超标");
        NotificationManager nm = (NotificationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A custom message is posted as notification 1 on channel pollution_warning_system, with
        // the message as its text.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("pollution_warning_system", n.getChannelId());
        assertEquals("PM2.5超标", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        steps("broadcast cn.jpush.android.intent.RECEIVE_MESSAGE kind=opened title=通知 message=请查看");
        Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The receiver starts MainActivity from a non-activity context, which Android requires
        // FLAG_ACTIVITY_NEW_TASK for.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The opened message's content is kept under jiguang_msg.
        assertTrue(SPUtil.getString("jiguang_msg").contains("notificationContent='请查看'"));
    }

    @Test
    public void userInfoKeepsTheTokenAndRegistersTheAliasWithJPush() throws Exception {
        String out = steps("plugin UserInfoPlugin saveToken [\"tok-1\"]", "plugin UserInfoPlugin getUserInfo []",
                "plugin UserInfoPlugin registrationJiGuang [\"user-7\"]", "plugin UserInfoPlugin nope []");
        // getUserInfo returns the saved token with an empty info. status=7 is Cordova's
        // INVALID_ACTION, the answer for the unknown action "nope".
        assertTrue(out, out.contains("message={\"info\":\"\",\"token\":\"tok-1\"}") && out.contains("status=7"));
        // The alias from registrationJiGuang is registered with sequence 0.
        assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.equals("setAlias sequence=0 alias=user-7")));
        assertFalse(out.contains("exception"));
    }
}
