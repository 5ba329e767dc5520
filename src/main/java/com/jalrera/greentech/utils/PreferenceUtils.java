/*
 * Stores and reads the app's small pieces of state through Android SharedPreferences, spread
 * across several named preference files. These hold the logged-in session, check-in/out
 * attendance, a flag for a running check-in/out operation, one cached location sample, the last
 * submitted address, screen-sharing values, a messaging token, an OTP, a location-permission
 * marker, today's check-in timestamp and the latest signal status. Every method is static and
 * opens its file by name with MODE_PRIVATE on each call, so the class keeps no state in memory and
 * callers share data only through these files. Writers that return boolean use commit and report
 * the result of the synchronous write, while void writers use apply. Check-in gating combines two
 * files: a running-operation flag can block the manual check, and the stored attendance id and
 * date decide whether the user counts as checked in today.
 */
package com.jalrera.greentech.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrera.greentech.R;
import com.jalrera.greentech.model.LastSubmitedModel;
import com.jalrera.greentech.model.TempLocCacheModel;

/**
 * The string values below are the file names and keys on disk. Changing one of them leaves
 * previously stored data under the old string, where no reader here will find it. Each value must
 * be read and written through the same constant.
 */
public class PreferenceUtils {
    // for screen share
    public static final String SCREEN_SHARRING_PREFERENCE_NAME = "SCREEN_SHARRING_PREFERENCE_NAME";
    // for check in and out
    public static final String CHECK_IN_OUT_PREFERENCE_NAME = "CHECK_IN_OUT_PREFERENCE_NAME";
    /**
     * Kept in a separate file from CHECK_IN_OUT_PREFERENCE_NAME. Clearing the attendance data on
     * check-out therefore leaves the running flag alone, and clearing the running flag leaves the
     * attendance id in place.
     */
    public static final String CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_NAME = "CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_NAME";
    // for temp cache location
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_NAME = "TEMP_CACHE_LOC_SHARED_PREFERENCE_NAME";
    /**
     * The attendance id, last updated address and check-in date keys are all stored in the
     * CHECK_IN_OUT_PREFERENCE_NAME file. A non-null attendance id is what getIsUserCheckedIn and
     * getIsUserCheckedInManually treat as checked in.
     */
    public static final String CHECK_IN_OUT_PREFERENCE_ATTENCE_ID_KEY = "CHECK_IN_OUT_PREFERENCE_ATTENCE_ID_KEY";
    public static final String CHECK_IN_OUT_PREFERENCE_LAST_UPDATED_ADDRESS = "CHECK_IN_OUT_PREFERENCE_LAST_UPDATED_ADDRESS";
    public static final String CHECK_IN_OUT_PREFERENCE_CHECK_IN_DATE_ID_KEY = "CHECK_IN_OUT_PREFERENCE_CHECK_IN_DATE_ID_KEY";
    /**
     * Both running-state keys live in CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_NAME and are written
     * together by setCheckInOutServiceRunning.
     */
    public static final String CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_IS_RUNNING_KEY = "CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_IS_RUNNING_KEY";
    public static final String CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_WHAT_RUNNING_KEY = "CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_WHAT_RUNNING_KEY";
    /**
     * All TEMP_CACHE_LOC keys, including the later StartPoint through NetworkType ones, belong to
     * TEMP_CACHE_LOC_SHARED_PREFERENCE_NAME. The UserId key also serves as the presence marker
     * that getTempLocCachePreference checks before it builds a model.
     */
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_UserId = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_UserId";
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Longitude = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Longitude";
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Latitude = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Latitude";
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_BatteryStrength = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_BatteryStrength";
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MobileNetwork = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MobileNetwork";
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Location = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Location";
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MeetingID = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MeetingID";
    // for otp preferences
    public static final String RANDOM_NO_PREFERENCE_NAME = "RANDOM_NO_PREFERENCE_NAME";
    /**
     * Key in RANDOM_NO_PREFERENCE_NAME that holds a single OTP string; each
     * addOTPvalueToSharedPreference call overwrites the previous value.
     */
    public static final String RANDOM_NO_PREFERENCE_VALUE = "RANDOM_NO_PREFERENCE_VALUE";
    // for user loged in
    public static final String SESSION_PREFERENCE_NAME = "SESSION_PREFERENCE_NAME";
    // for last syncup timestamp
    public static final String SESSION_PREFERENCE_LAST_SYNC_CLIENTLIST = "SESSION_PREFERENCE_LAST_SYNC_CLIENTLIST";
    /**
     * Every SESSION_PREFERENCE_ key, including the last-sync timestamp, the repeat-service flag
     * and the declined version, is stored in the SESSION_PREFERENCE_NAME file. clearUserPreference
     * therefore removes all of them at once.
     */
    public static final String SESSION_PREFERENCE_MOBILE_NO = "SESSION_PREFERENCE_MOBILE_NO";
    public static final String SESSION_PREFERENCE_EMAIL = "SESSION_PREFERENCE_EMAIL";
    public static final String SESSION_PREFERENCE_FULLNAME = "SESSION_PREFERENCE_FULLNAME";
    public static final String SESSION_PREFERENCE_PROFILE_PIC = "SESSION_PREFERENCE_PROFILE_PIC";
    public static final String SESSION_PREFERENCE_USER_ID = "SESSION_PREFERENCE_USER_ID";
    public static final String SESSION_PREFERENCE_DAYS_LEFT = "SESSION_PREFERENCE_DAYS_LEFT";
    public static final String SESSION_PREFERENCE_REPEAT_SERVICE_STATUS = "SESSION_PREFERENCE_REPEAT_SERVICE_STATUS";
    public static final String SESSION_PREFERENCE_APP_SESSION = "SESSION_PREFERENCE_APP_SESSION";
    public static final String SESSION_PREFERENCE_SUBSCRIPTION_ID = "SESSION_PREFERENCE_SUBSCRIPTION_ID";
    public static final String SESSION_PREFERENCE_SIM_DATA = "SESSION_PREFERENCE_SIM_DATA";
    public static final String SESSION_PREFERENCE_ROLE_ID = "SESSION_PREFERENCE_ROLE_ID";
    public static final String SESSION_PREFERENCE_ROLE_NAME = "SESSION_PREFERENCE_ROLE_NAME";
    public static final String SESSION_PREFERENCE_DEPARTMENT_ID = "SESSION_PREFERENCE_DEPARTMENT_ID";
    public static final String SESSION_PREFERENCE_DEPARTMENT_NAME = "SESSION_PREFERENCE_DEPARTMENT_NAME";
    public static final String SESSION_PREFERENCE_DESIGNATION_ID = "SESSION_PREFERENCE_DESIGNATION_ID";
    public static final String SESSION_PREFERENCE_DESIGNATION_NAME = "SESSION_PREFERENCE_DESIGNATION_NAME";
    public static final String SESSION_PREFERENCE_REG_ID = "SESSION_PREFERENCE_REG_ID";
    public static final String SESSION_PREFERENCE_UPDATED_NEW_VERSION  = "SESSION_PREFERENCE_UPDATED_NEW_VERSION";
    public static final String SESSION_PREFERENCE_IS_REMINDER_SET_BOOLEAN  = "SESSION_PREFERENCE_IS_REMINDER_SET_BOOLEAN";
    public static final String SESSION_PREFERENCE_IS_REMINDER_TIME_INT  = "SESSION_PREFERENCE_IS_REMINDER_TIME_INT";
    // for services cancelled location
    public static final String LOC_PERMISSION_OFF_STATUS_PREFERENCE = "LOC_PERMISSION_OFF_STATUS_PREFERENCE";
    /**
     * Holds true after storeInitialLocPermissionNotChangedOnStartingService and false after
     * storeLocPermissionChangedToSharedPreference. Reads default to false when neither has run.
     */
    public static final String LOC_PERMISSION_OFF_STATUS_KEY = "LOC_PERMISSION_OFF_STATUS_KEY";
    // for firebase

