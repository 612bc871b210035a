// Stand-in for the QR scanner library's QRCodeView (cn.bingoogolapple.qrcode.core): camera preview and frame decoding.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Camera mCamera;
    protected Delegate mDelegate;
    protected boolean mBarcodeStyle;
    private volatile boolean mSpotting;
    private volatile boolean mDecoding;
    private boolean mSurfaceReady;
    private final SurfaceView mPreview;
    private final ScanBoxView mScanBox;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBox = new ScanBoxView(context);
        addView(mScanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Decodes one NV21 frame; returns the text or null. Runs off the main thread. */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            if (mSurfaceReady) {
                mCamera.setPreviewDisplay(mPreview.getHolder());
            }
        } catch (Exception e) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void showScanRect() {
        mScanBox.setVisibility(View.VISIBLE);
    }

    public void hiddenScanRect() {
        mScanBox.setVisibility(View.GONE);
    }

    public void openFlashlight() {
        setFlash(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlash(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlash(String mode) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters p = mCamera.getParameters();
        if (p.getSupportedFlashModes() != null && p.getSupportedFlashModes().contains(mode)) {
            p.setFlashMode(mode);
            mCamera.setParameters(p);
        }
    }

    public void changeToScanQRCodeStyle() {
        mBarcodeStyle = false;
        mScanBox.invalidate();
    }

    public void changeToScanBarcodeStyle() {
        mBarcodeStyle = true;
        mScanBox.invalidate();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mSpotting || mDecoding || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size == null || size.width <= 0 || size.height <= 0 || data.length < size.width * size.height) {
            return;
        }
        final int w = size.width;
        final int h = size.height;
        mDecoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    text = processData(data, w, h);
                } catch (RuntimeException ignored) {
                }
                if (text != null && mSpotting) {
                    mSpotting = false;
                    final String result = text;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDelegate != null) {
                                mDelegate.onScanQRCodeSuccess(result);
                            }
                        }
                    });
                }
                mDecoding = false;
            }
        }).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
    }

    /** The scan frame drawn over the preview: a square for QR codes, a wide box for barcodes. */
    private class ScanBoxView extends View {
        private final Paint mPaint = new Paint();

        ScanBoxView(Context context) {
            super(context);
            mPaint.setColor(Color.GREEN);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(4);
        }

        /**
         * Draws only a plain 4-pixel green outline, two-thirds of the shorter side wide and half
         * as tall in barcode style (a 300×600 view gets a 200×200 box, or 200×100). The library's
         * scan box instead takes its corners, colours and moving scan line from the view's XML
         * attributes, which this stub never reads.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int boxH = mBarcodeStyle ? side / 2 : side;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - boxH) / 2;
            canvas.drawRect(left, top, left + side, top + boxH, mPaint);
        }
    }
}
