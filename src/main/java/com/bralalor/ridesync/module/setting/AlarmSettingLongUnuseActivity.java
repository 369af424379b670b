/*
 * Lets the user choose between a default long-unused alarm period, labelled 15 days, and a custom
 * day count, then hands the choice back through a static listener. launch passes the current mode
 * and day count as intent extras; initData reads them and refreshViews marks the matching row.
 * Tapping the custom row opens AlarmLongUnuseDialogFragment seeded with the current count, and its
 * result switches the screen to custom mode. The title bar's right-hand button sends the mode and
 * count to alarmLongUnuseListener, which the caller must set before then; onDestroy clears it.
 */
package com.bralalor.ridesync.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnevio.lib.base.BaseActivity;
import com.bralalor.ridesync.R;
import com.bralalor.ridesync.databinding.ActivityAlarmSettingLongUnuseBinding;
import com.bralalor.ridesync.module.BaseTitleBarActivity;

public class AlarmSettingLongUnuseActivity extends BaseTitleBarActivity {
    public static final String TAG = "AlarmSettingLongUnuseActivity";

    private static final String EXTRA_IS_DEFAULT = "EXTRA_IS_DEFAULT";
    private static final String EXTRA_HOUR = "EXTRA_HOUR";
    private boolean isDefault;
    /**
     * Static, so the caller assigns it before launching and this screen reads it when the user
     * confirms; onDestroy resets it to null.
     */
    public static AlarmLongUnuseListener alarmLongUnuseListener;

    TextView tiredDrivingTextDefault;
    LinearLayout tiredDrivingLinearDefault;
    TextView tiredDrivingTextCustomer;
    TextView tiredDrivingTextCustomerTime;
    LinearLayout tiredDrivingLinearCustomer;
    ImageView tiredDrivingImageDefault;
    ImageView tiredDrivingImageCustomer;
    TextView tv_default;

    /**
     * Custom day count; 15 until initData or the dialog changes it.
     */
    private int customer = 15;

    public static void launch(Activity activity, boolean isDefault, int days) {
        Intent intent = new Intent(activity, AlarmSettingLongUnuseActivity.class);
        intent.putExtra(EXTRA_IS_DEFAULT, isDefault);
        intent.putExtra(EXTRA_HOUR, days);
        activity.startActivity(intent);
    }

    private void initViewById() {
        tiredDrivingTextDefault = findViewById(R.id.tired_driving_text_default);
        tiredDrivingLinearDefault = findViewById(R.id.tired_driving_linear_default);
        tiredDrivingTextCustomer = findViewById(R.id.tired_driving_text_customer);
        tiredDrivingTextCustomerTime = findViewById(R.id.tired_driving_text_customer_time);
        tiredDrivingLinearCustomer = findViewById(R.id.tired_driving_linear_customer);
        tiredDrivingImageDefault = findViewById(R.id.tired_driving_image_default);
        tiredDrivingImageCustomer = findViewById(R.id.tired_driving_image_customer);
        tv_default = findViewById(R.id.tv_default);
        // The default row's label is always 15 days, whatever the extras say.
        tv_default.setText(15 + getString(R.string.day));
    }

    @Override
    protected View getLayout() {
        return ActivityAlarmSettingLongUnuseBinding.inflate(getLayoutInflater()).getRoot();
    }


    @Override
    protected void initView() {
        initViewById();
        refreshViews();
    }

    @Override
    protected void initListener() {

        tiredDrivingLinearDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckedMode(true);
            }
        });

        tiredDrivingLinearCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog starts at the current count, which it clamps to 3..30, and on confirm
                // the chosen count is stored here and the screen switches to custom mode.
                AlarmLongUnuseDialogFragment.newInstance(customer).setOnDaySelectListener(new AlarmLongUnuseDialogFragment.OnDaySelectListener() {
                    @Override
                    public void onSelected(int c) {
                        AlarmSettingLongUnuseActivity.this.customer = c;
                        setCheckedMode(false);
                    }
                }).show(getSupportFragmentManager(), AlarmLongUnuseDialogFragment.TAG);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to default mode and 15 days; this writes to
        // tiredDrivingTextCustomerTime, so initView must have run first.
        isDefault = intent.getBooleanExtra(EXTRA_IS_DEFAULT, true);
        customer = intent.getIntExtra(EXTRA_HOUR, 15);
        tiredDrivingTextCustomerTime.setText(customer + getString(R.string.day));
        // Repaints the rows for the mode just read from the intent.
        refreshViews();
    }


    private void refreshViews() {
        setCheckedMode(isDefault);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setMainTitle(getString(R.string.vehicle_long_time_alarm));
        setRightText(getString(R.string.sure));
    }

    @Override
    public void onRightTxtClick() {
        // With no listener set, the button does nothing and the screen stays open.
        if (alarmLongUnuseListener != null) {
            alarmLongUnuseListener.onChecked(this, isDefault, customer);
            finish();
        }
    }


    /**
     * Stores the mode and repaints both rows: the selected row shows its check image and the
     * ff101010 text color, the other hides its image with INVISIBLE, which keeps its space, and
     * turns gray11. The custom day label is refreshed in either mode.
     */
    private void setCheckedMode(boolean b) {
        isDefault = b;
        if (b) {
            tiredDrivingImageDefault.setVisibility(View.VISIBLE);
            tiredDrivingImageCustomer.setVisibility(View.INVISIBLE);
            tiredDrivingTextDefault.setTextColor(ContextCompat.getColor(this, R.color.ff101010));
            tiredDrivingTextCustomer.setTextColor(ContextCompat.getColor(this, R.color.gray11));
        } else {
            tiredDrivingImageDefault.setVisibility(View.INVISIBLE);
            tiredDrivingImageCustomer.setVisibility(View.VISIBLE);
            tiredDrivingTextDefault.setTextColor(ContextCompat.getColor(this, R.color.gray11));
            tiredDrivingTextCustomer.setTextColor(ContextCompat.getColor(this, R.color.ff101010));
        }

        tiredDrivingTextCustomerTime.setText(customer + getString(R.string.day));
    }


    public interface AlarmLongUnuseListener {
        /**
         * @param isDefault 是否默认
         * @param day       自定义方式下选择的天数
         */
        void onChecked(BaseActivity context, boolean isDefault, int day);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static listener so it does not outlive this screen; the caller must set a new
        // one before the next launch.
        alarmLongUnuseListener = null;
    }
}
