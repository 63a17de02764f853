package unnamed;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bgrj.diary.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.ShareInfoBean;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.utils.DebugLog;

import java.io.IOException;
import java.io.InputStream;

public class WeChatShareHelper {
    private static WeChatShareHelper instance;
    private ShareInfoBean shareInfo;
    private IWXAPI wxApi;

    private WeChatShareHelper() {
    }

    private void drawShareImage(Bitmap qrCode, final Handler h) {
        Bitmap b = loadQrBackground();
        Paint photoPaint = new Paint();
        photoPaint.setDither(true);// 获取跟清晰的图像采样
        photoPaint.setFilterBitmap(true);// 过滤一些
        Canvas canvas = new Canvas(b);// 创建一个画布
        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(7);// 设置边线宽度
        // Style.FILL：填空的；Style.STROKE：空心的
        borderPaint.setStyle(Paint.Style.STROKE);
        canvas.drawBitmap(qrCode, 498, 1052, photoPaint);
        Paint numberPaint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        numberPaint.setTypeface(Typeface.DEFAULT);
        // 加粗
        numberPaint.setFakeBoldText(true);
        numberPaint.setTextSize(35);
        numberPaint.setARGB(255, 91, 23, 23);
        canvas.drawText(shareInfo.getQuery(), (float) (215), (float) (1083), numberPaint);
        // 保存
        canvas.save();
        canvas.restore();
        Paint textPaint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.DEFAULT);
        // 加粗
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(20);
        textPaint.setARGB(255, 138, 41, 31);
        canvas.drawText("一起来体验" + AppActivity.instance.getString(R.string.app_name), (float) (215), (float) (1178), textPaint);
        canvas.drawText("感受益智时光吧", (float) (215), (float) (1208), textPaint);
        canvas.save();
        canvas.restore();

        Message msg = new Message();
        msg.what = 1;
        msg.obj = b;
        h.sendMessage(msg);
    }

    private Bitmap loadQrBackground() {
        Bitmap b = null;
        try {
            InputStream ims = AppActivity.instance.getAssets().open("qrbg.png");
            b = BitmapFactory.decodeStream(ims).copy(Bitmap.Config.RGB_565, true);
            ims.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return b;
    }

    public static WeChatShareHelper getInstance() {
        if (instance == null) {
            return instance = new WeChatShareHelper();
        }
        return instance;
    }

    private void generateQrCode(final Handler h) {
        Bitmap qrcode = CodeUtils.createImage(shareInfo.getQrcodeUrl(), 156, 156, BitmapFactory.decodeResource(AppActivity.instance.getResources(), com.bgrj.diary.R.mipmap.ic_launcher));
        drawShareImage(qrcode, h);
    }

    /**
     * 读取剪切板内容
     */
    public String readClipboard() {
        ClipboardManager cm = (ClipboardManager) AppActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        StringBuilder sb = new StringBuilder();
        if (clipData != null && clipData.getItemCount() > 0) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (!TextUtils.isEmpty(clipData.getItemAt(i).getText())) {
                    sb.append(clipData.getItemAt(i).getText());
                }
            }
        }

        return sb.toString();
    }


    public void registerApp() {
        wxApi = WXAPIFactory.createWXAPI(AppActivity.instance, AppConfigDef.wxAppId, true);
        wxApi.registerApp(AppConfigDef.wxAppId);
        AppActivity.instance.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                wxApi.registerApp(AppConfigDef.wxAppId);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public void share(final ShareInfoBean shareInfo) {
        if (wxApi == null) {
            DebugLog.error("请先初始化分享组件");
            return;
        }
        this.shareInfo = shareInfo;
        DebugLog.debug("shareWX:" + this.shareInfo);
        if (this.shareInfo == null) {
            DebugLog.error("分享信息为空");
            return;
        }
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    Bitmap bmp = (Bitmap) msg.obj;
                    WXImageObject imgObj = new WXImageObject(bmp);
                    WXMediaMessage msgx = new WXMediaMessage();
                    msgx.mediaObject = imgObj;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "TYPE_IMAGE";
                    req.message = msgx;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    req.userOpenId = AppInitManager.getInstance().getDeviceId();
                    wxApi.sendReq(req);
                    bmp.recycle();
                }
            }
        };
        Thread t = new Thread(() -> generateQrCode(handler));
        t.start();
    }
}
