/*
 * Scans a QR code and opens the device search screen with the decoded text. onCreate wires the
 * ZXingView with this activity as its delegate. onStart opens the camera and starts recognition,
 * and onStop closes the camera, so scanning runs only while the screen is visible. A decoded code,
 * from the camera or from a gallery picture via onActivityResult, goes through
 * onScanQRCodeSuccess, which shows and logs it, vibrates, and hands it to SearchEleBoxActivity
 * before finishing. onClick maps a set of control ids onto scanner calls.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;

import java.io.FileNotFoundException;

public class ScanAndSacnActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanAndSacnActivity.class.getSimpleName();
    private RelativeLayout tops;
    private QRCodeView mQRCodeView;
    private Button back;
    /**
     * Request code that ties the gallery pick started in onClick to its handling in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_and_sacn);
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
        tops = (RelativeLayout) findViewById(R.id.top_tab);
        // Alpha 100 out of 255 leaves the top bar's background partly see-through over the camera
        // preview.
        tops.getBackground().setAlpha(100);
        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LinkApplication.getInstance().addActivity(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // The camera is released whenever the screen leaves view so it is not held in the
        // background; onStart reopens it when the screen returns.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view release its own resources before the activity is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration serves as scan feedback; Android requires the VIBRATE permission for
        // this call.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        vibrate();
        mQRCodeView.startSpot();
        Intent intent = new Intent(this,SearchEleBoxActivity.class);
        intent.putExtra("result",result);
        startActivity(intent);
        // Finishing removes the scanner from the back stack, so pressing back on the search screen
        // does not return here.
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picture picked from the gallery is decoded and handed on as a camera scan is.
        if (requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY && resultCode == RESULT_OK && data != null) {
            try {
                // An unreadable URI throws FileNotFoundException, which is caught and logged
                // below; a null decode result is dropped without any message.
                String result = ZXingView.decodeQRCode(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
                if (result != null) {
                    onScanQRCodeSuccess(result);
                }
            } catch (FileNotFoundException e) {
                Log.e(TAG, "读取图片出错", e);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The failure is only reported with a toast and a log entry, and the screen stays open
        // without a preview.
        Toast.makeText(this,"相机调用失败！",Toast.LENGTH_LONG).show();
        Log.e(TAG, "打开相机出错");
    }

    /**
     * Each case forwards one control id to the matching scanner call, and any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_spot:
                mQRCodeView.startSpot();
                break;
            case R.id.stop_spot:
                mQRCodeView.stopSpot();
                break;
            case R.id.start_spot_showrect:
                mQRCodeView.startSpotAndShowRect();
                break;
            case R.id.stop_spot_hiddenrect:
                mQRCodeView.stopSpotAndHiddenRect();
                break;
            case R.id.show_rect:
                mQRCodeView.showScanRect();
                break;
            case R.id.hidden_rect:
                mQRCodeView.hiddenScanRect();
                break;
            case R.id.start_preview:
                mQRCodeView.startCamera();
                break;
            case R.id.stop_preview:
                mQRCodeView.stopCamera();
                break;
            case R.id.open_flashlight:
                mQRCodeView.openFlashlight();
                break;
            case R.id.close_flashlight:
                mQRCodeView.closeFlashlight();
                break;
            case R.id.scan_qrcode:
                mQRCodeView.changeToScanQRCodeStyle();
                break;
            case R.id.scan_barcode:
                mQRCodeView.changeToScanBarcodeStyle();
                break;
            case R.id.choose_qrcde_from_gallery:
                // Pick a QR code image from the gallery
                Intent picIntent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The case falls through into default, which only breaks, so nothing else runs
                // after the picker starts.
                startActivityForResult(picIntent,
                        REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
            default:
                break;
        }
    }
}