    public static final String FIREBASE_TOKEN_PREFERENCE_NAME = "FIREBASE_TOKEN_PREFERENCE_NAME";
    /**
     * The token is kept in its own file, which deleteAllSharedPreferences does not clear, so it
     * outlasts a full wipe.
     */
    public static final String FIREBASE_TOKEN_PREFERENCE_KEY = "FIREBASE_TOKEN_PREFERENCE_KEY";

    // screen sharing api keys
    public static final String SCREEN_SHARRING_PREFERENCE_VALUE_API_KEY = "SCREEN_SHARRING_PREFERENCE_VALUE_API_KEY";
    /**
     * The three screen-sharing keys are written together by addScreenSharingPreference. Each
     * getter returns null when its value is missing or empty.
     */
    public static final String SCREEN_SHARRING_PREFERENCE_VALUE_SESSION_ID = "SCREEN_SHARRING_PREFERENCE_VALUE_SESSION_ID";
    public static final String SCREEN_SHARRING_PREFERENCE_VALUE_TOKEN = "SCREEN_SHARRING_PREFERENCE_VALUE_TOKEN";

    // for last subit porition address
    public static final String PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_NAME = "PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_NAME";
    /**
     * Lat, lng and address are all stored as strings. Only the address key decides whether
     * getThelastSubmitedAddress returns a model.
     */
    public static final String PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LAT_KEY = "PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LAT_KEY";
    public static final String PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LNG_KEY = "PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LNG_KEY";
    public static final String PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LOCATION_KEY = "PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LOCATION_KEY";

    // for today's check-in time stamp
    public static final String TODAY_CHECK_IN_TIME_STAMP_PREFERENCE_NAME = "TODAY_TIME_STAMP_PREFERENCE_NAME";
    /**
     * The file constant above has a value that differs from its Java name. Stored timestamps sit
     * under the value string, so only that value matters on disk.
     */
    public static final String TODAY_TODAY_CHECK_IN_TIME_STAMP_LONG_VALUE_KEY = "TODAY_TODAY_CHECK_IN_TIME_STAMP_LONG_VALUE_KEY";
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_StartPoint = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_StartPoint";
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_EndPoint = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_EndPoint";

    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MockLocation = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MockLocation";
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_UserActivity = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_UserActivity";
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_BatteryTemp = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_BatteryTemp";
    public static final String TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_NetworkType = "TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_NetworkType";

