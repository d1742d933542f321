/*
 * Shows a full-screen popup whose bottom panel holds wheel pickers, and reports one chosen value
 * to a callback. The Builder gathers the year range, button labels, mode flags and a starting
 * "yyyy-MM-dd" date. The constructor copies these, turns the date into wheel indexes, then
 * inflates the layout and fills the wheels. The mode flags are checked in the order gender,
 * weight, category, breed, and the first one set decides which wheels appear; with none set the
 * year, month and day wheels appear. Wheel listeners store the selected index in fields, and the
 * confirm button reads those indexes to build the result. Closing plays a slide-down animation,
 * and only when it ends is the window dismissed and the dismiss callback run.
 */
package com.telvavan.pawpular.ui.widget.popupview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Breedlisting;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickerPopWin extends PopupWindow implements View.OnClickListener {
    /**
     * Indexes last reported by the gender, weight, category and breed wheels. Each starts at 0,
     * which matches the initial position of 0 given to those wheels, so confirming without
     * scrolling picks the first entry.
     */
    private int genderPosition;
    private int weightPosition;
    private int selectedCategoryPosition;
    private int breadPosition;
    /**
     * Lowest year on the year wheel when the Builder is not given minYear.
     */
    private static final int DEFAULT_MIN_YEAR = 1900;
    public View contentView;//整个popupwindow的布局
    public TypefaceTextView cancelBtn;//取消
    public TypefaceTextView confirmBtn, nextOrPrevious;//确定
    public LoopView yearLoopView;//年、月、日的选择器
    public LoopView monthLoopView;
    public LoopView dayLoopView;
    private LoopView gender_pickerView;
    private LoopView weight_pickerView;
    public LoopView petCategotuLoop;
    public LoopView petBreadLoop;
    public View pickerContainerV;//选择器的布局
    /**
     * yearPos is an offset from minYear, not a year; monthPos and dayPos are 0-based. For example
     * 2021-03-05 with minYear 1900 gives yearPos 121, monthPos 2 and dayPos 4.
     */
    private int yearPos = 0;//默认的日期
    private int monthPos = 0;
    private int dayPos = 0;
    private Context mContext;
    private OnDatePickedListener mListener;//选择结果的回调
    /**
     * Backing lists for the wheels. dayList is replaced by a new list each time initDayPickerView
     * runs, so its length always follows the selected year and month.
     */
    List<String> yearList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();
    List<String> genderList = new ArrayList<>();
    List<String> weightList = new ArrayList<>();
    List<String> categoryList = new ArrayList<>();
    private int minYear;
    private int maxYear;
    private String textCancel;
    private String textConfirm;
    private int colorCancel;
    private int colorConfirm;
    private int btnTextsize;//按钮字体大小
    private int viewTextSize;//选项的字体大小
    /**
     * Chooses between the two date layouts when the view is inflated; nothing else reads it.
     */
    private boolean showDayMonthYear;
    /**
     * isBreed shows the category wheel and isBread shows the breed-name wheel. isPet switches the
     * date text to year-month-day and cuts the gender list down to two entries.
     */
    private final boolean isForGender;
    private final boolean isForWeight;
    private final boolean isBreed;
    private final boolean isBread;
    private final boolean isPet;
    private OnDismissLisener dismissLisener;
    private boolean hideToolbar;
    SetSelectedDateListener setSelectedDateListener;
    SetSelectedSexListener setSelectedSexListener;
    SetSelectedWeightListener setSelectedWeightListener;
    OpenNextListener openNextListener;
    private SeletedBreedListener seletedBreedListener;
    /**
     * Read by onClick for cancel and outside taps: while true those taps bring the date wheels
     * back instead of closing the popup.
     */
    boolean toShowNext = true;
    /**
     * The names in this list fill the breed wheel, and confirming in breed mode reads the entry at
     * breadPosition. The constructor replaces it with the Builder's list.
     */
    private ArrayList<Breedlisting> breedlistingList = new ArrayList<>();

    public DatePickerPopWin(Builder builder) {
        this.minYear = builder.minYear;
        this.maxYear = builder.maxYear;
        this.textCancel = builder.textCancel;
        this.textConfirm = builder.textConfirm;
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.colorCancel = builder.colorCancel;
        this.colorConfirm = builder.colorConfirm;
        this.btnTextsize = builder.btnTextSize;
        this.viewTextSize = builder.viewTextSize;
        this.showDayMonthYear = builder.showDayMonthYear;
        this.isForGender = builder.isForGender;
        this.isForWeight = builder.isForWeight;
        this.isBreed = builder.isBreed;
        this.isBread = builder.isBread;
        this.isPet = builder.isForPet;
        this.breedlistingList = builder.breedlistingList;
        this.dismissLisener = builder.mDismissListener;
        this.hideToolbar = builder.hideToolbar;

        // This must run after minYear is copied, because yearPos is computed from it. It must also
        // run before initView, because the wheels take their initial positions from these indexes.
        this.setSelectedDate(builder.dateChose);
        initView();
    }

    public void setSeletedBreedListener(SeletedBreedListener seletedBreedListener) {
        this.seletedBreedListener = seletedBreedListener;
    }

    /**
     * Stores the flag that onClick checks for cancel, and hides the Next button whenever the view
     * already exists, whatever the argument.
     */
    public void setNextVisibilityGone(boolean toShowNext) {
        this.toShowNext = toShowNext;
        if (nextOrPrevious != null)
            nextOrPrevious.setVisibility(View.GONE);
    }

    private SelectCategoryListener selectCategoryListener;

    public void setPetCategorySeletionListener(SelectCategoryListener selectCategoryListener) {
        this.selectCategoryListener = selectCategoryListener;
    }

    public void setSetSelectedDateListener(SetSelectedDateListener setSelectedDateListener) {
        this.setSelectedDateListener = setSelectedDateListener;
    }

    public void setSetSelectedSexListener(SetSelectedSexListener setSelectedSexListener) {
        this.setSelectedSexListener = setSelectedSexListener;
    }

    public void setSetSelectedWeightListener(SetSelectedWeightListener setSelectedWeightListener) {
        this.setSelectedWeightListener = setSelectedWeightListener;
    }

    private void initView() {
        // showDayMonthYear only picks between two layouts; all later lookups expect the same view
        // ids in both.
        contentView = LayoutInflater.from(mContext).inflate(showDayMonthYear ? R.layout.layout_date_picker_inverted : R.layout.layout_date_picker, null);
        cancelBtn = contentView.findViewById(R.id.btn_cancel);
        cancelBtn.setTextColor(Color.parseColor("#447fc3"));
        cancelBtn.setTextSize(btnTextsize);
        confirmBtn = contentView.findViewById(R.id.btn_confirm);
        nextOrPrevious = contentView.findViewById(R.id.nextOrPrevious);
        confirmBtn.setTextColor(Color.parseColor("#447fc3"));
        nextOrPrevious.setTextColor(Color.parseColor("#447fc3"));
        confirmBtn.setTextSize(btnTextsize);
        yearLoopView = contentView.findViewById(R.id.picker_year);

        monthLoopView = contentView.findViewById(R.id.picker_month);
        dayLoopView = contentView.findViewById(R.id.picker_day);
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        gender_pickerView = contentView.findViewById(R.id.gender_pickerView);
        weight_pickerView = contentView.findViewById(R.id.weight_pickerView);
        petCategotuLoop = contentView.findViewById(R.id.petCategotuLoop);
        petBreadLoop = contentView.findViewById(R.id.petBreadLoop);

        // Turning looping off stops these wheels from wrapping from the last entry back to the
        // first.
        yearLoopView.setCanLoop(false);
        monthLoopView.setCanLoop(false);
        dayLoopView.setCanLoop(false);
        gender_pickerView.setCanLoop(false);
        weight_pickerView.setCanLoop(false);
        nextOrPrevious.setText("Next");
        // The if-else chain means only the first flag that is set counts. For example, gender and
        // weight both true shows just the gender wheel.
        if (isForGender) {
            gender_pickerView.setVisibility(View.VISIBLE);
            weight_pickerView.setVisibility(View.GONE);
            dayLoopView.setVisibility(View.GONE);
            yearLoopView.setVisibility(View.GONE);
            monthLoopView.setVisibility(View.GONE);
        } else if (isForWeight) {
            weight_pickerView.setVisibility(View.VISIBLE);
            gender_pickerView.setVisibility(View.GONE);
            dayLoopView.setVisibility(View.GONE);
            yearLoopView.setVisibility(View.GONE);
            monthLoopView.setVisibility(View.GONE);
        } else if (isBreed) {
            petCategotuLoop.setVisibility(View.VISIBLE);
            gender_pickerView.setVisibility(View.GONE);
            weight_pickerView.setVisibility(View.GONE);
            dayLoopView.setVisibility(View.GONE);
            yearLoopView.setVisibility(View.GONE);
            monthLoopView.setVisibility(View.GONE);
        } else if (isBread) {
            petBreadLoop.setVisibility(View.VISIBLE);
            petCategotuLoop.setVisibility(View.GONE);
            gender_pickerView.setVisibility(View.GONE);
            weight_pickerView.setVisibility(View.GONE);
            dayLoopView.setVisibility(View.GONE);
            yearLoopView.setVisibility(View.GONE);
            monthLoopView.setVisibility(View.GONE);
        } else {
            weight_pickerView.setVisibility(View.GONE);
            gender_pickerView.setVisibility(View.GONE);
            dayLoopView.setVisibility(View.VISIBLE);
            yearLoopView.setVisibility(View.VISIBLE);
            monthLoopView.setVisibility(View.VISIBLE);
        }

        // With hideToolbar set, cancel, confirm and Next are all removed, and the popup can then
        // only be closed by tapping outside the picker.
        cancelBtn.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);
        confirmBtn.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);
        nextOrPrevious.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);

        //监听选择
        yearLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                yearPos = item;

                initDayPickerView();
                // The try block formats the new selection. Any failure while reading or parsing
                // the day entry is caught and printed, so scrolling never throws.
                try {
                    StringBuffer sb = new StringBuffer();
                    if (!isPet) {
                        sb.append(format2LenStr(monthPos + 1)).append("/")
                                .append(format2LenStr(Integer.parseInt(dayList.get(dayPos))))
                                .append("/").append(String.valueOf(yearList.get(yearPos)));
                    }
                    else
                    {
                        sb.append(String.valueOf(yearList.get(yearPos))).append("-")
                                .append(format2LenStr(monthPos + 1)).append("-")
                                .append(format2LenStr(Integer.parseInt(dayList.get(dayPos))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same as the year listener: a month change can shorten the month, for example March 31 to
        // April clamps dayPos from 30 to 29, so the day wheel is rebuilt first.
        monthLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                monthPos = item;
                initDayPickerView();
                try {

                    StringBuffer sb = new StringBuffer();
                    if (!isPet) {
                        sb.append(format2LenStr(monthPos + 1)).append("/")
                                .append(format2LenStr(Integer.parseInt(dayList.get(dayPos))))
                                .append("/").append(String.valueOf(yearList.get(yearPos)));
                    }
                    else
                    {
                        sb.append(String.valueOf(yearList.get(yearPos))).append("-")
                                .append(format2LenStr(monthPos + 1)).append("-")
                                .append(format2LenStr(Integer.parseInt(dayList.get(dayPos))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The text is built zero-padded, for example 03/05/2021 or, for pets, 2021-03-05. The
        // future-date check runs only when a date listener has been registered.
        dayLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                dayPos = item;

                try {
                    StringBuffer sb = new StringBuffer();
                    if (!isPet) {
                        sb.append(format2LenStr(monthPos + 1));
                        sb.append("/");
                        sb.append(format2LenStr(Integer.parseInt(dayList.get(dayPos))));
                        sb.append("/");
                        sb.append(String.valueOf(yearList.get(yearPos)));
                    }
                    else
                    {
                        sb.append(String.valueOf(yearList.get(yearPos)));
                        sb.append("-");
                        sb.append(format2LenStr(monthPos + 1));
                        sb.append("-");
                        sb.append(format2LenStr(Integer.parseInt(dayList.get(dayPos))));
                    }

                    if (setSelectedDateListener != null)
                        {
                            checkIfGreterThanCurrentDate(sb.toString());
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // These four listeners only record the index. The matching list is read later, when
        // confirm is pressed.
        petBreadLoop.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int index) {
                breadPosition = index;
            }
        });
        gender_pickerView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int index) {
                genderPosition = index;
            }
        });
        weight_pickerView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int index) {
                weightPosition = index;
            }
        });

        petCategotuLoop.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int index) {
                selectedCategoryPosition = index;
            }
        });
        // Order matters: initDayPickerView reads minYear + yearPos and monthPos, which need the
        // year and month wheels to be set up first.
        initPickerViews(); // init year and month loop view,
        initDayPickerView(); // init day loop view.
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The content view fills the whole screen, so a tap anywhere outside the picker panel
        // arrives here and is handled like cancel.
        contentView.setOnClickListener(this);
        nextOrPrevious.setOnClickListener(this);

        // Custom labels from the Builder replace the layout text only when they are non-empty; an
        // empty or null label keeps the layout's own text.
        if (!TextUtils.isEmpty(textConfirm)) {
            confirmBtn.setText(textConfirm);
        }
        if (!TextUtils.isEmpty(textCancel)) {
            cancelBtn.setText(textCancel);
        }
        // Being focusable lets the popup take key events. The background drawable is the one
        // PopupWindow needs before it reacts to outside touches.
        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(contentView);
        // Full width and height make the popup cover the screen, which is what makes the
        // content-view click act as an outside tap.
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
    }

    // Init year and month loop view,
    // Let the day loop view be handled separately because it will change along with the year and month.
    private void initPickerViews() {

        // The list holds years minYear up to maxYear - 1. With the Builder defaults of 1900 and
        // this year + 1, that runs from 1900 up to this year. format2LenStr leaves four-digit
        // years unchanged.
        int yearCount = maxYear - minYear;

        for (int i = 0; i < yearCount; i++) {
            yearList.add(format2LenStr(minYear + i));
        }

        // Names are looked up by 1-based month number, so list index i matches monthPos i and
        // January sits at index 0.
        for (int i = 0; i < 12; i++) {
            monthList.add(getMonthName(i + 1));
        }
        yearLoopView.setDataList((ArrayList<String>) yearList);
        yearLoopView.setInitPosition(yearPos);

        monthLoopView.setDataList((ArrayList<String>) monthList);
        monthLoopView.setInitPosition(monthPos);

        genderList.add("Male");
        genderList.add("Female");
        // Pets get two gender entries and everyone else gets four. The confirm path returns the
        // text at genderPosition, so the order here is what the listener receives.
        if (!isPet) {
            genderList.add("Non-Binary");
            genderList.add("Prefer not to describe");
        }
        gender_pickerView.setDataList(genderList);
        gender_pickerView.setInitPosition(0);

        // These labels are returned as text on confirm, not as numbers.
        weightList.add("0-15");
        weightList.add("16-40");
        weightList.add("41-100");
        weightList.add("100+");
        weight_pickerView.setDataList(weightList);
        weight_pickerView.setInitPosition(0);


        // The first entry of the category array is dropped from the wheel. On confirm, categoryId
        // adds 1 back, so picking the first shown entry reports 1, its index in the full array.
        String[] categoryArray = mContext.getResources().getStringArray(R.array.all_category);
        categoryList = new ArrayList<String>(Arrays.asList(categoryArray));
        if (categoryList != null && categoryList.size() > 0) {
            categoryList.remove(0);
        } else {
            categoryList = new ArrayList<String>();
        }
        petCategotuLoop.setDataList(categoryList);
        petCategotuLoop.setInitPosition(0);
        // The breed wheel is filled only in breed mode; in any other mode it keeps whatever the
        // layout gives it.
        if (isBread) {
            List<String> breadList = new ArrayList<>();
            for (Breedlisting breedlisting : breedlistingList) {
                breadList.add(breedlisting.getBreed_name());
            }
            petBreadLoop.setDataList(breadList);
            petBreadLoop.setInitPosition(0);

        }
    }

    private void initDayPickerView() {

        // The day is set to 1 before the year and month. Otherwise a calendar holding the 31st,
        // moved to a shorter month, would roll into the next month and report the wrong day count.
        // For example, minYear 1900 with yearPos 124 and monthPos 1 is February 2024, which gives
        // 29 days.
        Calendar cal = Calendar.getInstance();
        dayList = new ArrayList<>();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, minYear + yearPos);
        cal.set(Calendar.MONTH, monthPos);
        int dayCount = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clamps the stored day to the last valid day, so dayList.get(dayPos) and the wheel's
        // initial position stay in range after a shorter month is chosen.
        if (dayPos >= dayCount) {
            dayPos = dayCount - 1;
        }

        // Days are stored zero-padded, for example "01" to "29". The listeners parse them back to
        // int before formatting them again.
        for (int i = 0; i < dayCount; i++) {
            dayList.add(format2LenStr(i + 1));

        }
        dayLoopView.setDataList((ArrayList<String>) dayList);
        dayLoopView.setInitPosition(dayPos);
    }

    //设置默认的日期，DatePicker显示出来时直接能看到该日期
    public void setSelectedDate(String date) {

        // A null or empty date, or one that does not parse as yyyy-MM-dd, leaves the indexes as
        // they were, which is 0 when called from the constructor.
        Calendar cal = Calendar.getInstance(Locale.US);
        if (!TextUtils.isEmpty(date)) {
            long timeInLong = getLongFromyyyyMMdd(date);

            if (timeInLong != -1) {
                cal.setTimeInMillis(timeInLong);
                // The year becomes an offset from minYear, and the 1-based day of the month
                // becomes a 0-based index. For example 2021-03-05 with minYear 1900 gives 121, 2
                // and 4.
                yearPos = (cal.get(Calendar.YEAR) - minYear);
                monthPos = cal.get(Calendar.MONTH);
                dayPos = cal.get(Calendar.DATE) - 1;
            }
        }

    }

    /**
     * The popup is shown at the bottom of the activity's decor view. The picker panel then slides
     * up from one full panel height below its place over 400 ms. A null activity shows nothing.
     */
    public void showPopWin(Activity activity) {

        if (null != activity) {

            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);

            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,
                    0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans);
        }
    }

    /**
     * The panel slides down by its own height over 400 ms. dismiss() waits until the animation
     * ends so the slide can be seen, and the dismiss callback runs after the window is gone.
     */
    public void dismissPopWin() {

        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);

        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
                if (dismissLisener != null) {
                    dismissLisener.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pickerContainerV.startAnimation(trans);
    }

    @Override
    public void onClick(View v) {

        // When toShowNext is true, cancel or an outside tap brings back the date wheels and hides
        // the gender wheel instead of closing. Only when it is false does the popup close.
        if (v == contentView || v == cancelBtn) {
            if (toShowNext) {
                dayLoopView.setVisibility(View.VISIBLE);
                monthLoopView.setVisibility(View.VISIBLE);
                yearLoopView.setVisibility(View.VISIBLE);
                gender_pickerView.setVisibility(View.GONE);
            } else {
                dismissPopWin();
            }
        } else if (v == confirmBtn) {
            if (mListener != null) {
                // Every non-date mode passes zeros for year, month and day and puts the chosen
                // label in the text. The modes are checked in the order category, breed, weight,
                // and otherwise gender.
                if (isForGender || isBreed || isBread || isForWeight) {
                    if (isBreed) {
                        mListener.onDatePickCompleted(0,
                                0, 0, categoryList.get(selectedCategoryPosition));
                        // Adds back the category entry removed in initPickerViews, so the id is
                        // the position in the full array.
                        mListener.categoryId(selectedCategoryPosition + 1);
                        dismissPopWin();
                    } else if (isBread) {
                        mListener.onDatePickCompleted(0,
                                0, 0, breedlistingList.get(breadPosition).getBreed_name());
                        dismissPopWin();
                    } else if (isForWeight) {
                        mListener.onDatePickCompleted(0,
                                0, 0, weightList.get(weightPosition));
                        dismissPopWin();
                    } else {
                        mListener.onDatePickCompleted(0,
                                0, 0, genderList.get(genderPosition));
                        dismissPopWin();
                    }
                } else {
                    // The result is rebuilt from the indexes without padding. For example minYear
                    // 1900, yearPos 121, monthPos 2 and dayPos 4 give 3/5/2021, or 2021-3-5 for
                    // pets.
                    int year = minYear + yearPos;
                    int month = monthPos + 1;
                    int day = dayPos + 1;
                    StringBuffer sb = new StringBuffer();
                    if (!isPet) {
                        sb.append(month);
                        sb.append("/");
                        sb.append(day);
                        sb.append("/");
                        sb.append(String.valueOf(year));
                    }
                    else
                    {
                        sb.append(String.valueOf(year));
                        sb.append("-");
                        sb.append(month);
                        sb.append("-");
                        sb.append(day);
                    }


                    // A date that parses as later than the current moment is refused with a toast
                    // and the popup stays open. The parsed date falls at midnight, so today's date
                    // passes the check.
                    if (!checkIfGreterThanCurrentDate(sb.toString())) {
                        mListener.onDatePickCompleted(year, month, day, sb.toString());
                        dismissPopWin();
                    } else {
                        AndroidUtilities.showToast("Date Can not be greater than cururrent Date");
                    }
                }

            }
        } else if (v == contentView || v == nextOrPrevious) {
            dayLoopView.setVisibility(View.GONE);
            monthLoopView.setVisibility(View.GONE);
            yearLoopView.setVisibility(View.GONE);
            gender_pickerView.setVisibility(View.VISIBLE);
            weight_pickerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The text is parsed as yyyy-MM-dd in the device's default locale. The result is epoch
     * milliseconds, or -1 when parsing fails, and callers treat -1 as no date.
     */
    public static long getLongFromyyyyMMdd(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null) {
            return date.getTime();
        }
        return -1;
    }

    /**
     * Today's date as yyyy-MM-dd in US digits; the Builder uses it as the default starting date.
     */
    public static String getStrDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(new Date());
    }

    /**
     * Accepts either form this class builds. Text with "/" is read as month/day/year after the
     * slashes become dashes; any other text is read as year-month-day. For example "3/5/2021" is
     * parsed as "3-5-2021" with MM-dd-yyyy. Text that cannot be parsed returns false, so it counts
     * as not in the future.
     */
    public static boolean checkIfGreterThanCurrentDate(String date) {

        Calendar cal = Calendar.getInstance(Locale.US);
        Date cuDate = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        if (date.contains("/")) {
            date = date.replaceAll("/", "-");
            sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        }
        Date dateFromText = null;
        try {
            dateFromText = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ((dateFromText != null && dateFromText.after(cuDate)));
    }

    /**
     * Pads one-digit values to two characters, for example 5 gives "05" while 12 and 2021 are
     * unchanged.
     */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    /**
     * Multiplies by the font scale and adds 0.5 before the int cast, which rounds to the nearest
     * pixel. For example 15 sp at scale 1.5 gives 22.5 + 0.5 = 23.
     */
    public static int spToPx(Context ctx, int sp) {
        final float scale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Takes a 1-based month number; any value outside 1 to 12 gives an empty string.
     */
    private String getMonthName(int month) {
        String name = "";
        switch (month) {
            case 1:
                name = "January";
                break;
            case 2:
                name = "February";
                break;
            case 3:
                name = "March";
                break;
            case 4:
                name = "April";
                break;
            case 5:
                name = "May";
                break;
            case 6:
                name = "June";
                break;
            case 7:
                name = "July";
                break;
            case 8:
                name = "August";
                break;
            case 9:
                name = "September";
                break;
            case 10:
                name = "October";
                break;
            case 11:
                name = "November";
                break;
            case 12:
                name = "December";
                break;
        }
        return name;
    }

    /**
     * Gathers all settings with their defaults. Each setter returns the Builder so calls can be
     * chained, and nothing is checked until build().
     */
    public static class Builder {
        //控件默认的数据
        private boolean showDayMonthYear = false;
        //默认显示的最小年份
        private int minYear = DEFAULT_MIN_YEAR;
        //默认显示的最大年份(今年+1)
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        //取消按钮上的文字
        private String textCancel = "Cancel";
        //确定按钮上的文字
        private String textConfirm = "Confirm";

        private String dateChose = getStrDate();//表示当前日期

        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int btnTextSize = 16;//按钮文字大小
        private int viewTextSize = 25;//选项文字大小
        private Context context;
        private OnDatePickedListener listener;
        /**
         * Mode flags are passed to the popup as they are. Setting more than one lets the first
         * match in initView and onClick win.
         */
        private boolean isForGender = false, isForWeight = false, isForPet = false, isBreed = false, isCategories = false, isBread = false;

        private ArrayList<Breedlisting> breedlistingList;
        private OnDismissLisener mDismissListener;
        private boolean hideToolbar;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder setBreadListing(ArrayList<Breedlisting> breedlistingList) {
            this.breedlistingList = breedlistingList;
            return this;
        }

        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder setOnDismissListener(OnDismissLisener dismissListener) {
            this.mDismissListener = dismissListener;
            return this;
        }

        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        public Builder isGender(boolean isForGender) {
            this.isForGender = isForGender;
            return this;
        }

        public Builder isWeight(boolean isForWeight) {
            this.isForWeight = isForWeight;
            return this;
        }

        public Builder isPet(boolean isForPet) {
            this.isForPet = isForPet;
            return this;
        }

        public Builder isBreed(boolean isBreed) {
            this.isBreed = isBreed;
            return this;
        }

        public Builder isBread(boolean isBread) {
            this.isBread = isBread;
            return this;
        }

        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }

        /**
         * Rejects only a range where minYear is greater than maxYear. An equal pair passes and
         * leaves the year wheel with no entries.
         */
        public DatePickerPopWin build() {
            if (minYear > maxYear) {
                throw new IllegalArgumentException();
            }
            return new DatePickerPopWin(this);
        }

        public Builder showDayMonthYear(boolean showDayMonthYear) {
            this.showDayMonthYear = showDayMonthYear;
            return this;
        }

        /**
         * One-way switch: once called, the popup is built without its cancel, confirm and Next
         * buttons.
         */
        public Builder hideToolbar() {
            this.hideToolbar = true;
            return this;
        }
    }

    /**
     * onDatePickCompleted gets real year, month and day numbers only in date mode; the other modes
     * pass zeros and the label text. categoryId is called only in category mode, just before the
     * popup closes.
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);

        void categoryId(int id);
    }

    public interface SetSelectedDateListener {
        void setDate(String date);
    }

    public interface SetSelectedSexListener {
        void setSex(String sex);
    }

    public interface SetSelectedWeightListener {
        void setWeight(String weight);
    }

    /**
     * Called after the slide-down animation ends and the window has been dismissed.
     */
    public interface OnDismissLisener {
        void dismiss();
    }

    public interface SeletedBreedListener {
        void setBreed(Breedlisting breedlisting);
    }

    /**
     * Receives a category name and its position; this class stores a registered instance through
     * setPetCategorySeletionListener.
     */
    public interface SelectCategoryListener {
        void selectCategoryListener(String name, int position);
    }

    public interface OpenNextListener {
        void openNext(boolean opennext);
    }
}
