package com.example.adgselfservice.utils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

/**
 * Reads a barcode with the camera (zxing's scan screen) and runs the caller's runnable once a code
 * is read; GetBarcode then gives the code.
 */
public class BarcodeScanner {

    private final ActivityResultLauncher<ScanOptions> launcher;
    private Runnable onScanned;
    private String barcode;

    public BarcodeScanner(ComponentActivity activity) {
        launcher = activity.getActivityResultRegistry().register("barcode_scanner", new ScanContract(), result -> {
            if (result.getContents() != null) {
                barcode = result.getContents();
                if (onScanned != null)
                    onScanned.run();
            }
        });
    }

    public void scan(Runnable onScanned) {
        this.onScanned = onScanned;
        ScanOptions options = new ScanOptions();
        options.setPrompt("Escanee el código de barras");
        options.setBeepEnabled(true);
        options.setOrientationLocked(false);
        launcher.launch(options);
    }

    public String GetBarcode() {
        return barcode;
    }
}
