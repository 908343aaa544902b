/*
 * Collects the asset file names and Android resource ids the game refers to by constant, on top of
 * those inherited from GlobalResources. The image names are plain strings, so the compiler does
 * not check that the files exist. The int ids at the bottom come from the generated R class and so
 * must resolve at build time.
 */
package com.torrinix.blockout3d.resources;

import com.torrinix.blockout3d.free.R;
import com.torrinix.game.resources.GlobalResources;

public class Resources extends GlobalResources {
	public static final String scr_splash = "scr_splash.png";
	public static final String scr_mainmenu = "scr_mainmenu.jpg";
	public static final String scr_game = "scr_game.png";
	
	public static final String game_status = "game-status.png";
	public static final String game_panel = "game-panel.jpg";
	
	public static final String title = "title.png";
	/**
	 * The array reference is final but its elements are not, so any caller can replace an entry;
	 * the eight names keep the order listed.
	 */
	final public static String[] titles = {
		"title_b.png",
		"title_l.png",
		"title_o.png",
		"title_c.png",
		"title_k.png",
		"title_o2.png",
		"title_u.png",
		"title_t.png"};

	public static final String puzzle_i = "puzzle_i.png";
	public static final String puzzle_l = "puzzle_l.png";
	public static final String puzzle_l2 = "puzzle_l2.png";
	public static final String puzzle_z = "puzzle_z.png";
	public static final String puzzle_t = "puzzle_t.png";
	public static final String puzzle_o = "puzzle_o.png";

	public static final String puzzle_left  = "puzzle_left.png";
	public static final String puzzle_right = "puzzle_right.png";
	
	public static final String puzzle_branch= "puzzle_branch.png";
	
	public static final String btn_menu_newgame  = "btn_menu_newgame.png";
	public static final String btn_menu_moregames = "btn_menu_moregames.png";
	
	public static final String btn_menu_exit = "btn_menu_exit.png";
	/**
	 * The constant name and the file name differ: the file it names is btn_menu_load.png.
	 */
	public static final String btn_menu_loadgame = "btn_menu_load.png";
	public static final String btn_menu_size5    = "btn_menu_5x5.png"; 
	public static final String btn_menu_size7    = "btn_menu_7x7.png"; 
	public static final String btn_menu_diff1    = "btn_menu_diff1.png"; 
	public static final String btn_menu_diff2    = "btn_menu_diff2.png"; 
	public static final String btn_menu_scores   = "btn_menu_scores.png"; 
	public static final String btn_menu_scores2   = "btn_menu_scores2.png";

	public static final String btn_side2 = "btn_side2.png";
	public static final String btn_side3 = "btn_side3.png";

	/**
	 * These ids come from the generated R of the com.torrinix.blockout3d.free package, so they
	 * must exist in that build's resources.
	 */
	public static final int admob_layout		= R.id.AdMobLayout;
	public static final int game_object			= R.id.newgame;
	
	/**
	 * A layout id, unlike the two view ids above it.
	 */
	public static final int game_screen  = R.layout.game_screen;
}
