/*
 * Shows the camera preview on a SurfaceView and tries to read a barcode from every preview frame
 * with ZXing; the first frame that decodes closes the camera and opens ResultShow with the text
 * under "result", then finishes this screen. The camera opens only when three things hold at once:
 * the surface exists, no camera is open yet, and CAMERA permission is granted. Because permission,
 * resume and surface creation can arrive in any order, each of them calls startCamera and the last
 * one to arrive actually opens it. Pausing or losing the surface releases the camera, so a later
 * resume opens it again.
 */
package com.google.firebase.ml.md.java;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.ml.md.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Shows the camera and reads the ID card's barcode from its frames; the first text read opens
 * ResultShow with it as "result".
 */
public class LiveBarcodeScanningActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Reused for every frame; decode leaves state in it, which onPreviewFrame clears after each
     * attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; startCamera will not open the
     * camera without it.
     */
    private SurfaceHolder holder;
    /**
     * Non-null exactly while a camera is open, which is how startCamera avoids opening a second
     * one.
     */
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_barcode);
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
        // When permission is missing, the request runs alongside the surface setup, and
        // startCamera waits until it is granted.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and the results are not read here; startCamera checks the permission
        // again itself, so a denial leaves the camera closed.
        startCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the camera again after onPause released it, provided the surface still exists.
        startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        startCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        // Cleared before release so that no later startCamera call draws onto a destroyed surface.
        holder = null;
        releaseCamera();
    }

    private void startCamera() {
        // Guard that makes repeated calls harmless: it returns when a camera is already open, when
        // there is no surface yet, or when permission is not granted.
        if (camera != null || holder == null || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A failure from open, setPreviewDisplay or startPreview releases whatever was opened,
            // so camera stays null and a later call can try again.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The frame callback is removed before stopping so that no frame reaches
            // onPreviewFrame for a camera that is about to be released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Setting camera to null lets startCamera open a new camera later.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // The size is read from the camera on every frame so that the buffer is read with the
        // dimensions it was actually captured at.
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        // Uses the whole frame (left 0, top 0, full width and height) without mirroring;
        // PlanarYUVLuminanceSource reads only the leading width times height luminance bytes of
        // the YUV buffer.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        String text;
        try {
            // HybridBinarizer turns the luminance into black and white, and MultiFormatReader
            // tries every format it supports.
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // no barcode in this frame
            return;
        } finally {
            // Runs on success and on failure alike, so each frame starts from a fresh reader.
            reader.reset();
        }
        // The camera is released before the next screen starts so that no further frames are
        // decoded and no second ResultShow is opened.
        releaseCamera();
        startActivity(new Intent(this, ResultShow.class).putExtra("result", text));
        // Finishing removes the scanner from the back stack.
        finish();
    }
}
