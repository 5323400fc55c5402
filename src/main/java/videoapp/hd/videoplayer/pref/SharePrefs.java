/*
 * Wraps one private SharedPreferences file named by PREFERENCE, with typed getters that return
 * fixed defaults for missing keys and setters that each commit a single value through apply(). The
 * string constants are the key names callers pass in. getInstance hands out one lazily created
 * shared wrapper, but the constructor is public, so separate wrappers over the same file can also
 * exist.
 */
package videoapp.hd.videoplayer.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefs{

    public static String PREFERENCE="VideoDownloader";
    public static String PASSCODE="passcode";
    public static String PATTERNCODE="patterncode";
    public static String ISNIGHT="IsNight";
    public static String ISPATTERNSET="IsPatternSet";
    public static String SELECTEDAPPS="SelectedApps";
    public static String ISAPPSELECTED="IsAppSelected";
    public static String ISPASSCODESET="IsPasscodeSet";
    public static String RECOVERYEMAIL="recoveryemail";
    public static String VAULTMODE="vaultmode";
    public static String FLAG="flag";
    public static String COPIEDURL="copiedURL";
    public static String ISEMAIL="isemail";
    public static String SELECTEDTHEME="selectedtheme";


    public static String SELECTEDLangPOS="langPOS";
    public static String SELECTEDLang="lang";

    private static SharePrefs mSharedPreference;
    private SharedPreferences sharedPreferences;
    private Context ctx;

    public SharePrefs(Context ctx){
        this.ctx=ctx;
        sharedPreferences=this.ctx.getSharedPreferences(SharePrefs.PREFERENCE,Context.MODE_PRIVATE);
    }


    /**
     * Only the Context from the first call is used; contexts passed on later calls are ignored.
     */
    public static SharePrefs getInstance(Context ctx){
        if(mSharedPreference==null){
            mSharedPreference=new SharePrefs(ctx);
        }
        return mSharedPreference;
    }

    /**
     * Removes every key in the file, not only those named by the constants above.
     */
    public void clearSharePrefs(){
        sharedPreferences.edit().clear().apply();
    }

    public String getString(String key){
        return sharedPreferences.getString(key,"");
    }
    /**
     * Returns "en" when the key is absent.
     */
    public String getStringLang(String key){
        return sharedPreferences.getString(key,"en");
    }
    public int getInt(String key){
        return sharedPreferences.getInt(key,0);
    }
    public Boolean getBoolean(String key){
        return sharedPreferences.getBoolean(key,false);
    }

    /**
     * apply() writes to disk in the background, while getters on this file see the new value at
     * once.
     */
    public void putString(String key,String value){
        sharedPreferences.edit().putString(key,value).apply();
    }
    /**
     * Unboxing means a null value throws NullPointerException.
     */
    public void putInt(String key,Integer value){
        sharedPreferences.edit().putInt(key,value).apply();
    }
    public void putBoolean(String key,Boolean value){
        sharedPreferences.edit().putBoolean(key,value).apply();
    }

    public String getString(String key, String def) {
        return sharedPreferences.getString(key,def);
    }
}
