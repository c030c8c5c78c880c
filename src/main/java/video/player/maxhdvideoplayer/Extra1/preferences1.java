/*
 * Static getters and setters over two SharedPreferences stores: the file "ConnectPreferences",
 * keyed by the caller, and the default preferences, which use fixed keys. Every save writes with
 * commit(), which blocks until the write is done. Its boolean result is ignored. Many getters
 * differ only in the default returned for an absent key, so two pairs used with one key share one
 * entry. For example, a value saved with saveView and read with getSize returns the stored int,
 * and 5 appears only when nothing was saved. Reading a key with a getter of another type (say
 * getInt on a key written by saveSettings) throws ClassCastException.
 */
package video.player.maxhdvideoplayer.Extra1;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class preferences1 {

	/**
	 * Logs the key and value, then stores an int under the caller's key in ConnectPreferences.
	 */
	public static void saveView(Context context, String key, int value) {
		Log.e("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Returns 1 when the key has never been saved.
	 */
	public static int getView(Context context, String key) {
		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getInt(key, 1);
	}

	/**
	 * Returns an empty string when the key is absent.
	 */
	public static String getFromUserDefaults(Context context, String key) {

		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getString(key, "");
	}

	public static void saveToUserDefaults(Context context, String key,
			String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void saveSelectedIndex(Context context, String key, int value) {
		Log.e("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);

		editor.commit();
	}

	/**
	 * Returns 0 for an absent key, unlike getView, which returns 1 for the same kind of int entry.
	 */
	public static int getSelectedIndex(Context context, String key) {

		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void saveMultiSelectedIndex(Context context, String key,
			String value) {
		Log.e("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * When nothing was saved, returns the fixed string "0:1:5".
	 */
	public static String getMultiSelectedIndex(Context context, String key) {

		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getString(key, "0:1:5");
	}

	public static void saveThumbnail(Context context, String key, int value) {
		Log.e("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Default 0 for an absent key.
	 */
	public static int getThumbnail(Context context, String key) {
		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void saveLength(Context context, String key, int value) {
		Log.e("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Default 1 for an absent key.
	 */
	public static int getLength(Context context, String key) {
		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getInt(key, 1);
	}

	public static void saveFileExtention(Context context, String key, int value) {
		Log.e("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Default 30 for an absent key.
	 */
	public static int getFileExtention(Context context, String key) {
		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getInt(key, 30);
	}

	public static void saveResolution(Context context, String key, int value) {
		Log.e("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Default 40 for an absent key.
	 */
	public static int getResolution(Context context, String key) {
		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getInt(key, 40);
	}

	public static void saveLocation(Context context, String key, int value) {
		Log.e("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Default 50 for an absent key.
	 */
	public static int getLocation(Context context, String key) {
		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getInt(key, 50);
	}

	public static void saveSize(Context context, String key, int value) {
		Log.e("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Default 5 for an absent key.
	 */
	public static int getSize(Context context, String key) {
		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getInt(key, 5);
	}

	public static void saveDuration(Context context, String key, int value) {
		Log.e("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Default 0 for an absent key.
	 */
	public static int getDuration(Context context, String key) {
		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getInt(key, 0);
	}

	/**
	 * Stores a string without logging, unlike most save methods here.
	 */
	public static void saveSettings(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns the string "0" for an absent key.
	 */
	public static String getSettings(Context context, String key) {
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getString(key, "0");
	}

	/**
	 * Plain int save with no logging; its entries share the key space with the other
	 * ConnectPreferences int methods.
	 */
	public static void saveInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Returns 0 for an absent key.
	 */
	public static int getInt(Context context, String key) {
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getInt(key, 0);
	}

	/**
	 * Uses the default preferences file under the fixed key "PREF_PATHS1", so it never collides
	 * with caller keys in ConnectPreferences; each call replaces the previous string.
	 */
	public static void setPaths(Context context, String paths) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("PREF_PATHS1", paths).commit();
	}

	/**
	 * Returns an empty string until setPaths has stored something.
	 */
	public static String getPaths(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				"PREF_PATHS1", "");
	}

	/**
	 * Overwrites the single string under "ALL_VIDEO1" in the default preferences.
	 */
	public static void setVideoData(Context context, String paths) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("ALL_VIDEO1", paths).commit();
	}

	public static String getVideoData(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				"ALL_VIDEO1", "");
	}

	/**
	 * Overwrites the single string under "ALL_AL1" in the default preferences.
	 */
	public static void setAlbumData(Context context, String paths) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("ALL_AL1", paths).commit();
	}

	public static String getAlbumData(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				"ALL_AL1", "");
	}

	/**
	 * Overwrites the single string under "PREF_EXTENTION1" in the default preferences.
	 */
	public static void setExtention(Context context, String paths) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("PREF_EXTENTION1", paths).commit();
	}

	public static String getExtention(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				"PREF_EXTENTION1", "");
	}

	/**
	 * Logs and stores a string under the caller's key in ConnectPreferences.
	 */
	public static void save_dialog_path(Context context, String key,
			String value) {
		Log.e("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns "0" for an absent key.
	 */
	public static String get_dialog_path(Context context, String key) {
		Log.e("Utils1", "Get:" + key);
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getString(key, "0");
	}

	/**
	 * Writes to the same file and key space as save_dialog_path; only the key the caller passes
	 * keeps them apart.
	 */
	public static void save_extention(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns "0" for an absent key.
	 */
	public static String get_extention(Context context, String key) {
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getString(key, "0");
	}

	/**
	 * Overwrites the single string under "BITMAP1" in the default preferences; getBitmap returns
	 * an empty string until this runs.
	 */
	public static void setBitmap(Context context, String paths) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("BITMAP1", paths).commit();
	}

	public static String getBitmap(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				"BITMAP1", "");
	}

	/**
	 * Stores a string under the caller's key with no logging.
	 */
	public static void saveInter_add(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns an empty string for an absent key.
	 */
	public static String getInter_add(Context context, String key) {
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * The only boolean entry written here; getPurchased returns false until it is saved.
	 */
	public static void savePurchased(Context context, String key, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getPurchased(Context context, String key) {
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getBoolean(key, false);
	}

	/**
	 * Stores a string under the caller's key in ConnectPreferences.
	 */
	public static void saveFB_InterAdd(Context context, String key,
			String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns an empty string for an absent key.
	 */
	public static String getFB_InterAdd(Context context, String key) {
		return context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).getString(key, "");
	}

}
