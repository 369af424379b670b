/*
 * Supplies a ViewPager with one MonthViewFragment per Date in an ordered list, with each page
 * position used directly as the list index. The add methods change the list, call
 * notifyDataSetChanged, and then move the pager through the ViewPager passed to the constructor.
 * That pager must be the one this adapter is set on, so the visible month stays put after an
 * insert. Because getItemPosition always answers POSITION_NONE, every notify makes the pager
 * rebuild its pages from the current list instead of keeping fragments at shifted positions.
 */
package com.example.timepicker.newView;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.timepicker.DatePickerController;
import com.example.timepicker.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonthViewAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = MonthViewAdapter.class.getSimpleName();

    public static final int MONTHS_IN_YEAR = 12;

    private ViewPager viewPager;

    private List<Date> dateList = new ArrayList<Date>();

    private DatePickerController datePickerController;

    private CalendarDay mSelectedDay;

    private Date checkedDate;

    public MonthViewAdapter(FragmentManager fm, ViewPager viewPager,DatePickerController controller) {
        super(fm);
        this.viewPager = viewPager;
        this.datePickerController = controller;
    }

    @Override
    public Fragment getItem(int position) {
        // The bundle built by newInstance carries only the date, so the shared controller is
        // handed to each new fragment here, after it is created.
        MonthViewFragment monthViewFragment = MonthViewFragment.newInstance(dateList.get(position));
        monthViewFragment.setDatePickerController(datePickerController);
        return monthViewFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Without this, a fragment built for old index 3 would be kept at index 3 after
        // addFirstData, even though that month now sits at index 4.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void addFirstData(Date date) {
        dateList.add(0, date);
        notifyDataSetChanged();
        // Inserting at index 0 pushes every existing page one place right, so the current item is
        // advanced by one to keep the same month on screen. For example, viewing index 0 becomes
        // viewing index 1, with no scroll animation.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
    }

    public void addLastData(Date date) {
        dateList.add(date);
        notifyDataSetChanged();
        // Appending does not shift any existing position, so the current item is simply set again.
        viewPager.setCurrentItem(viewPager.getCurrentItem(), true);
    }

    public void addDatas(List<Date> myDateList, Date currentDate) {
        dateList.addAll(myDateList);
        notifyDataSetChanged();
        // The value -1 means no month matched; the loop does not stop early, so the last matching
        // index in myDateList wins.
        int position = -1;
        if (currentDate != null) {
            for (int i = 0; i < myDateList.size(); i++) {
                if (DateUtil.isSameMonth(myDateList.get(i), currentDate)) {
                    position = i;
                }
            }
        }

        if (position >= 0) {
            viewPager.setCurrentItem(position, false);
        } else {
            // With no match, or a null currentDate, the pager jumps to the last entry of the given
            // list.
            viewPager.setCurrentItem(myDateList.size() - 1, false);
        }
    }

    public void clearDatas() {
        dateList.clear();
        notifyDataSetChanged();
    }

    public List<Date> getDateList() {
        return dateList;
    }

}
