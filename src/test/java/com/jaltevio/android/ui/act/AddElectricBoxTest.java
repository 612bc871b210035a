/*
 * Exercises adding an electric box as 13800000003: by camera frame, by gallery picture and by
 * typed number, plus the messages for taken and unknown numbers. QR images are generated with
 * ZXing and fed to the scanner either as a raw preview frame or as a picked picture. Typed numbers
 * go through the search screen to the detail screen, where the view that becomes visible shows the
 * outcome.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.text;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.type;
import static com.jaltevio.android.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaltevio.android.R;
import com.jaltevio.android.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddElectricBoxTest {

    /**
     * Kept so that a test can return to the main screen's tabs after the add flow.
     */
    private IndexActivity main;

    private AddElectricBoxActivity add() {
        main = Screens.login("13800000003", "123456");
        click(main, R.id.tab_us);
        click(main, R.id.electric_box_rl);
        click(next(ElectricBoxActivity.class), R.id.add);
        return next(AddElectricBoxActivity.class);
    }

    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 300 x 300 QR module matrix; each true cell becomes a black pixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    private static EleBoxDetailActivity search(Activity search, String number) {
        type(search, R.id.deviceID, number);
        click(search, R.id.addBox);
        EleBoxDetailActivity detail = next(EleBoxDetailActivity.class);
        // Either view becoming visible means the lookup reply has been handled: addBox is the free
        // case, alreadyUse1 the message case.
        waitUntil(() -> detail.findViewById(R.id.addBox).getVisibility() == View.VISIBLE
                || detail.findViewById(R.id.alreadyUse1).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void cameraFrameAndGalleryPictureWithAQrCodeOpenTheSearch() throws Exception {
        AddElectricBoxActivity add = add();
        click(add, R.id.san_ll);
        ScanAndSacnActivity scan = next(ScanAndSacnActivity.class);
        // The scanner's Camera is private, so reflection fetches it to feed a preview frame
        // through its shadow.
        java.lang.reflect.Field f = QRCodeView.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        // NV21 at 640 x 480 holds 307200 luminance bytes followed by 153600 interleaved chroma
        // bytes, 460800 in all.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        // A chroma value of 128 is neutral, so the frame's grey levels come from luminance alone.
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        Bitmap code = qr("JL2025000501");
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // The code is centered: (640-300)/2 = 170 and (480-300)/2 = 90. The int-to-byte
                // cast keeps the blue channel, which is 0 for black and 255 for white.
                nv21[(y + 90) * 640 + x + 170] = (byte) code.getPixel(x, y);
            }
        }
        shadowOf((Camera) f.get(scan.findViewById(R.id.zxingview))).invokePreviewCallback(nv21);
        Activity search = next(SearchEleBoxActivity.class);
        assertEquals("JL2025000501", text(search, R.id.deviceID));
        assertEquals("JL2025000501", toast());

        click(add, R.id.san_ll);
        scan = next(ScanAndSacnActivity.class);
        click(scan, R.id.choose_qrcde_from_gallery);
        // Taken from the scanner's own started intents, because the picker is launched from that
        // activity.
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr("JL2025000601").compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/1");
        // Makes the content resolver return the PNG bytes for this URI, so decoding reads the
        // generated code.
        shadowOf(scan.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("JL2025000601", text(next(SearchEleBoxActivity.class), R.id.deviceID));
    }

    @Test
    public void numberOfAFreeBoxAddsItToMyBoxes() {
        click(add(), R.id.device_number_ll);
        EleBoxDetailActivity detail = search(next(SearchEleBoxActivity.class), "JL2025000601");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.addBox).getVisibility());
        click(detail, R.id.add_this_btn);
        CompleteDetailedActivity complete = next(CompleteDetailedActivity.class);
        // Both values are typed before the server goes down, so the failing request and the
        // retried one carry the same input.
        type(complete, R.id.confirm_new_password_edt, "K6B3D9");
        type(complete, R.id.electric_box_name_edt, "工厂");
        int port = Screens.server().port();
        // With the server stopped, the add request fails. start(port) reuses the same port because
        // jaltevio.host still names it.
        Screens.server().stop();
        try {
            click(complete, R.id.add_this_btn);
            waitUntil(() -> "添加电箱失败！".equals(toast()));
        } finally {
            StandInServer.start(port);
        }
        // The button must be usable again after a failure, or the retry below could not be sent.
        assertTrue(complete.findViewById(R.id.add_this_btn).isEnabled());
        click(complete, R.id.add_this_btn);
        waitUntil(() -> "添加电箱成功！".equals(toast()));
        click(main, R.id.electric_box_rl);
        RecyclerView rows = next(ElectricBoxActivity.class).findViewById(R.id.electric_box_recyclerview);
        // Waits for the list to load; exactly one row is expected, the box just added.
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("工厂", ((TextView) rows.getChildAt(0).findViewById(R.id.electric_box_name_tv)).getText().toString());
    }

    @Test
    public void registeredAndUnknownNumbersAreTold() {
        click(add(), R.id.device_number_ll);
        Activity search = next(SearchEleBoxActivity.class);
        EleBoxDetailActivity detail = search(search, "JL20250004");
        // The message is split over two text views, so both are joined before comparing.
        assertEquals("电箱已注册，请联系管理员或者重置电箱！", text(detail, R.id.alreadyUse1) + text(detail, R.id.alreadyUse2));
        detail = search(search, "JL20259999");
        assertEquals("电箱不存在，请检查后重新输入！", text(detail, R.id.alreadyUse1) + text(detail, R.id.alreadyUse2));
    }
}
