// Stand-in for Huawei Scan Kit's RemoteView (com.huawei.hms.hmsscankit): not the real library. The
// camera is a device, so this view stands in for it with a text field and a "Scan" button: the
// text entered is handed to the screen's OnResultCallback as one code of the first format asked
// for, as if the camera had read it. While continuous scanning is paused nothing is handed on.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private final int format;
    private final EditText input;
    private OnResultCallback callback;
    private boolean paused;
    private boolean lightOn;

    private RemoteView(Context context, Rect boundingBox, int format) {
        super(context);
        this.format = format;
        setBackgroundColor(Color.BLACK);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        input = new EditText(context);
        input.setHint("Code");
        input.setContentDescription("scan_input");
        Button scan = new Button(context);
        scan.setText("Scan");
        scan.setContentDescription("scan_button");
        scan.setOnClickListener(v -> deliver(input.getText().toString()));
        box.addView(input);
        box.addView(scan);
        LayoutParams params;
        if (boundingBox != null && boundingBox.width() > 0) {
            params = new LayoutParams(boundingBox.width(), LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.leftMargin = boundingBox.left;
            params.topMargin = boundingBox.top;
        } else {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
        addView(box, params);
    }

    /** Hands the text on as a read code of the first format asked for. */
    private void deliver(String text) {
        if (paused || callback == null || TextUtils.isEmpty(text)) return;
        callback.onResult(new HmsScan[]{new HmsScan(text, Integer.lowestOneBit(format == 0 ? HmsScan.QRCODE_SCAN_TYPE : format))});
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void pauseContinuouslyScan() {
        paused = true;
    }

    public void resumeContinuouslyScan() {
        paused = false;
    }

    /** Turns the torch on or off; returns whether it is now on. */
    public boolean switchLight() {
        lightOn = !lightOn;
        return lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        callback = null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            int all = format;
            for (int f : formats) all |= f;
            this.format = all;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, format);
        }
    }
}
