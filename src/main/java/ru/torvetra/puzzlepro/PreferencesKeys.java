package ru.torvetra.puzzlepro;

public class PreferencesKeys {
	public static String PrefsShowiOS="Showgramotei";
	public static String PrefsShowRateDialog="ShowRateDialog";
	public static String APP_Start="Start";
	public static String Music="Music";
	public static String PrefsGame="Game";
	/**
	 * Base name of the preferences file. ReceiverNotifiDelete appends StartScreen.bbrek to it, and
	 * MultiActivity uses it as is.
	 */
	public static String PrefsName="mysettings";
	public static String UserName="Name";

}
