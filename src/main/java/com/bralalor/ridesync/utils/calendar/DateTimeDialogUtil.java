/*
 * Opens a start/end date-time picker seeded with a range ending now, checks the user's choice and
 * hands an accepted range to one listener. While the user edits, picker callbacks keep the two
 * ends at least 30 minutes apart and reset a selected date to now when DateUtil's comparison is
 * positive. The done button runs three checks, and each failure shows a toast and leaves the
 * picker open. The accepted range is kept in millsStart and millsEnd, and one progress dialog,
 * created lazily and reused, is shown and hidden through the same object.
 */
package com.bralalor.ridesync.utils.calendar;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bralalor.ridesync.R;
import com.example.timepicker.DateTimePickerDialog2;

import java.util.Calendar;
import java.util.Date;

public class DateTimeDialogUtil {
    public static final String TAG = "DateTimeDialogUtil";
    /**
     * Used for toasts, the progress dialog and the fragment manager; the picker callbacks check it
     * for null, the progress methods do not.
     */
    private FragmentActivity baseActivity;
    private ProgressDialog progressDialog;
    private DateTimePickerDialog2 timePickerDialog;

    /**
     * Epoch milliseconds; initCustomerTime overwrites both before each picker opens, and only a
     * range that passes every check replaces them afterwards.
     */
    private long millsStart = 0L;
    private long millsEnd = 0L;

    private TimeSelectedListener mTimeSelectedListener;

    public DateTimeDialogUtil(FragmentActivity activity) {
        baseActivity = activity;
    }

