/*
 * Holds player options in one shared instance that getInstance creates on first use, and copies
 * part of them to and from SharedPreferences. Only game size and difficulty are stored; nickname
 * and vibration keep their constructor defaults on each run. The preference file is named after
 * this class's package, so loadSettings and saveSettings reach the same file.
 */
package com.torrinix.blockout3d.settings;

import android.app.Activity;
import android.content.SharedPreferences;

public class Settings {

	private String nickName;
	private boolean vibrate;
	private int gameSize;
	private int difficulty;
	
	private static Settings instance = null;
	
	/**
	 * Public, so callers can still build separate instances, which load and save never touch.
	 */
	public Settings(){
		this.nickName = "";
		this.vibrate = true;
		this.gameSize = 5;
		this.difficulty = 0;
	}
	
	public static Settings getInstance(){
		if (instance == null){
			instance = new Settings();
		}
		return instance;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public boolean isVibrationEnabled() {
		return this.getVibrate();
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public boolean getVibrate() {
		return vibrate;
	}

	public void setGameSize(int size) {
		gameSize = size;
	}

	public int getGameSize() {
		return gameSize;
	}

	public void setDifficulty(int diff) {
		this.difficulty = diff;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public static void loadSettings(Activity act){
		SharedPreferences settings = act.getSharedPreferences(Settings.class.getPackage().getName(), Activity.MODE_PRIVATE); 
		// The fallbacks 5 and 0 match the constructor defaults, so a first run with no stored
		// values keeps them.
		Settings.getInstance().setGameSize(settings.getInt("GameSize", 5));
		Settings.getInstance().setDifficulty(settings.getInt("Difficulty", 0));
	}

	public static void saveSettings(Activity act){
		SharedPreferences settings = act.getSharedPreferences(Settings.class.getPackage().getName(), Activity.MODE_PRIVATE); 
		SharedPreferences.Editor editor = settings.edit(); 
		editor.putInt("GameSize",Settings.getInstance().getGameSize());
		editor.putInt("Difficulty",Settings.getInstance().getDifficulty());
		editor.commit(); 
	}


	
}
