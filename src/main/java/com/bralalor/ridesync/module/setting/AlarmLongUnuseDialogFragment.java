/*
 * Shows a wheel of day counts from 3 to 30 and reports the chosen count to a listener when the
 * user confirms. The starting count comes from the arguments set by newInstance; onCreate turns it
 * into the list of labels and a wheel index, which onCreateView applies to the wheel after wiring
 * the buttons. Confirm reads the wheel position back into a day count, calls the listener if one
 * is set, and closes the dialog; cancel only closes it.
 */
package com.bralalor.ridesync.module.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.utils.ViewUtil;
import com.bralalor.ridesync.widget.SampleWheelView;

import java.util.ArrayList;

public class AlarmLongUnuseDialogFragment extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the initial day count.
     */
    private static final String EXTRA_CUSTOMER_HOUR = "EXTRA_CUSTOMER_HOUR";
    SampleWheelView tiredDrivingTime;
    Button tiredDrivingBtnSure;
    Button btnConfirm;
    Button btnCancel;
    private ArrayList<String> dayList;
    /**
     * Day count, kept within 3..30; customerIndex always equals customer - 3, its position in
     * dayList.
     */
    private int customer;
    private int customerIndex;
    private OnDaySelectListener onDaySelectListener;

    public AlarmLongUnuseDialogFragment setOnDaySelectListener(OnDaySelectListener onDaySelectListener) {
        this.onDaySelectListener = onDaySelectListener;
        return this;
    }

    public static final String TAG = "AlarmLongUnuseDialogFragment";


    public static AlarmLongUnuseDialogFragment newInstance(int days) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_CUSTOMER_HOUR, days);
        AlarmLongUnuseDialogFragment fragment = new AlarmLongUnuseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Expects the arguments set by newInstance; a missing value or one outside 3..30, such as
        // 0 or 45, becomes 15.
        customer = bundle.getInt(EXTRA_CUSTOMER_HOUR, 15);
        if (customer < 3 || customer > 30) {
            customer = 15;
        }
        dayList = new ArrayList<>();
        // Labels for 3 through 30 days, 28 entries, so the label for n days sits at index n - 3.
        for (int i = 3; i < 31; i++) {
            dayList.add(i + " " + getString(R.string.day));
        }
        // For example 15 days maps to index 12, the wheel's starting position.
        customerIndex = customer - 3;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflaterTemp = LayoutInflater.from(getActivity());
        View view = inflaterTemp.inflate(R.layout.fragment_long_unuse_dialog, container, false);
        // Hides the dialog's title area so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        tiredDrivingTime = view.findViewById(R.id.tired_driving_time);
        // Both this field and btnConfirm point to the same confirm button; only btnConfirm gets a
        // click listener.
        tiredDrivingBtnSure = view.findViewById(R.id.btn_confirm);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel = view.findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the wheel before notifying, so the listener receives the newly chosen
                // count rather than the initial one.
                getCustomerSetting();
                if (onDaySelectListener != null) {
                    onDaySelectListener.onSelected(customer);
                }
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Relies on dayList and customerIndex having been set in onCreate.
        assignViews();

        return view;
    }


    private void assignViews() {

        tiredDrivingTime.setData(dayList);
        tiredDrivingTime.setDefault(customerIndex);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Passes the 0.9 and 0.6 factors to ViewUtil to size the dialog window on every resume.
        ViewUtil.INSTANCE.setWindowSize(this, 0.9, 0.6);
    }

    /**
     * 自定义模式，滑轮选择的天数
     */
    private void getCustomerSetting() {
        // Wheel positions 0..27 map back to 3..30 days; for example position 4 gives 7 days.
        customerIndex = tiredDrivingTime.getSelectedItemPosition();
        customer = customerIndex + 3;
        Log.i(TAG, "getCustomerSetting: customerHour=" + customer);
    }

    public interface OnDaySelectListener {
        void onSelected(int days);
    }
}
