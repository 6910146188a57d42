/*
 * Singleton store for app state in a private preferences file named PREF_KEY_CONFIG, separate from
 * the default preferences used by SharedPrefsUtils. It keeps a list of active-app strings, a lock
 * flag, a first-open flag, an int under PREF_KEY_MALWRARE, two parallel records of password-entry
 * state, and last-scan times for three features. The flag and scan-time writers use apply(), while
 * the password-state writers use commit() and return its result. Scan-time getters default to 200
 * seconds before now, so the elapsed-time helpers report 200 for a scan never recorded.
 */
package cp.cleaner.newcooler.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import cp.cleaner.newcooler.injector.scope.ApplicationScope;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedVariables {
    public static final String PREF_KEY_CONFIG = "antivirus_cfg";
    private final SharedPreferences sharedPreferences;
    public static String PRE_KEY_LIST_APP_ACTIVE = "PRE_KEY_LIST_APP_ACTIVE";
    public static String PRE_KEY_ENABLE_LOCK = "PRE_KEY_ENABLE_LOCK";
    public static final String PREF_KEY_FIRST_OPEN = "PREF_KEY_FIRST_OPEN";
    public static final String PREF_KEY_LAST_SCAN_JUNK_FILES = "PREF_KEY_LAST_SCAN_JUNK_FILES";
    public static final String PREF_KEY_LAST_SCAN_PHONE_BOOST = "PREF_KEY_LAST_SCAN_PHONE_BOOST";
    public static final String PREF_KEY_LAST_SCAN_COOLER = "PREF_KEY_LAST_SCAN_COOLER";
    public static final String PREF_KEY_MALWRARE = "key_malware";

    private Context context;

    /**
     * Takes the application-scoped context; the preferences handle is obtained once here and
     * reused by every method.
     */
    @Inject
    public SharedVariables(@ApplicationScope Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREF_KEY_CONFIG, Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * Stored as a string set, so duplicates collapse and order is lost: ["a","b","a"] reads back
     * as two entries, in any order.
     */
    public void putListAppActive(ArrayList<String> listAppActive){
        Set<String> strings = new HashSet<>();
        strings.addAll(listAppActive);
        sharedPreferences.edit().putStringSet(PRE_KEY_LIST_APP_ACTIVE,strings).apply();
    }

    /**
     * Returns an empty list when nothing was stored. The entries are copied into a new list, so
     * the caller may change it freely.
     */
    public ArrayList<String> getListAppActive(){
        ArrayList<String>  list  = new ArrayList<>();
        Set<String> result = sharedPreferences.getStringSet(PRE_KEY_LIST_APP_ACTIVE, null);
        if(result != null){
            list.addAll(result);

        }
        return list;
    }

    public void putIsEnableLock(boolean isEnable){
        sharedPreferences.edit().putBoolean(PRE_KEY_ENABLE_LOCK,isEnable).apply();
    }

    public boolean isEnableLock(){
        boolean isEnable = sharedPreferences.getBoolean(PRE_KEY_ENABLE_LOCK,false);
        return isEnable;
    }

    /**
     * Writes the first-open flag despite the parameter name. isFirstOpenApp defaults to true, so
     * it reports a first open until this is called with false.
     */
    public void putIsFirstOpenApp(boolean isLock){
        sharedPreferences.edit().putBoolean(PREF_KEY_FIRST_OPEN,isLock).apply();
    }

    public boolean isFirstOpenApp(){
        return sharedPreferences.getBoolean(PREF_KEY_FIRST_OPEN,true);
    }

    public void putMalware(int malware){
        sharedPreferences.edit().putInt(PREF_KEY_MALWRARE,malware).apply();
    }

    public int getMalware(){
        return sharedPreferences.getInt(PREF_KEY_MALWRARE,0);
    }


    /**
     * Writes four keys, each with its own editor and commit, so there are four separate
     * synchronous writes. The returned value reflects only the last one, the error count.
     */
    public boolean setLastUserEnterPwdState(boolean lastResult,long leaveTime,int errorCount,int delayTime){
        Log.e("LockState", "被锁住的app现在的状态为，解锁结果:"+ lastResult + "离开时间为："+new Date(leaveTime).toGMTString()
                +"错误次数为："+errorCount+"剩余延迟时间为："+delayTime);
        if (sharedPreferences != null){
            sharedPreferences.edit().putBoolean("lastUserEnterCorrentPwd",lastResult).commit();
            sharedPreferences.edit().putLong("lastUserEnterPwdLeaverDateMiliseconds",leaveTime).commit();
            sharedPreferences.edit().putInt("lastUserEnterPwdDelayTime",delayTime).commit();
            return sharedPreferences.edit().putInt("lastUserEnterPwdErrorCount",errorCount).commit();
        }
        return false;
    }

    public boolean setLastUserEnterCorrentPwd(boolean input_pwd_state){
        if (sharedPreferences != null){
            return sharedPreferences.edit().putBoolean("lastUserEnterCorrentPwd",input_pwd_state).commit();
        }
        return false;
    }

    /**
     * Defaults to true, so with no recorded state the last entry counts as correct. The matching
     * leave-time, error-count and delay getters default to 0.
     */
    public boolean getLastUserEnterCorrentPwd(){
        if (sharedPreferences != null){
            return sharedPreferences.getBoolean("lastUserEnterCorrentPwd",true);
        }
        return true;
    }

    public long getLastUserEnterPwdLeaverDateMiliseconds(){
        if (sharedPreferences != null){
            return sharedPreferences.getLong("lastUserEnterPwdLeaverDateMiliseconds",0);
        }
        return 0;
    }

    public int getLastUserEnterPwdErrorCount(){
        if (sharedPreferences != null){
            return sharedPreferences.getInt("lastUserEnterPwdErrorCount",0);
        }
        return 0;
    }
    public boolean setLastUserEnterPwdErrorCount(int count){
        Log.e("LockState", "被锁住的程序错误次数为："+count);
        if (sharedPreferences != null){
            return sharedPreferences.edit().putInt("lastUserEnterPwdErrorCount",count).commit();
        }
        return false;
    }

    public int getLastUserEnterPwdDelayTime(){
        if (sharedPreferences != null){
            return sharedPreferences.getInt("lastUserEnterPwdDelayTime",0);
        }
        return 0;
    }

    /**
     * Same shape as setLastUserEnterPwdState but under the "lastApp..." keys, so the two records
     * are independent of each other.
     */
    public boolean setLastAppEnterPwdState(boolean input_pwd_state,long leaveTime,int errorCount,int delayTime){
        Log.e("LockState", "锁锁应用现在的状态,上次正确输入密码:" + input_pwd_state +"离开时间为："+new Date(leaveTime).toGMTString()+
                "错误的次数:"+errorCount+"还有延迟这么多："+delayTime);
        if (sharedPreferences != null){
            sharedPreferences.edit().putBoolean("lastAppEnterCorrentPwd",input_pwd_state).commit();
            sharedPreferences.edit().putLong("lastAppEnterPwdLeaverDateMiliseconds",leaveTime).commit();
            sharedPreferences.edit().putInt("lastAppEnterPwdDelayTime",delayTime).commit();
            return sharedPreferences.edit().putInt("lastAppEnterPwdErrorCount",errorCount).commit();
        }
        return false;
    }

    public boolean getLastAppEnterCorrentPwd(){
        if (sharedPreferences != null){
            return sharedPreferences.getBoolean("lastAppEnterCorrentPwd",true);
        }
        return true;
    }

    public long getLastAppEnterPwdLeaverDateMiliseconds(){
        if (sharedPreferences != null){
            return sharedPreferences.getLong("lastAppEnterPwdLeaverDateMiliseconds",0);
        }
        return 0;
    }

    public int getLastAppEnterPwdErrorCount(){
        if (sharedPreferences != null){
            return sharedPreferences.getInt("lastAppEnterPwdErrorCount",0);
        }
        return 0;
    }

    public boolean setLastAppEnterPwdErrorCount(int errorCount){
        Log.e("LockState", "打开锁锁应用已经错了："+errorCount+"次");
        if (sharedPreferences != null){
            return sharedPreferences.edit().putInt("lastAppEnterPwdErrorCount",errorCount).commit();
        }
        return false;
    }

    public int getLastAppEnterPwdDelayTime(){
        if (sharedPreferences != null){
            return sharedPreferences.getInt("lastAppEnterPwdDelayTime",0);
        }
        return 0;
    }

    // FOR JUNK FILE- LAST TIME SCAN
    public void putScanJunkFiles(@NonNull long lastTime){
        sharedPreferences.edit().putLong(PREF_KEY_LAST_SCAN_JUNK_FILES, lastTime).apply();
    }

    @NonNull
    public long getScanJunkFiles(){
        // When nothing is stored, returns now minus 200 000 ms, i.e. a scan 200 seconds ago. The
        // default is computed on each call, so it moves with the clock.
        return sharedPreferences.getLong(PREF_KEY_LAST_SCAN_JUNK_FILES, (System.currentTimeMillis()- (200*1000)));
    }

    // FOR PHONE BOOST- LAST TIME SCAN
    public void putScanPhoneBoost(@NonNull long lastTime){
        sharedPreferences.edit().putLong(PREF_KEY_LAST_SCAN_PHONE_BOOST, lastTime).apply();
    }

    @NonNull
    public long getScanPhoneBoost(){
        return sharedPreferences.getLong(PREF_KEY_LAST_SCAN_PHONE_BOOST, (System.currentTimeMillis()- (200*1000)));
    }

    public int getDiffTimePhoneBoost(){
        // Elapsed seconds since the stored time, truncated to int. With nothing stored, (now -
        // (now - 200000)) / 1000 = 200. A stored time in the future gives a negative result.
        return (int) ((System.currentTimeMillis() - getScanPhoneBoost()) / 1000);
    }

    public int getDiffTimeJunkFiles(){
        return (int) ((System.currentTimeMillis() - getScanJunkFiles()) / 1000);
    }

    /**
     * Same elapsed-seconds calculation as the phone-boost and junk-file helpers, based on the
     * cooler scan time.
     */
    public int getDiffTimeCooler(){
        return (int) ((System.currentTimeMillis() - getCooler()) / 1000);
    }

    // FOR COOLER
    public void putCooler(@NonNull long lastTime){
        sharedPreferences.edit().putLong(PREF_KEY_LAST_SCAN_COOLER, lastTime).apply();
    }

    @NonNull
    public long getCooler(){
        return sharedPreferences.getLong(PREF_KEY_LAST_SCAN_COOLER, (System.currentTimeMillis()- (200*1000)));
    }
}