    /**
     * Own file for the latest signal status string; a missing value reads back as NA.
     */
    public static final String SIGNAL_STATUS_PREFERENCE_NAME = "SIGNAL_STATUS_PREFERENCE_NAME";
    public static final String SIGNAL_STATUS_VALUE_KEY = "SIGNAL_STATUS_VALUE_KEY";

    /**
     * Returns true only when no check-in/out operation is flagged as running and an attendance id
     * is stored. While an operation is running it returns false even if an id exists, and shows an
     * alert dialog instead of the check-in snackbar when showMsg is set. With showMsg false, no
     * branch shows anything. ma, view, title and messg are used only by the CommonFunc display
     * calls.
     */
    public static boolean getIsUserCheckedInManually(Context context, boolean showMsg, AppCompatActivity ma, View view,
                                                     String title, String messg){
        // The running flag is checked first, so a check-in or check-out still in progress is never
        // reported as checked in, whatever id is currently stored.
        if(!isCheckInOutServiceRunning(context)) {
            SharedPreferences preferences = context.getSharedPreferences(CHECK_IN_OUT_PREFERENCE_NAME, Context.MODE_PRIVATE);
            if(preferences!=null){
                // Any non-null id counts, including an empty string. The stored check-in date is
                // not looked at here; isCheckInDataMatchTodayDate handles that.
                if (preferences.getString(CHECK_IN_OUT_PREFERENCE_ATTENCE_ID_KEY,null)!=null){
                    return true;
                }else{
                    if(showMsg){
                        CommonFunc.showCheckINSnackBar(ma,context,view,title,messg);
                    }
                    return false;
                }
            }else{
                if(showMsg){
                    CommonFunc.showCheckINSnackBar(ma,context,view,title,messg);
                }
                return false;
            }
        }else{
            if(showMsg){
                CommonFunc.commonDialog(context, context.getString(R.string.alert),"Checking in/out in process...",false,ma,view);
            }
            return false;
        }
    }

