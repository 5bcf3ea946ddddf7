/*
 * Stores one purchase flag, one rating flag and three launch counters in a private
 * SharedPreferences file named "app_prefs". All callers share one lazily created instance. Each
 * setter, increment or reset opens an editor, changes a single key and commits it synchronously
 * before returning. The increment methods read the current value, which is 0 when the key is
 * absent, and store that value plus one. The reset methods remove the key, so the next read falls
 * back to 0 again.
 */
package org.example.CalculatorSimple;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppPreferences {
	
	private static final String PREF_LAUNCH_COUNT = "pref_launch_count";
	private static final String PREF_APP_RATE = "pref_app_rate";
	private static final String PREF_APP_PURCHASE = "pref_app_purchase";
	private static final String AFTER_RATE_LAUNCH_COUNT = "pref_after_rateapp_launch_count";
	private static final String AFTER_Premium_LAUNCH_COUNT = "pref_after_premium_launch_count";
	  /**
	   * Created on the first getInstance call and reused afterwards, so only the first caller's
	   * context opens the preferences file.
	   */
	  private static AppPreferences sInstance;
	  private SharedPreferences mPrefs;

	  private AppPreferences(Context context) {
	    mPrefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
	  }

	  public static AppPreferences getInstance(Context context) {
	    if (sInstance == null) {
	      sInstance = new AppPreferences(context);
	    }
	    return sInstance;
	  }
	  
	  public boolean getAppPurchase()
	  {
		  return mPrefs.getBoolean(PREF_APP_PURCHASE, false);
	  }

	  public void setAppPurchase(boolean purchase)
	  {
	    Editor ed = mPrefs.edit();
	    ed.putBoolean(PREF_APP_PURCHASE, purchase);
	    ed.commit();
	  }
	  
	  public boolean getAppRate()
	  {
		  // Unlike the purchase flag, which defaults to false, an unset rating flag reads as true.
		  return mPrefs.getBoolean(PREF_APP_RATE, true);
	  }

	  public void setAppRate(boolean rate)
	  {
	    Editor ed = mPrefs.edit();
	    ed.putBoolean(PREF_APP_RATE, rate);
	    ed.commit();
	  }
	  
	  public int getLaunchCount()
	  {
		  return mPrefs.getInt(PREF_LAUNCH_COUNT, 0);
	  }

	  public void incrementLaunchCount() 
	  {
		  int count = getLaunchCount();
		  Editor ed = mPrefs.edit();
		  // Read and write are separate steps, e.g. a stored 4 is read and 5 is committed.
		  ed.putInt(PREF_LAUNCH_COUNT, count + 1);
		  ed.commit();
	  }

	  public int getLaunchCountAfterRate()
	  {
		  return mPrefs.getInt(AFTER_RATE_LAUNCH_COUNT, 0);
	  }

	  public void incrementAfterRateAppLaunchCount() 
	  {
		  int count = getLaunchCountAfterRate();
		  Editor ed = mPrefs.edit();
		  ed.putInt(AFTER_RATE_LAUNCH_COUNT, count + 1);
		  ed.commit();
	  }
	  
	  public int getLaunchCountAfterPremium()
	  {
		  return mPrefs.getInt(AFTER_Premium_LAUNCH_COUNT, 0);
	  }

	  public void incrementAfterPremiumLaunchCount() 
	  {
		  int count = getLaunchCountAfterPremium();
		  Editor ed = mPrefs.edit();
		  ed.putInt(AFTER_Premium_LAUNCH_COUNT, count + 1);
		  ed.commit();
	  }
	  
	  public void resetPremiumLaunchCount()
	  {
		  Editor ed = mPrefs.edit();
		  // Removing the key rather than writing 0 gives the same result through the getter, whose
		  // default is 0.
		  ed.remove(AFTER_Premium_LAUNCH_COUNT);
		  ed.commit();
	  }
	  
	  public void resetLaunchCount()
	  {
		  Editor ed = mPrefs.edit();
		  ed.remove(PREF_LAUNCH_COUNT);
		  ed.commit();
	  }
}
