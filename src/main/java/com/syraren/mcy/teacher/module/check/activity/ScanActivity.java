/*
 * Hosts a camera barcode scanner whose scanning is run by zxing-android-embedded's CaptureManager.
 * onCreate sets up the title bar and finds the scanner view. It then gives the CaptureManager the
 * launching intent and saved state and starts decoding. Every lifecycle, state-saving and
 * permission callback is passed on to the manager, which must receive them for the camera to open,
 * pause and close correctly. Keys go to the scanner view first.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;

public class ScanActivity extends Activity implements DecoratedBarcodeView.TorchListener {
  private CaptureManager capture;
  private DecoratedBarcodeView barcodeView;
  @BindView(R.id.commonTitleBar) CommonTitleBar commonTitleBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.check_activity_scan);
    ButterKnife.bind(this);
    commonTitleBar.setCenterText("扫一扫");
    // Back in the title bar just closes the screen, with no result set here.
    commonTitleBar.onBackClickListener = new CommonTitleBar.OnBackClickListener() {
      @Override
      public void onBackClick() {
        ScanActivity.this.finish();
      }
    };
    // The scanner view is found directly instead of through a binding, and it must exist before
    // the CaptureManager is made.
    barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
    barcodeView.setTorchListener(this);

    capture = new CaptureManager(this, barcodeView);
    // This must come before decode(), because it applies the intent's scan options and any saved
    // state to the manager.
    capture.initializeFromIntent(getIntent(), savedInstanceState);
    capture.decode();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each lifecycle call is passed on after the framework's own, so the manager can resume, pause
    // or release the camera.
    capture.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    capture.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    capture.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    capture.onSaveInstanceState(outState);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // The manager needs the result of its camera-permission request to go on or stop.
    capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The scanner view gets the key first (it uses the volume keys for the torch); only a key it
    // does not use reaches the default handling.
    return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
  }

  // The torch state needs no reaction on this screen.
  @Override
  public void onTorchOn() {
  }

  @Override
  public void onTorchOff() {
  }
}
