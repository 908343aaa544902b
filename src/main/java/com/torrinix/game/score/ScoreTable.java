package com.torrinix.game.score;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * The top-ten table: at most ten entries, highest score first. A new score goes below the equal
 * ones already there, so a score equal to the tenth does not enter a full table.
 */
public class ScoreTable {
	/** Number of entries kept. */
	public static final int SIZE = 10;

	protected ArrayList<String> names = new ArrayList<String>();
	protected ArrayList<Integer> scores = new ArrayList<Integer>();

	/**
	 * Adds a score to the table.
	 * 
	 * @param name the player's name
	 * @param score the score
	 * @return true if the score entered the top ten
	 */
	public boolean addScore(String name, int score) {
		int i = 0;
		while (i < scores.size() && scores.get(i) >= score) {
			i++;
		}
		if (i >= SIZE) {
			return false;
		}
		names.add(i, name);
		scores.add(i, score);
		if (scores.size() > SIZE) {
			names.remove(SIZE);
			scores.remove(SIZE);
		}
		return true;
	}

	/**
	 * @return the number of entries
	 */
	public int size() {
		return scores.size();
	}

	/**
	 * @param i the rank, 0 for the highest
	 * @return the name at that rank
	 */
	public String getName(int i) {
		return names.get(i);
	}

	/**
	 * @param i the rank, 0 for the highest
	 * @return the score at that rank
	 */
	public int getScore(int i) {
		return scores.get(i);
	}

	/**
	 * Writes the table into the app's shared preferences.
	 */
	public void store(Context context) {
		SharedPreferences.Editor editor = preferences(context).edit();
		editor.clear();
		editor.putInt("count", scores.size());
		for (int i = 0; i < scores.size(); i++) {
			editor.putString("name" + i, names.get(i));
			editor.putInt("score" + i, scores.get(i));
		}
		editor.commit();
	}

	/**
	 * Replaces the table with the one stored in the app's shared preferences (empty if none).
	 */
	public void load(Context context) {
		SharedPreferences prefs = preferences(context);
		names.clear();
		scores.clear();
		int count = Math.min(prefs.getInt("count", 0), SIZE);
		for (int i = 0; i < count; i++) {
			names.add(prefs.getString("name" + i, ""));
			scores.add(prefs.getInt("score" + i, 0));
		}
	}

	protected SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(ScoreTable.class.getPackage().getName(), Context.MODE_PRIVATE);
	}
}
