package com.telvavan.pawpular.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.model.TimingBean;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.GPSTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared helpers: server addresses, toasts and the progress dialog, the UI thread, screen sizes,
 * and the date and time conversions between the server's UTC values and what screens show.
 */
public class AndroidUtilities {

    /** The user and social API. */
    public static final String URL = "https://api.example/api/v3/user/getResponse";
    /** The services marketplace API. */
    public static final String Service_URL = "https://api.example/api/v3/service/getResponse";

    /** Date and time the server sends and expects, in UTC. */
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String SERVER_DATE = "yyyy-MM-dd";
    /** How dates are shown, and read back from the screen by Customdatenew3. */
    private static final String DISPLAY_DATE = "MMM dd, yyyy";
    private static final String TIME_12 = "hh:mm a";
    private static final String TIME_24 = "HH:mm";
    private static final String TIME_24_SECONDS = "HH:mm:ss";

    public static float density = 1;
    public static DisplayMetrics displayMetrics = new DisplayMetrics();

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());
    private static ProgressDialog progressDialog;

    /**
     * Reads the screen's density and size; called when the app and each activity start.
     */
    public static void checkDisplaySize() {
        if (ApplicationLoader.applicationContext == null) {
            return;
        }
        DisplayMetrics metrics = ApplicationLoader.applicationContext.getResources().getDisplayMetrics();
        displayMetrics.setTo(metrics);
        density = metrics.density;
    }

    // ---------------------------------------------------------------- threads, toasts, dialogs

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            uiHandler.post(runnable);
        } else {
            uiHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        uiHandler.removeCallbacks(runnable);
    }

    public static void showToast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        runOnUIThread(() -> Toast.makeText(ApplicationLoader.applicationContext, message, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(int resId) {
        showToast(ApplicationLoader.applicationContext.getString(resId));
    }

    /**
     * Shows the shared, non-cancelable progress dialog over the activity; a dialog already shown
     * is kept.
     */
    public static void startProgressDialog(final Activity activity) {
        runOnUIThread(() -> {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            try {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    public static void stopProgressDialog(Activity activity) {
        runOnUIThread(() -> {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
            progressDialog = null;
        });
    }

    public static void showAlert(String title, String message, Context context) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the field and brings up the keyboard for it.
     */
    public static void requestFocus(Activity activity, View view) {
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    // ---------------------------------------------------------------- screen

    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(density * value);
    }

    public static float dpf2(float value) {
        return density * value;
    }

    public static int convertDipToPixels(int dips, Context context) {
        return convertDipToPixels((float) dips, context);
    }

    public static int convertDipToPixels(float dips, Context context) {
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isTablet() {
        return (ApplicationLoader.applicationContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isAndroid5() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * How much of the view's height is on screen, 0 to 100.
     */
    public static int getVisibilityPercents(View view, Rect currentViewRect) {
        int height = view.getHeight();
        if (height == 0 || !view.getLocalVisibleRect(currentViewRect)) {
            return 0;
        }
        if (currentViewRect.top > 0) {
            return (height - currentViewRect.top) * 100 / height;
        } else if (currentViewRect.bottom > 0 && currentViewRect.bottom < height) {
            return currentViewRect.bottom * 100 / height;
        }
        return 100;
    }

    /**
     * The largest share, 0 to 100, that any row of the list has on screen.
     */
    public static int getPercentage(RecyclerView recyclerView) {
        int best = 0;
        Rect rect = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            best = Math.max(best, getVisibilityPercents(recyclerView.getChildAt(i), rect));
        }
        return best;
    }

    // ---------------------------------------------------------------- device and network

    public static String deviceId() {
        return getDviceId(ApplicationLoader.applicationContext);
    }

    public static String getDviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Two-letter upper-case country of the SIM, else of the network, else of the device locale.
     */
    public static String getCountryCode(Context context) {
        String country = getUserCountry(context);
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry().toUpperCase(Locale.US) : country;
    }

    /**
     * Two-letter upper-case country of the SIM, else of the network; null when neither is known.
     */
    public static String getUserCountry(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return null;
            }
            String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) {
                return simCountry.toUpperCase(Locale.US);
            }
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    return networkCountry.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return null;
    }

    /**
     * The device's last position as [latitude, longitude].
     */
    public static List<Double> GpsTraker(Context context) {
        GPSTracker tracker = new GPSTracker(context);
        tracker.stopUsingGPS();
        return Arrays.asList(tracker.getLatitude(), tracker.getLongitude());
    }

    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches();
    }

    // ---------------------------------------------------------------- outside apps

    public static void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationLoader.applicationContext.startActivity(intent);
    }

    public static void sendEmail(String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationLoader.applicationContext.startActivity(Intent.createChooser(intent, null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens directions to the point in the maps app.
     */
    public static void redirect(double latitude, double longitude) {
        redirect(String.valueOf(latitude), String.valueOf(longitude));
    }

    public static void redirect(String latitude, String longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationLoader.applicationContext.startActivity(intent);
    }

    // ---------------------------------------------------------------- files

    private static File getPicturesDir() {
        File dir = ApplicationLoader.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = ApplicationLoader.applicationContext.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    private static String timeStampName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /** A new, not yet existing file for a photo. */
    public static File generatePicturePath() {
        return new File(getPicturesDir(), "IMG_" + timeStampName() + ".jpg");
    }

    /** A new, not yet existing file for a video. */
    public static File generateVideoPath() {
        File dir = ApplicationLoader.applicationContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = ApplicationLoader.applicationContext.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "VID_" + timeStampName() + ".mp4");
    }

    public static void copyFile(InputStream sourceFile, File destFile) throws IOException {
        try (OutputStream out = new FileOutputStream(destFile)) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = sourceFile.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            sourceFile.close();
        }
    }

    /**
     * Saves the bitmap as a JPEG in a new picture file; returns its path, or null if saving failed.
     */
    public static String writeBitmapToFile(Bitmap bitmap) {
        File file = generatePicturePath();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    /**
     * Saves the bitmap as "name.jpg" in the app's cache folder.
     */
    public static File getSavedBitmapPath(String name, Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            FileLog.e(e);
        }
        return file;
    }

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return String.format(Locale.US, "%d B", size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024.0f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", size / 1024.0f / 1024.0f);
        }
        return String.format(Locale.US, "%.1f GB", size / 1024.0f / 1024.0f / 1024.0f);
    }

    // ---------------------------------------------------------------- account

    /**
     * Writes the business identity the server sent into the stored user detail.
     */
    public static void overrideData(String businessId, String request, String brdId, String brdName,
                                    String loginType, String isBusiness, String services,
                                    String businessName, String businessProfile, String bEncId) {
        PreferenceStore store = PreferenceStore.getInstance();
        Gson gson = new Gson();
        JsonObject user = null;
        String json = store.getUserDetail();
        if (!TextUtils.isEmpty(json)) {
            user = gson.fromJson(json, JsonObject.class);
        }
        if (user == null) {
            user = new JsonObject();
        }
        user.addProperty("business_id", businessId);
        user.addProperty("request", request);
        user.addProperty("brd_id", brdId);
        user.addProperty("brd_name", brdName);
        user.addProperty("is_login", loginType);
        user.addProperty("is_business", isBusiness);
        user.addProperty("services", services);
        user.addProperty("business_name", businessName);
        user.addProperty("business_profile", businessProfile);
        user.addProperty("b_enc_id", bEncId);
        store.setUserDetail(gson.toJson(user));
    }

    public static String setPriceDouble(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    // ---------------------------------------------------------------- dates and times

    private static SimpleDateFormat format(String pattern, TimeZone timeZone) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        sdf.setTimeZone(timeZone);
        return sdf;
    }

    private static SimpleDateFormat format(String pattern) {
        return format(pattern, TimeZone.getDefault());
    }

    private static TimeZone utc() {
        return TimeZone.getTimeZone("UTC");
    }

    /**
     * Parses with the first pattern that fits; null when none does.
     */
    private static Date parse(String value, TimeZone timeZone, String... patterns) {
        if (value == null) {
            return null;
        }
        for (String pattern : patterns) {
            try {
                return format(pattern, timeZone).parse(value.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Moves a bare time of day between time zones, on today's date so the offset is today's.
     */
    private static String convertTime(String time, TimeZone from, String toPattern, TimeZone to) {
        if (time == null) {
            return null;
        }
        String today = format(SERVER_DATE, from).format(new Date());
        Date date = parse(today + " " + time.trim(), from,
                SERVER_DATE + " " + TIME_12, SERVER_DATE + " " + TIME_24_SECONDS, SERVER_DATE + " " + TIME_24);
        return date == null ? null : format(toPattern, to).format(date);
    }

    /** "14:05" or "14:05:00" as "02:05 PM". */
    public static String Convertedtime(String time) {
        Date date = parse(time, TimeZone.getDefault(), TIME_24_SECONDS, TIME_24);
        return date == null ? time : format(TIME_12).format(date);
    }

    /** A UTC time of day from the server ("HH:mm:ss") as local "hh:mm a". */
    public static String convertTimeIn12HoursUtcFormat(String time) {
        return convertTime(time, utc(), TIME_12, TimeZone.getDefault());
    }

    /** A local time of day ("hh:mm a") as the server's UTC "HH:mm:ss". */
    public static String convertTimeIn24HoursUtcFormat(String time) {
        return convertTime(time, TimeZone.getDefault(), TIME_24_SECONDS, utc());
    }

    /** "HH:mm:ss" as "hh:mm a", with no time zone change. */
    public static String convertTimeIn12HoursFormat(String time) {
        Date date = parse(time, TimeZone.getDefault(), TIME_24_SECONDS, TIME_24);
        return date == null ? time : format(TIME_12).format(date);
    }

    /** "hh:mm a" as "HH:mm", with no time zone change. */
    public static String convertTimeIn24HoursFormat(String time) {
        Date date = parse(time, TimeZone.getDefault(), TIME_12);
        return date == null ? time : format(TIME_24).format(date);
    }

    /** A service time picked as "hh:mm a" as "HH:mm"; null when it is not a time. */
    public static String convertServiceTime(String time) {
        Date date = parse(time, TimeZone.getDefault(), TIME_12);
        return date == null ? null : format(TIME_24).format(date);
    }

    /** Sets the calendar's time of day from "hh:mm a" text, seconds cleared. */
    public static Calendar setTimeinCalendar(Calendar calendar, String time) {
        Date date = parse(time, TimeZone.getDefault(), TIME_12, TIME_24_SECONDS, TIME_24);
        if (date != null) {
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static void setMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** Milliseconds the local time zone is ahead of UTC right now. */
    public static int getCurrentTimezoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    /** The current moment as the server's UTC "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return format(SERVER_DATE_TIME, utc()).format(new Date());
    }

    /** A server UTC "yyyy-MM-dd HH:mm:ss" shown in local time with the given format. */
    public static String convertServerDate(String serverDate, SimpleDateFormat outputFormat) {
        Date date = parse(serverDate, utc(), SERVER_DATE_TIME);
        return date == null ? serverDate : outputFormat.format(date);
    }

    /** A server UTC "yyyy-MM-dd HH:mm:ss" as the local date, "dd MMM". */
    public static String convertDateInDDMMM(String serverDate) {
        Date date = parse(serverDate, utc(), SERVER_DATE_TIME);
        return date == null ? serverDate : format("dd MMM").format(date);
    }

    /** A server UTC "yyyy-MM-dd HH:mm:ss" as the local time, "hh:mm a". */
    public static String convertDateInhhmm(String serverDate) {
        Date date = parse(serverDate, utc(), SERVER_DATE_TIME);
        return date == null ? serverDate : format(TIME_12).format(date);
    }

    /** A grooming order's server UTC "yyyy-MM-dd HH:mm:ss" as local "dd MMM yyyy, hh:mm a". */
    public static String groomingDateConvert(String serverDate) {
        Date date = parse(serverDate, utc(), SERVER_DATE_TIME);
        return date == null ? serverDate : format("dd MMM yyyy, " + TIME_12).format(date);
    }

    /** A document's upload moment, server UTC "yyyy-MM-dd HH:mm:ss", as the local date shown. */
    public static String getDateStringDocs(String serverDate) {
        Date date = parse(serverDate, utc(), SERVER_DATE_TIME, SERVER_DATE);
        return date == null ? serverDate : format(DISPLAY_DATE).format(date);
    }

    /** "yyyy-MM-dd" (month and day may be unpadded) as the shown date, "MMM dd, yyyy". */
    public static String Customdatenew2(String date) {
        Date parsed = parse(date, TimeZone.getDefault(), SERVER_DATE);
        return parsed == null ? date : format(DISPLAY_DATE).format(parsed);
    }

    /** A walk date, "yyyy-MM-dd", as "EE, MMM dd yyyy". */
    public static String Customdatenew1(String date) {
        Date parsed = parse(date, TimeZone.getDefault(), SERVER_DATE);
        return parsed == null ? date : format("EE, MMM dd yyyy").format(parsed);
    }

    /** A shown date, "MMM dd, yyyy", back in server form "yyyy-MM-dd". */
    public static String Customdatenew3(String date) {
        Date parsed = parse(date, TimeZone.getDefault(), DISPLAY_DATE);
        return parsed == null ? date : format(SERVER_DATE).format(parsed);
    }

    /** The date in server form, "yyyy-MM-dd". */
    public static String convertDateIntoString(Date date) {
        return format(SERVER_DATE).format(date);
    }

    /** The date as shown, "MMM dd, yyyy". */
    public static String convertDateIntoString1(Date date) {
        return format(DISPLAY_DATE).format(date);
    }

    /** The date as a day key, "yyyy-MM-dd". */
    public static String convertDateIntoStringNew(Date date) {
        return format(SERVER_DATE).format(date);
    }

    /** A picked date, "M/d/yyyy", in server form "yyyy-MM-dd". */
    public static String convertDateForBasicInfo(String dateDesc) {
        Date parsed = parse(dateDesc, TimeZone.getDefault(), "MM/dd/yyyy");
        return parsed == null ? dateDesc : format(SERVER_DATE).format(parsed);
    }

    /** A server-form date, "yyyy-MM-dd", as a Date at local midnight. */
    public static Date convertStringToDateBasicInfo(String date) {
        return parse(date, TimeZone.getDefault(), SERVER_DATE);
    }

    /** A picked date split as {month, day, year} as a Date at local midnight. */
    public static Date convertStringToDate(String[] parts) {
        Calendar calendar = Calendar.getInstance();
        setMidnight(calendar);
        calendar.set(Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[0].trim()) - 1,
                Integer.parseInt(parts[1].trim()));
        return calendar.getTime();
    }

    /** A walk's "EE, MMM dd yyyy hh:mm a" as "yyyy-MM-dd HH:mm:ss", local time. */
    public static String convertDate(String dateTime) {
        Date parsed = parse(dateTime, TimeZone.getDefault(), "EE, MMM dd yyyy " + TIME_12);
        return parsed == null ? null : format(SERVER_DATE_TIME).format(parsed);
    }

    /** "yyyy-MM-dd HH:mm:ss", local time, as a Date; null when it does not parse. */
    public static Date getDate(String dateTime) {
        return parse(dateTime, TimeZone.getDefault(), SERVER_DATE_TIME);
    }

    /**
     * A repeating walk's timing as {days, start, end}: the days it repeats on ("Mon, Wed"), and
     * its start and end times as "HH:mm".
     */
    public static String[] getStringTime(TimingBean timing) {
        Object[] days = {timing.getMonday(), timing.getTuesday(), timing.getWednesday(), timing.getThursday(),
                timing.getFriday(), timing.getSaturday(), timing.getSunday()};
        String[] names = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            if (days[i] != null) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(names[i]);
            }
        }
        return new String[]{sb.toString(), toHourMinute(timing.getStart_time()), toHourMinute(timing.getEnd_time())};
    }

    private static String toHourMinute(String time) {
        return time != null && time.length() > 5 ? time.substring(0, 5) : time;
    }

    /** Half-hour steps of a day as "hh:mm a", from 12:00 AM to 11:30 PM. */
    public static ArrayList<String> getCalTimeList() {
        ArrayList<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        setMidnight(calendar);
        SimpleDateFormat sdf = format(TIME_12);
        for (int i = 0; i < 48; i++) {
            list.add(sdf.format(calendar.getTime()));
            calendar.add(Calendar.MINUTE, 30);
        }
        return list;
    }

    /** Whole years since the date; month is 0-based as in Calendar. */
    public static int getAgeFromDate(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        dob.set(year, month, day);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** Whole years since the date, as text; month is 1-based as written in dates. */
    public static String getAge(int year, int month, int day) {
        return String.valueOf(getAgeFromDate(year, month - 1, day));
    }

    /** The age, in whole years, of a birth date given as the app's pet dates are, "yyyy-MM-dd". */
    public static String getAgeFromLong(String date) {
        Date parsed = parse(date, TimeZone.getDefault(), SERVER_DATE);
        if (parsed == null) {
            return "";
        }
        Calendar dob = Calendar.getInstance();
        dob.setTime(parsed);
        return String.valueOf(getAgeFromDate(dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH)));
    }
}