    /**
     * Resets the range, builds a new picker seeded with it and replaces any earlier picker
     * reference before wiring callbacks and showing it.
     */
    public void onCustomerTimeClick2() {
        initCustomerTime();

        timePickerDialog = DateTimePickerDialog2.newInstance(millsStart, millsEnd, true);
        timePickerDialog.setOnDatetimeSetListener(new DateTimePickerDialog2.OnDatetimeSetListener() {
            @Override
            public void onDatetimeSet(DateTimePickerDialog2 dialog, View v, Calendar calendarStart, Calendar calendarEnd) {
                // Cancel just closes; done runs the checks in order and returns on the first
                // failure; any other button id throws.
                int id = v.getId();
                if (id == R.id.picker_btn_cancel) {
                    dialog.dismiss();
                } else if (id == R.id.picker_btn_done) {
                    // First check: rejected when compareMillsByDate(start, end) is zero or
                    // positive.
                    if (DateUtil.INSTANCE.compareMillsByDate(calendarStart.getTime(), calendarEnd.getTime()) >= 0) {
                        if (baseActivity != null) {
                            Toast.makeText(baseActivity, baseActivity.getString(R.string.calandar_err_toast), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // Second check: the result must be -1800000 (30 minutes in milliseconds) or
                    // lower, so a result of -900000 is rejected with the second toast.
                    if (DateUtil.INSTANCE.compareMillsByDate(calendarStart.getTime(), calendarEnd.getTime()) > -1800000) {
                        if (baseActivity != null) {
                            Toast.makeText(baseActivity, baseActivity.getString(R.string.calandar_err_toast2), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // Third check: rejected when compareBySecond(end, now) is positive.
                    if (DateUtil.INSTANCE.compareBySecond(calendarEnd.getTime(), new Date()) > 0) {
                        if (baseActivity != null) {
                            Toast.makeText(baseActivity, baseActivity.getString(R.string.calandar_err_toast3), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }

                    // Stored only after every check passes, so a rejected choice keeps the
                    // previous values.
                    millsStart = calendarStart.getTimeInMillis();
                    millsEnd = calendarEnd.getTimeInMillis();

                    // 调用监听器设置值
                    if (mTimeSelectedListener != null) {
                        mTimeSelectedListener.onTimeSelected(millsStart, millsEnd);
                    }

                    timePickerDialog.dismiss();
                } else {
                    throw new IllegalStateException("Unexpected value: " + v.getId());
                }
            }

            @Override
            public void onYearClick(int type, Calendar start, Calendar end) {
                // Each year, date, hour or minute click for one side re-applies the 30-minute
                // minimum gap.
                fixStartEndCalendar(type, start, end);
            }

            @Override
            public void onYearSelected(int year, Calendar start, Calendar end) {
                refreshNotice(start, end);
            }

            @Override
            public void onDateClick(int type, Calendar start, Calendar end) {
                fixStartEndCalendar(type, start, end);
            }

            @Override
            public void onDateSelected(int type, Calendar start, Calendar end) {
                // Selecting a date, unlike clicking, only resets that side to the current time
                // when the comparison is positive.
                makeDateSafe(type, start, end);
            }

            @Override
            public void onHourClick(int type, Calendar start, Calendar end) {
                fixStartEndCalendar(type, start, end);
            }

            @Override
            public void onMinuteClick(int type, Calendar start, Calendar end) {
                fixStartEndCalendar(type, start, end);
            }

            //修复日期过大
            private void makeDateSafe(int type, Calendar start, Calendar end) {
                // Type 1 tests start and type 2 tests end; any other type changes nothing but
                // still refreshes.
                switch (type) {
                    case 1:
                        if (DateUtil.INSTANCE.compareMillsByDate(start.getTime()) > 0) {
                            Calendar now = Calendar.getInstance();
                            now.setTimeInMillis(System.currentTimeMillis());
                            timePickerDialog.setmCalendarStart(now);
                        }
                        break;
                    case 2:
                        if (DateUtil.INSTANCE.compareMillsByDate(end.getTime()) > 0) {
                            Calendar now = Calendar.getInstance();
                            now.setTimeInMillis(System.currentTimeMillis());
                            timePickerDialog.setmCalendarEnd(now);
                        }
                        break;
                }
                // Reads back from the dialog because the setter above may have replaced the
                // calendar passed in.
                refreshNotice(timePickerDialog.getmCalendarStart(), timePickerDialog.getmCalendarEnd());
            }

            //修复开始和结束时间的逻辑
            private void fixStartEndCalendar(int type, Calendar start, Calendar end) {
                switch (type) {
                    case 1:
                        // 1800000 ms is 30 minutes; the edited side is moved, the other stays
                        // fixed.
                        if ((end.getTimeInMillis() - start.getTimeInMillis()) < (1800000)) {
                            Calendar now = Calendar.getInstance();
                            // A new Calendar goes to the dialog instead of editing start; with end
                            // 10:00 and start 09:45 the start becomes 09:30.
                            now.setTimeInMillis(end.getTimeInMillis() - 1800000);
                            timePickerDialog.setmCalendarStart(now);
                        }
                        break;
                    case 2:
                        if ((end.getTimeInMillis() - start.getTimeInMillis()) < (1800000)) {
                            Calendar now = Calendar.getInstance();
                            // With start 09:45 and end 10:00 the end becomes 10:15.
                            now.setTimeInMillis(start.getTimeInMillis() + 1800000);
                            timePickerDialog.setmCalendarEnd(now);
                        }
                        break;
                }
                refreshNotice(timePickerDialog.getmCalendarStart(), timePickerDialog.getmCalendarEnd());
            }

            private void refreshNotice(Calendar start, Calendar end) {
            }
        });

        // Any exception from show, including one from a null baseActivity, is printed and
        // swallowed, so the picker just does not appear.
        try {
            timePickerDialog.show(baseActivity.getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新进度
     */
    public void showProgressDialog(String progress) {
        // Reuses one dialog and only swaps its message; on any exception the reference is dropped
        // so the next call builds a new one.
        try {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(baseActivity);
            }

            this.progressDialog.setMessage(progress);
            this.progressDialog.show();
        } catch (Exception e) {
            this.progressDialog = null;
        }
    }

    /**
     * 显示进度条
     *
     * @param content   进度条显示的内容
     * @param cancelAble 进度框是否可以取消进行，true代表可以取消
     */
    public void showProgressDialog(String content,boolean cancelAble) {
        // Cancel settings are applied only when the dialog is created here, so cancelAble is
        // ignored while an instance exists, including one made by the one-argument overload.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(baseActivity);
            progressDialog.setCancelable(cancelAble);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // While already showing, the call does nothing, so the message is not updated.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage(content);
        }
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog() {
        // The instance is kept after dismissing so later calls can show it again.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    private void initCustomerTime() {
        millsEnd = System.currentTimeMillis();
        // Start is whatever getMillsBeforeDays returns for the current time with offset -1.
        millsStart = DateUtil.INSTANCE.getMillsBeforeDays(millsEnd, -1);
    }

    public interface TimeSelectedListener {
        void onTimeSelected(long startTime, long endTime);
    }

    /**
     * Holds a single listener; a new call replaces it and null turns the callback off.
     */
    public void setTimeSelectedListener(TimeSelectedListener listener) {
        this.mTimeSelectedListener = listener;
    }
}
