package com.torrinix.game;

import com.torrinix.game.objects.DynamicObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The objects of the current screen, the 2D resize settings and the collision board.
 */
public class GameMap {
	private final GameUI game;
	// Copy on write, so that objects may be moved or deleted while the map's objects are run or
	// drawn, from either thread.
	private final List<DynamicObject> objects = new CopyOnWriteArrayList<DynamicObject>();
	private int[][] board = new int[0][0];
	private boolean collisionChecking = true;
	private boolean resizing = false;
	private int origDX;
	private int origDY;

	/**
	 * @param game the game view of the map
	 */
	public GameMap(GameUI game) {
		this.game = game;
	}

	/** @return the game view of the map */
	public GameUI getGame() {
		return game;
	}

	/**
	 * Empties the map and makes a board of dx by dy cells.
	 */
	public void initializeEmptyMap(int dx, int dy, int dz) {
		for (DynamicObject object : objects) {
			object.setDeleted(true);
		}
		objects.clear();
		board = new int[dx][dy];
	}

	/** Adds an object at the end of the map. */
	public void addObject(DynamicObject object) {
		objects.add(object);
	}

	/** @return the number of objects */
	public int getObjectCount() {
		return objects.size();
	}

	/** @return the object at index i */
	public DynamicObject getObject(int i) {
		return objects.get(i);
	}

	/** @return the objects; a loop over them sees a snapshot, so objects may come and go meanwhile */
	List<DynamicObject> getObjects() {
		return objects;
	}

	/** Removes an object from the map. */
	public void deleteObject(DynamicObject object) {
		object.setDeleted(true);
		objects.remove(object);
	}

	/** Moves an object to the end of the map, so that it is drawn last. */
	public void moveObjectToEnd(DynamicObject object) {
		if (objects.remove(object)) {
			objects.add(object);
		}
	}

	/**
	 * Lays out 2D objects in a dx by dy map that is scaled to the screen.
	 */
	public void allow2DResize(int dx, int dy) {
		resizing = true;
		origDX = dx;
		origDY = dy;
	}

	/** @return true if 2D objects are scaled from map units */
	public boolean isResizing() {
		return resizing;
	}

	/** @return the map width */
	public int getOrigDX() {
		return origDX;
	}

	/** @return the map height */
	public int getOrigDY() {
		return origDY;
	}

	/** @return screen width over map width */
	public float getResizeRatioX() {
		return (float) game.getScreenDX() / origDX;
	}

	/** @return screen height over map height */
	public float getResizeRatioY() {
		return (float) game.getScreenDY() / origDY;
	}

	/** Turns the collision board off. */
	public void disable2DCollisionChecks() {
		collisionChecking = false;
	}

	/** @return true if moves are checked on the collision board */
	public boolean is2DCollisionChecking() {
		return collisionChecking;
	}

	/**
	 * @return the id on the board cell (x, y), 0 for free, -1 outside the board
	 */
	public int getBoardCell(int x, int y) {
		return onBoard(x, y) ? board[x][y] : -1;
	}

	/**
	 * Sets the id on the board cell (x, y), if it is on the board.
	 */
	public void setBoardCell(int x, int y, int id) {
		if (onBoard(x, y)) {
			board[x][y] = id;
		}
	}

	private boolean onBoard(int x, int y) {
		return x >= 0 && y >= 0 && x < board.length && y < board[x].length;
	}
}
