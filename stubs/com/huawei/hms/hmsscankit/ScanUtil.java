// Stand-in for Huawei Scan Kit (com.huawei.hms.hmsscankit): not the real library. Reading a code
// out of a picture needs the kit's decoder, which is not here: every picture reads as holding no
// code (an empty result), as a picture without a code would.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    private ScanUtil() {
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return new HmsScan[0];
    }
}