    /**
     * Same attendance-id test as getIsUserCheckedInManually, but without the running-flag check or
     * any UI. It can therefore return true while a check-in/out operation is flagged as running.
     */
    public static boolean getIsUserCheckedIn(Context context){
        SharedPreferences preferences = context.getSharedPreferences(CHECK_IN_OUT_PREFERENCE_NAME, Context.MODE_PRIVATE);
        if(preferences!=null){
            if (preferences.getString(CHECK_IN_OUT_PREFERENCE_ATTENCE_ID_KEY,null)!=null){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Returns false only when a check-in date is stored and differs from
     * CommonFunc.getTodayDate(). With no stored date, or no preferences object, it returns true,
     * so a missing date never blocks the caller. A caller that already holds the CHECK_IN_OUT file
     * can pass it as preferencesI to avoid reopening it; null means it is opened here.
     */
    public static boolean isCheckInDataMatchTodayDate(Context context, SharedPreferences preferencesI, boolean showMsg, AppCompatActivity ma, View view,
                                                       String title, String messg){
        SharedPreferences preferences = preferencesI;
        if(preferencesI==null){
            preferences = context.getSharedPreferences(CHECK_IN_OUT_PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        if(preferences!=null){
            if (preferences.getString(CHECK_IN_OUT_PREFERENCE_CHECK_IN_DATE_ID_KEY,null)!=null){
                String date = preferences.getString(CHECK_IN_OUT_PREFERENCE_CHECK_IN_DATE_ID_KEY,null);
                // Plain string equality, so the stored date must come from the same
                // CommonFunc.getTodayDate() call that setUserHasCheckedIn uses. For example, a
                // check-in saved on an earlier day stores that day's string; today's string no
                // longer equals it, so the method returns false and shows the snackbar when
                // showMsg is set.
                if(date.equals(CommonFunc.getTodayDate())){
                    return true;
                }else{
                    if(showMsg){
                        CommonFunc.showCheckINSnackBar(ma,context,view,title,messg);
                    }
                    return false;
                }
            }else{
                // No stored date, as after setUserHasCheckedOut has cleared the file, is treated
                // as a match.
                return true;
            }
        }else{
            return true;
        }
    }

    /**
     * Wipes the whole session file, not just the login fields. The last client sync timestamp,
     * declined version, reminder settings, app session and repeat-service flag go too. Returns the
     * synchronous commit result.
     */
    public static boolean clearUserPreference(Context context){
        SharedPreferences preferences  = context.getSharedPreferences(SESSION_PREFERENCE_NAME ,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        return editor.commit();
    }

    /**
     * Clears both the running flag and the what-running label. Afterwards
     * isCheckInOutServiceRunning reads false and isWhatRunningInCheckInAndOut reads null.
     */
    public static boolean clearTheCheckInOutServiceRunningSharedPreference(Context context){
        SharedPreferences preferences  = context.getSharedPreferences(CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_NAME ,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        return editor.commit();
    }

    /**
     * Returns null when no user id has been stored, or after clearUserPreference.
     * checkUserisLogedin tests the same key.
     */
    public static String getUserIdFromThePreference(Context context){
        SharedPreferences preference = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        String userLoginValue = preference.getString(SESSION_PREFERENCE_USER_ID, null);
        return userLoginValue;
    }
    public static String getsubscriptionIdFromThePreference(Context context){
        SharedPreferences preference = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        String userLoginValue = preference.getString(SESSION_PREFERENCE_SUBSCRIPTION_ID, null);
        return userLoginValue;
    }
    public static String getUserNameFromThePreference(Context context){
        SharedPreferences preference = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        return preference.getString(SESSION_PREFERENCE_FULLNAME, null);
    }
    public static String getUserEmailFromThePreference(Context context){
        SharedPreferences preference = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        return preference.getString(SESSION_PREFERENCE_EMAIL, null);
    }
    /**
     * Reads the role id, not the role name, which is stored under SESSION_PREFERENCE_ROLE_NAME and
     * has no getter here.
     */
    public static String getRoleFromThePreference(Context context){
        SharedPreferences preference = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        return preference.getString(SESSION_PREFERENCE_ROLE_ID, null);
    }
    public static String getUserMobileFromThePreference(Context context){
        SharedPreferences preference = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        return preference.getString(SESSION_PREFERENCE_MOBILE_NO, null);
    }
    public static String getSimDataFromPreference(Context context){
        SharedPreferences preference = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        return preference.getString(SESSION_PREFERENCE_SIM_DATA, null);
    }
    /**
     * Days left is kept as the string that was written; nothing here parses it.
     */
    public static String getDaysLeftFromThePreference(Context context){
        SharedPreferences preference = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        String userLoginValue = preference.getString(SESSION_PREFERENCE_DAYS_LEFT, null);
        return userLoginValue;
    }

    /**
     * Overwrites only the days-left key, leaving the other session values intact, and returns
     * whether the commit succeeded.
     */
    public static boolean addLeftDaysToSharedPreference(Context context,String leftDays){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(SESSION_PREFERENCE_DAYS_LEFT,leftDays);
        return edit.commit();
    }
    /**
     * Stores a version name under the UPDATED_NEW_VERSION key in the session file;
     * getDeclineVersionName reads it back.
     */
    public static boolean addDeclineVersionToSharedPreference(Context context,String versionName){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(SESSION_PREFERENCE_UPDATED_NEW_VERSION,versionName);
        return edit.commit();
    }

    /**
     * Returns an empty string rather than null when nothing has been stored, so callers can
     * compare the result with equals directly.
     */
    public static String getDeclineVersionName(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(SESSION_PREFERENCE_UPDATED_NEW_VERSION,"");
    }

    /**
     * Returns the attendance id written by setUserHasCheckedIn, or null when not checked in or
     * after setUserHasCheckedOut has cleared the file.
     */
    public static String getCheckedInUserAttenceId(Context context){
        SharedPreferences preference = context.getSharedPreferences(CHECK_IN_OUT_PREFERENCE_NAME,Context.MODE_PRIVATE);
        return preference.getString(CHECK_IN_OUT_PREFERENCE_ATTENCE_ID_KEY, null);
    }


    /**
     * Writes the full login profile in one editor batch and saves it with apply. The values are
     * visible in memory at once, the disk write finishes in the background, and no success result
     * is returned. Keys not listed here, such as the last sync timestamp, declined version or
     * repeat-service flag, keep their previous values. Passing null for a string removes that key,
     * because putString with null acts as a removal. A null userId therefore leaves
     * checkUserisLogedin returning false.
     */
    public static void addUserPreferences(Context context, String mobile, String email, String fullname, String profilePicPath, String userId,
                                          String daysLeft, String roleId, String roleName, String departmentId, String departMentName, String desigCode,
                                          String desigName,String regId,String subscriptionId,String simData, boolean isReminderSet, int remainderInmin,String appSession){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(SESSION_PREFERENCE_MOBILE_NO,mobile);
        edit.putString(SESSION_PREFERENCE_EMAIL,email);
        edit.putString(SESSION_PREFERENCE_FULLNAME,fullname);
        edit.putString(SESSION_PREFERENCE_PROFILE_PIC,profilePicPath);
        edit.putString(SESSION_PREFERENCE_USER_ID,userId);
        edit.putString(SESSION_PREFERENCE_DAYS_LEFT,daysLeft);
        edit.putString(SESSION_PREFERENCE_ROLE_ID,roleId);
        edit.putString(SESSION_PREFERENCE_ROLE_NAME,roleName);
        edit.putString(SESSION_PREFERENCE_DEPARTMENT_ID,departmentId);
        edit.putString(SESSION_PREFERENCE_DEPARTMENT_NAME,departMentName);
        edit.putString(SESSION_PREFERENCE_DESIGNATION_ID,desigCode);
        edit.putString(SESSION_PREFERENCE_DESIGNATION_NAME,desigName);
        edit.putString(SESSION_PREFERENCE_REG_ID,regId);
        edit.putString(SESSION_PREFERENCE_SUBSCRIPTION_ID,subscriptionId);
        edit.putString(SESSION_PREFERENCE_SIM_DATA,simData);
        // The reminder flag and minutes are stored as boolean and int. Reading them with getString
        // throws ClassCastException, so use isUserSubScribedToReminder and getMeetingReminderMin.
        edit.putBoolean(SESSION_PREFERENCE_IS_REMINDER_SET_BOOLEAN,isReminderSet);
        edit.putInt(SESSION_PREFERENCE_IS_REMINDER_TIME_INT,remainderInmin);
        edit.putString(SESSION_PREFERENCE_APP_SESSION,appSession);

        edit.apply();
    }


    /**
     * Logged in means any non-null user id, including an empty string; no other session field is
     * checked.
     */
    public static boolean checkUserisLogedin(Context context){
        SharedPreferences preference = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        String userLoginValue = preference.getString(SESSION_PREFERENCE_USER_ID, null);
        if(userLoginValue==null){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Defaults to false when the reminder flag has never been stored.
     */
    public static boolean isUserSubScribedToReminder(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        boolean isReminderSet = sharedPreferences.getBoolean(SESSION_PREFERENCE_IS_REMINDER_SET_BOOLEAN,false);
        return isReminderSet;
    }

    /**
     * Changes only the reminder flag and keeps the stored minutes. It uses apply, so nothing
     * reports a failed write.
     */
    public static void changeTheUserReminderSubscription(Context context, boolean status){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(SESSION_PREFERENCE_IS_REMINDER_SET_BOOLEAN,status);
        edit.apply();
    }
    /**
     * Returns 0 when no reminder time has been stored. The number is whatever was last written by
     * changeUserMeetReminderValue or addUserPreferences.
     */
    public static int getMeetingReminderMin(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        int min = sharedPreferences.getInt(SESSION_PREFERENCE_IS_REMINDER_TIME_INT,0);
        return min;
    }
    public static void changeUserMeetReminderValue(Context context, int min){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(SESSION_PREFERENCE_IS_REMINDER_TIME_INT,min);
        edit.apply();
    }

    /**
     * The timestamp string is stored as given and lives in the session file. clearUserPreference
     * also resets it, after which the getter below returns null.
     */
    public static void setLastClientUpdateSyncTimeStampToPreference(Context context,String timeStamp){
        SharedPreferences preference = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preference.edit();
        edit.putString(SESSION_PREFERENCE_LAST_SYNC_CLIENTLIST,timeStamp);
        edit.apply();
    }

    public static String getLastClientUpdateSyncTimeStampFromSharedPreference(Context context){
        SharedPreferences preference = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        return preference.getString(SESSION_PREFERENCE_LAST_SYNC_CLIENTLIST,null);
    }

    /**
     * Writes false under the permission key; getLocPermissonGotChangedOrNot returns this value
     * once a change has been recorded.
     */
    public static void storeLocPermissionChangedToSharedPreference(Context context){
        SharedPreferences pref = context.getSharedPreferences(LOC_PERMISSION_OFF_STATUS_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(LOC_PERMISSION_OFF_STATUS_KEY,false);
        edit.apply();
    }

    /**
     * Writes true, for use when a service starts. A later
     * storeLocPermissionChangedToSharedPreference call overwrites it with false.
     */
    public static void storeInitialLocPermissionNotChangedOnStartingService(Context context){
        SharedPreferences pref = context.getSharedPreferences(LOC_PERMISSION_OFF_STATUS_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(LOC_PERMISSION_OFF_STATUS_KEY,true);
        edit.apply();
    }

    /**
     * Returns the stored flag unchanged, or false when neither writer has ever run. A
     * never-started service and a recorded change therefore read the same.
     */
    public static boolean getLocPermissonGotChangedOrNot(Context context){
        SharedPreferences preference = context.getSharedPreferences(LOC_PERMISSION_OFF_STATUS_PREFERENCE,Context.MODE_PRIVATE);
        boolean isPermissionGotOff = preference.getBoolean(LOC_PERMISSION_OFF_STATUS_KEY,false);
        return isPermissionGotOff;
    }


    /**
     * Each call replaces the previous OTP, written with apply. No clear method here touches this
     * file, so the value stays until it is overwritten.
     */
    public static void addOTPvalueToSharedPreference(Context context,String randomNoValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(RANDOM_NO_PREFERENCE_NAME , Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(RANDOM_NO_PREFERENCE_VALUE,randomNoValue);
        edit.apply();
    }

    /**
     * Returns null when no OTP has been stored.
     */
    public static String getOTPvalueFromPreference(Context context){
        SharedPreferences preference = context.getSharedPreferences(RANDOM_NO_PREFERENCE_NAME,Context.MODE_PRIVATE);
        return preference.getString(RANDOM_NO_PREFERENCE_VALUE,null);
    }

    /**
     * Stores the attendance id and today's date from CommonFunc.getTodayDate() in one commit. That
     * date is what lets isCheckInDataMatchTodayDate later spot a check-in from an earlier day.
     * Returns false if the commit fails.
     */
    public static boolean setUserHasCheckedIn(Context context, String checkedInId){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CHECK_IN_OUT_PREFERENCE_NAME , Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(CHECK_IN_OUT_PREFERENCE_ATTENCE_ID_KEY,checkedInId);
        edit.putString(CHECK_IN_OUT_PREFERENCE_CHECK_IN_DATE_ID_KEY,CommonFunc.getTodayDate());
        return edit.commit();
    }

    /**
     * Saves into the check-in file, so setUserHasCheckedOut also erases this address.
     */
    public static void setUserLastUpdatedAddress(Context context, String address){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CHECK_IN_OUT_PREFERENCE_NAME , Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(CHECK_IN_OUT_PREFERENCE_LAST_UPDATED_ADDRESS,address);
        edit.apply();
    }

    /**
     * Returns the literal NA when no address is stored, for example after check-out.
     */
    public static String getUserLastUpdatedAddress(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CHECK_IN_OUT_PREFERENCE_NAME , Context.MODE_PRIVATE);
        return sharedPreferences.getString(CHECK_IN_OUT_PREFERENCE_LAST_UPDATED_ADDRESS, "NA");
    }



    /**
     * Both values go into one commit, so they change together. Passing null for whatRunning
     * removes the label key. Returns the commit result.
     */
    public static boolean setCheckInOutServiceRunning(Context context, boolean status, String whatRunning){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_NAME , Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_IS_RUNNING_KEY,status);
        edit.putString(CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_WHAT_RUNNING_KEY,whatRunning);
        return edit.commit();
    }

    /**
     * Defaults to false when the flag has never been written, or after
     * clearTheCheckInOutServiceRunningSharedPreference.
     */
    public static boolean isCheckInOutServiceRunning(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_NAME , Context.MODE_PRIVATE);

        if(sharedPreferences==null){
            return false;
        }else {
            return sharedPreferences.getBoolean(CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_IS_RUNNING_KEY, false);
        }
    }

    /**
     * Returns the label from the last setCheckInOutServiceRunning call, or null if none is stored.
     * The label stays when the flag is later set to false, unless that call passes a different
     * label.
     */
    public static String isWhatRunningInCheckInAndOut(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_NAME , Context.MODE_PRIVATE);
        return sharedPreferences.getString(CHECK_IN_OUT_SERVICE_RUNNING_PREFERENCE_WHAT_RUNNING_KEY, null);
    }


    /**
     * Check-out wipes the entire CHECK_IN_OUT file: attendance id, check-in date and last updated
     * address. An already empty file returns true without writing; otherwise the commit result is
     * returned.
     */
    public static boolean setUserHasCheckedOut(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CHECK_IN_OUT_PREFERENCE_NAME , Context.MODE_PRIVATE);
        if(sharedPreferences==null){
            return true;
        }else {
            if(sharedPreferences.getAll().isEmpty()){
                return true;
            }else {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                return editor.commit();
            }
        }
    }

    /**
     * Overwrites the single cached sample with thirteen string fields in one commit. There is only
     * one slot, so a second call replaces the first rather than queuing behind it. A null userId
     * removes the presence key, so the getter then returns null.
     */
    public static boolean addTempLocCachePreference(Context context, String userId,String longi,String lati,String batteryStrength,String mobileNet,String locNa,
                                                    String meetingId,String locStartPoint,String locEndPoint,String mockLoc,String userActivity,String batteryTemp,String networkType){
        SharedPreferences sharedPreferences = context.getSharedPreferences(TEMP_CACHE_LOC_SHARED_PREFERENCE_NAME , Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_UserId,userId);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Longitude,longi);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Latitude,lati);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_BatteryStrength,batteryStrength);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MobileNetwork,mobileNet);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Location,locNa);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MeetingID,meetingId);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_StartPoint,locStartPoint);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_EndPoint,locEndPoint);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MockLocation,mockLoc);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_UserActivity,userActivity);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_BatteryTemp,batteryTemp);
        edit.putString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_NetworkType,networkType);
        return edit.commit();
    }


    /**
     * Returns null when no user id is cached, even if other fields are present. Otherwise it
     * builds the model from all thirteen keys, in the same order addTempLocCachePreference takes
     * them, with null for any key not stored.
     */
    public static TempLocCacheModel getTempLocCachePreference(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(TEMP_CACHE_LOC_SHARED_PREFERENCE_NAME , Context.MODE_PRIVATE);
        TempLocCacheModel model = null;
        if(sharedPreferences==null){
            return null;
        }else if(sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_UserId,null)==null){
            return null;
        }else{
            model = new TempLocCacheModel(sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_UserId,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Longitude,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Latitude,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_BatteryStrength,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MobileNetwork,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_Location,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MeetingID,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_StartPoint,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_EndPoint,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_MockLocation,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_UserActivity,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_BatteryTemp,null),
                    sharedPreferences.getString(TEMP_CACHE_LOC_SHARED_PREFERENCE_KEY_NetworkType,null));
            return model;
        }
    }

    /**
     * Same check-then-clear pattern as setUserHasCheckedOut: an empty file returns true without
     * writing, otherwise the commit result is returned.
     */
    public static boolean clearTempLocCachePreference(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(TEMP_CACHE_LOC_SHARED_PREFERENCE_NAME , Context.MODE_PRIVATE);
        if(sharedPreferences==null){
            return true;
        }else {
            if(sharedPreferences.getAll().isEmpty()){
                return true;
            }else {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                return editor.commit();
            }
        }
    }

    /**
     * Clears lat, lng and address together. deleteAllSharedPreferences does not call this, so the
     * last submitted address outlasts a full wipe.
     */
    public static boolean clearLastSubmitedAddress(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_NAME , Context.MODE_PRIVATE);
        if(sharedPreferences==null){
            return true;
        }else {
            if(sharedPreferences.getAll().isEmpty()){
                return true;
            }else {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                return editor.commit();
            }
        }
    }

    /**
     * Removes all three screen-sharing values, after which each screen-sharing getter returns
     * null.
     */
    public static boolean clearScreenSharingPreference(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SCREEN_SHARRING_PREFERENCE_NAME , Context.MODE_PRIVATE);
        if(sharedPreferences==null){
            return true;
        }else {
            if(sharedPreferences.getAll().isEmpty()){
                return true;
            }else {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                return editor.commit();
            }
        }
    }

    /**
     * Reads the key up to three times. A missing key gives null, a stored empty string also gives
     * null, and any other stored value is returned unchanged.
     */
    public static String getScreenSharingPreferenceapiKey(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SCREEN_SHARRING_PREFERENCE_NAME , Context.MODE_PRIVATE);
        if(sharedPreferences==null){
            return null;
        }else {
            if(sharedPreferences.getString(SCREEN_SHARRING_PREFERENCE_VALUE_API_KEY,null)==null){
                return null;
            }else if(sharedPreferences.getString(SCREEN_SHARRING_PREFERENCE_VALUE_API_KEY,"").isEmpty()) {
                return null;
            }
            else {
                return sharedPreferences.getString(SCREEN_SHARRING_PREFERENCE_VALUE_API_KEY,"");
            }
        }
    }

    /**
     * Same missing-or-empty-to-null rule as the API key getter, applied to the session id.
     */
    public static String getScreenSharingPreferenceSessionIdKey(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SCREEN_SHARRING_PREFERENCE_NAME , Context.MODE_PRIVATE);
        if(sharedPreferences==null){
            return null;
        }else {
            if(sharedPreferences.getString(SCREEN_SHARRING_PREFERENCE_VALUE_SESSION_ID,null)==null){
                return null;
            }else if(sharedPreferences.getString(SCREEN_SHARRING_PREFERENCE_VALUE_SESSION_ID,"").isEmpty()) {
                return null;
            }
            else {
                return sharedPreferences.getString(SCREEN_SHARRING_PREFERENCE_VALUE_SESSION_ID,"");
            }
        }
    }

    /**
     * Same missing-or-empty-to-null rule as the API key getter, applied to the token.
     */
    public static String getScreenSharingPreferenceTokenKey(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SCREEN_SHARRING_PREFERENCE_NAME , Context.MODE_PRIVATE);
        if(sharedPreferences==null){
            return null;
        }else {
            if(sharedPreferences.getString(SCREEN_SHARRING_PREFERENCE_VALUE_TOKEN,null)==null){
                return null;
            }else if(sharedPreferences.getString(SCREEN_SHARRING_PREFERENCE_VALUE_TOKEN,"").isEmpty()) {
                return null;
            }
            else {
                return sharedPreferences.getString(SCREEN_SHARRING_PREFERENCE_VALUE_TOKEN,"");
            }
        }
    }


    /**
     * Writes all three values in one commit. A null argument removes that key; an empty string is
     * stored but the getters return null for it.
     */
    public static boolean addScreenSharingPreference(Context context, String apiKey, String sessionId,String token){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SCREEN_SHARRING_PREFERENCE_NAME , Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(SCREEN_SHARRING_PREFERENCE_VALUE_API_KEY,apiKey);
        edit.putString(SCREEN_SHARRING_PREFERENCE_VALUE_SESSION_ID,sessionId);
        edit.putString(SCREEN_SHARRING_PREFERENCE_VALUE_TOKEN,token);
        return edit.commit();
    }

    /**
     * Stores lat, lng and address in one commit, after printing the address to standard output,
     * and returns the commit result.
     */
    public static boolean addLastSubmitedAddress(String lat, String lng,String address, Context context){
        System.out.println("-----------ppppppppppppppppppppppp-----adding----address-"+address);
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_NAME , Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LAT_KEY,lat);
        edit.putString(PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LNG_KEY,lng);
        edit.putString(PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LOCATION_KEY,address);
        return edit.commit();
    }

    /**
     * Returns null unless an address is stored. When one is, lat and lng are copied as stored and
     * may each be null on their own.
     */
    public static LastSubmitedModel getThelastSubmitedAddress(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_NAME , Context.MODE_PRIVATE);
        LastSubmitedModel model = null;
        if(sharedPreferences==null){
            return null;
        }else{
            model = new LastSubmitedModel();
            if(sharedPreferences.getString(PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LOCATION_KEY,null)==null){
                return null;
            }else{
                model.setLastSubmitedAddress(sharedPreferences.getString(PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LOCATION_KEY,null));
                model.setLastSubmitedAddressLat(sharedPreferences.getString(PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LAT_KEY,null));
                model.setLastSubmitedAddressLng(sharedPreferences.getString(PREFERENCE_TO_STORE_LAST_SUBMITED_LOC_PREFERENCE_LNG_KEY,null));
                return model;
            }

        }
    }

    /**
     * Commits the token to its own file and returns the commit result. None of the clear methods
     * here remove it.
     */
    public static boolean addFirebaseTokenToSharedPreference(Context context, String token){
        SharedPreferences pref = context.getSharedPreferences(FIREBASE_TOKEN_PREFERENCE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(FIREBASE_TOKEN_PREFERENCE_KEY,token);
        return edit.commit();
    }

    /**
     * Returns an empty string rather than null when no token has been stored.
     */
    public static String getFirebaseTokenFromTheSharedPreference(Context context){
        SharedPreferences pref = context.getSharedPreferences(FIREBASE_TOKEN_PREFERENCE_NAME,Context.MODE_PRIVATE);
        if(pref==null){
            return "";
        }else{
            return  pref.getString(FIREBASE_TOKEN_PREFERENCE_KEY,"");
        }
    }

    /**
     * Clears the temp location cache, screen sharing, check-in data, session and running flag, in
     * that order. The last submitted address, messaging token, OTP, permission marker, check-in
     * timestamp and signal status files are left untouched. For example, if clearing screen
     * sharing fails, the check-in file, session and running flag all keep their values.
     */
    public static boolean deleteAllSharedPreferences(Context context){
        // stops at the first preference group that fails to clear
        return clearTempLocCachePreference(context) && clearScreenSharingPreference(context)
                && setUserHasCheckedOut(context) && clearUserPreference(context)
                && clearTheCheckInOutServiceRunningSharedPreference(context);
    }


    /**
     * Stores a long under the on-disk name held in TODAY_CHECK_IN_TIME_STAMP_PREFERENCE_NAME. No
     * method here clears this file, so the value stays until it is overwritten; returns the commit
     * result.
     */
    public static boolean addCheckInTimeToSharedPreference(Context context, long timeStamp){
        SharedPreferences sharedPreferences = context.getSharedPreferences(TODAY_CHECK_IN_TIME_STAMP_PREFERENCE_NAME , Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putLong(TODAY_TODAY_CHECK_IN_TIME_STAMP_LONG_VALUE_KEY,timeStamp);
        return edit.commit();
    }
    /**
     * Returns 0 when no timestamp has been stored.
     */
    public static long getTodayCheckInTimeStamp(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(TODAY_CHECK_IN_TIME_STAMP_PREFERENCE_NAME , Context.MODE_PRIVATE);

        if(sharedPreferences==null){
            return 0;
        }else{
            long timeStamp = sharedPreferences.getLong(TODAY_TODAY_CHECK_IN_TIME_STAMP_LONG_VALUE_KEY,0);
            return timeStamp;
        }
    }
    /**
     * Overwrites the single status string with apply; there is no result to check.
     */
    public static void addlatestSignalStatusToPref(Context context, String status){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SIGNAL_STATUS_PREFERENCE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(SIGNAL_STATUS_VALUE_KEY,status);
        edit.apply();
    }

    /**
     * Returns the stored status, or NA when none has been written.
     */
    public static String getlatestSignalStatus(Context context){
        String status = "NA";
        if(context.getSharedPreferences(SIGNAL_STATUS_PREFERENCE_NAME,Context.MODE_PRIVATE)!=null){
            status = context.getSharedPreferences(SIGNAL_STATUS_PREFERENCE_NAME,Context.MODE_PRIVATE).getString(SIGNAL_STATUS_VALUE_KEY,"NA");
        }else {
            PreferenceUtils.addlatestSignalStatusToPref(context,"NA");
        }
        return status;
    }

    /**
     * Returns an empty string when no app session is stored, for example after
     * clearUserPreference.
     */
    public static String getTheAppSessionPreference(Context context){
        String session;
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        session = sharedPreferences.getString(SESSION_PREFERENCE_APP_SESSION,"");
        return session;
    }

    /**
     * Returns a boxed Boolean, false when never set. The flag sits in the session file, so
     * clearUserPreference resets it.
     */
    public static Boolean getRepeatServiceStatus(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SESSION_PREFERENCE_REPEAT_SERVICE_STATUS,false);
    }

    /**
     * The Boolean argument is unboxed for putBoolean, so it must not be null. Returns the
     * synchronous commit outcome; addUserPreferences never changes this flag.
     */
    public static boolean setRepeatServiceStarted(Context context, Boolean booleLeanVal){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFERENCE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(SESSION_PREFERENCE_REPEAT_SERVICE_STATUS,booleLeanVal);
        return edit.commit();
    }


}
