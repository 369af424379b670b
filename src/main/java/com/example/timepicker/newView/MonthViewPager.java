/*
 * A ViewPager of months that runs from a fixed start month up to the current month, one
 * MonthViewFragment per month. init builds dateList and, only when a FragmentManager was supplied,
 * creates a MonthViewAdapter that opens on the month of millisChoosed. It then adds a page
 * listener that extends the list forward from the last page. The layout constructor has no
 * FragmentManager, so it builds the list but sets no adapter. onDateChanged rebuilds the list and
 * reselects the month for a new chosen time.
 */
package com.example.timepicker.newView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.example.timepicker.DatePickerController;
import com.example.timepicker.DateUtil;
import com.example.timepicker.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthViewPager extends ViewPager {

    public static final String TAG = MonthViewPager.class.getSimpleName();

    private long millisChoosed;

    private FragmentManager fm;

    private DatePickerController datePickerController;

    private MonthViewAdapter adapter;

    private List<Date> dateList;

    private static final int MAX_FRAGMENT = 60;

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MonthViewPager(Context context, FragmentManager fm,
                          long millisChoosed,DatePickerController controller) {
        super(context);
        this.millisChoosed = millisChoosed;
        this.fm = fm;
        this.datePickerController=controller;
        init();
    }

    private void init() {

        // Fragment pager adapters place their fragments into the container by id, so the pager
        // needs a fixed id before the adapter is set.
        setId(R.id.monthViewPager);

        initData();

        if (fm != null) {
            initAdapter();
        }

        addListener();
    }

    private void initAdapter() {
        adapter = new MonthViewAdapter(fm, this,datePickerController);
        setAdapter(adapter);
        // setAdapter must come before addDatas, because addDatas moves the current item of this
        // pager.
        adapter.addDatas(this.dateList,new Date(millisChoosed));
    }



    private void initData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisChoosed);

        if (dateList == null) {
            dateList = new ArrayList<Date>();
        } else {
            dateList.clear();
        }

        Date startDate = DateUtil.short2date("2014-01-01");

        //获取所有日期
        while (DateUtil.compare2CurrentMonth(startDate) <= 0) {
            dateList.add(startDate);
            startDate = DateUtil.addMouth(startDate, 1);
        }

    }

    public void onDateChanged(long millisChoosed) {

        this.millisChoosed = millisChoosed;

        // Without an adapter only the list is rebuilt; nothing is on screen to update.
        if (adapter == null) {
            initData();
            return;
        }
        // The adapter is cleared before addDatas appends, so the indices addDatas finds in
        // dateList are also valid pager positions.
        adapter.clearDatas();
        initData();
        adapter.addDatas(this.dateList,new Date(millisChoosed));

    }

    private void addListener() {
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    List<Date> dateList = adapter.getDateList();
                    Date firstDate = dateList.get(0);
                    Date preMonth = getDateByMonth(firstDate, -1);
                }
                // On reaching the last page, the following month is appended only while it
                // compares as earlier than the current month, so paging never runs past the
                // present.
                if (position == (adapter.getCount() - 1)) {
                    List<Date> dateList = adapter.getDateList();
                    //加后一个月数据
                    Date lastDate = dateList.get(dateList.size() - 1);
                    Date nextMonth = getDateByMonth(lastDate, 1);
                    if (DateUtil.compare2CurrentMonth(nextMonth) < 0) {
                        adapter.addLastData(nextMonth);
                    }
                }
            }
        });
    }

    /**
     * 根据日期设置月份
     *
     * @param date
     * @param offset
     * @return
     */
    private Date getDateByMonth(Date date, int offset) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, offset);
        return c.getTime();
    }

}
