// Stand-in for Huawei Scan Kit (com.huawei.hms.hmsscankit): not the real library; receives the
// codes a RemoteView read.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
