package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bgrj.diary.R;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.data.ShareInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ShareAndNotifyTest {

    @Test
    public void notificationIsPostedWithItsLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // showNotification has to post id 666 on the push_channel channel for the lookups below to
        // find it.
        new PushNotifier().showNotification(activity);

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(666);
        assertEquals("push_channel", notification.getChannelId());
        assertEquals(R.layout.notific_0, notification.contentView.getLayoutId());
        // FLAG_NO_CREATE only looks up a PendingIntent that already exists, so a non-null result
        // below shows that showNotification made one for AppActivity.
        assertNotNull(manager.getNotificationChannel("push_channel"));
        // Android 12 refuses a PendingIntent that is neither mutable nor immutable; the button's is immutable
        assertNotNull(PendingIntent.getActivity(activity, 0, new Intent(activity, AppActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
    }

    @Test
    public void posterWithItsQrCodeIsHandedToWeChatAndTheClipboardIsRead() throws Exception {
        // The activity is only built, not created. It is stored in the static field before
        // registerApp and share run, and the started-activity check below reads it.
        AppActivity.instance = Robolectric.buildActivity(AppActivity.class).get();
        AppGlobalData.signatureD = "sig";
        AppGlobalData.xmDeviceId = "device-1";
        // The package has to be installed before registerApp, because the SDK checks WeChat's
        // package and signature.
        installWeChat();
        WeChatShareHelper.getInstance().registerApp();

        WeChatShareHelper.getInstance().share(new Gson().fromJson(
                "{\"query\":\"ABC123\",\"qrcodeUrl\":\"https://example.com/invite?c=ABC123\"}", ShareInfoBean.class));
        // The share finishes off the main thread. Polling waits up to 200 × 20 ms = 4 s and idles
        // the main looper each round so that posted work runs.
        Intent sent = null;
        for (int i = 0; i < 200 && sent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            sent = shadowOf(AppActivity.instance).getNextStartedActivity();
        }
        assertNotNull(sent);
        // The extras use the SDK's intent keys. The open id has to carry AppGlobalData.xmDeviceId.
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("device-1", sent.getStringExtra("_wxapi_sendmessagetowx_req_use_open_id"));
        byte[] image = sent.getByteArrayExtra("_wximageobject_imageData");
        Bitmap poster = BitmapFactory.decodeByteArray(image, 0, image.length);
        // The poster size fixes where qrText looks for the code.
        assertEquals(750, poster.getWidth());
        assertEquals(1334, poster.getHeight());
        assertEquals("https://example.com/invite?c=ABC123", qrText(poster));

        AppActivity.instance.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("code", "ABC123"));
        assertEquals("ABC123", WeChatShareHelper.getInstance().readClipboard());
    }

    /** The text of the QR code at 498,1052 on the poster, where the helper draws it. */
    private static String qrText(Bitmap poster) throws Exception {
        // Only this 156-pixel square is decoded, so moving or resizing the code on the poster
        // means changing these numbers. 498+156=654 and 1052+156=1208 stay inside 750×1334.
        int[] pixels = new int[156 * 156];
        poster.getPixels(pixels, 0, 156, 498, 1052, 156, 156);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(156, 156, pixels)));
        return new QRCodeReader().decode(bitmap).getText();
    }

    /** WeChat as the share SDK checks it: the package, signed with the certificate the SDK expects. */
    private static void installWeChat() throws Exception {
        // The certificate is read from the SDK class itself, so the installed package matches what
        // the SDK compares against, with no copy of the value kept here.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(AppActivity.instance.getPackageManager()).installPackage(weChat);
    }
}
