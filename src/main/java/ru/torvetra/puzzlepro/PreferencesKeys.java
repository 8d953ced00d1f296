package ru.torvetra.puzzlepro;

public class PreferencesKeys {
	public static String PrefsShowiOS="Showgramotei";
	public static String PrefsShowRateDialog="ShowRateDialog";
	public static String APP_Start="Start";
	public static String Music="Music";
	public static String PrefsGame="Game";
	/**
	 * Base name of the preferences file. Every user of the progress file appends StartScreen.bbrek to
	 * it.
	 */
	public static String PrefsName="mysettings";
	public static String UserName="Name";

}
