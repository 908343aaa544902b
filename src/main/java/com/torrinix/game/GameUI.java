package com.torrinix.game;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.DynamicObject;
import com.torrinix.game.score.ScoreTable;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game view: a GL surface that renders itself. Per status it holds one handler, which runs and
 * draws the screen, and one controller, which gets the touches and keys.
 */
public class GameUI extends GLSurfaceView implements GLSurfaceView.Renderer {
	/** The objects of the current screen. */
	public GameMap map = new GameMap(this);
	/** The eye of the 3D scene. */
	public GameCamera camera = new GameCamera();
	/** The colour the screen is cleared with. */
	public ColorRGBA clearColor = new ColorRGBA(0, 0, 0, 1);
	/** The top-ten scores. */
	public ScoreTable scores = new ScoreTable();
	/** The activity of the game. */
	public GameActivity mainActivity;
	/** The level shown by the next level screen. */
	public int level = 1;

	private final Map<Integer, GameHandler> handlers = new HashMap<Integer, GameHandler>();
	private final Map<Integer, GameController> controllers = new HashMap<Integer, GameController>();
	private int status = 0;
	private boolean started = false;
	private boolean paused = false;
	private int screenDX = 0;
	private int screenDY = 0;
	private long lastFrame = 0;

	/**
	 * Creates the view.
	 */
	public GameUI(Context context) {
		super(context);
		setRenderer(this);
	}

	/**
	 * Creates the view from a layout.
	 */
	public GameUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		setRenderer(this);
	}

	/**
	 * Sets the activity and loads the score table.
	 */
	public void setActivity(GameActivity activity) {
		mainActivity = activity;
		scores.load(activity);
	}

	/**
	 * Registers the handler and the controller of a status.
	 */
	public void registerGameHandler(int status, GameHandler handler, GameController controller) {
		handler.game = this;
		handler.activity = mainActivity;
		controller.setHandler(handler);
		handlers.put(status, handler);
		controllers.put(status, controller);
	}

	/**
	 * Makes status "to" run with the handler and the controller of status "from".
	 */
	public void copyGameHandler(int from, int to) {
		handlers.put(to, handlers.get(from));
		controllers.put(to, controllers.get(from));
	}

	/** Sets the status, which picks the handler and the controller that run. */
	public void setStatus(int status) {
		this.status = status;
	}

	/** @return the status */
	public int getStatus() {
		return status;
	}

	/** @return true if the status is the given one */
	public boolean isStatus(int status) {
		return this.status == status;
	}

	/** Starts running the current handler. */
	public void startGame() {
		started = true;
		lastFrame = SystemClock.uptimeMillis();
		if (currentController() != null) {
			currentController().onActivate();
		}
	}

	/** Stops running the current handler. */
	public void stopGame() {
		started = false;
		if (currentController() != null) {
			currentController().onDeactivate();
		}
	}

	/** Pauses the game until the next touch. */
	public void pause() {
		paused = true;
	}

	/** @return true while the game is paused */
	public boolean isPaused() {
		return paused;
	}

	/** @return the screen width in pixels */
	public int getScreenDX() {
		return screenDX;
	}

	/** @return the screen height in pixels */
	public int getScreenDY() {
		return screenDY;
	}

	/** Vibrates the device. */
	public void vibrate(long millis) {
		((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
	}

	/** @return the map */
	public GameMap getMap() {
		return map;
	}

	/** Draws every object of the map. */
	public void standardDraw(GL10 gl) {
		for (DynamicObject object : map.getObjects()) {
			gl.glPushMatrix();
			object.draw(gl);
			gl.glPopMatrix();
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// a new GL context has lost the textures
		TextureManager.instance().reloadBitmaps(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		screenDX = width;
		screenDY = height;
		Graphics2D.setScreenSize(width, height);
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// about 480 map units high at the menu buttons' plane, 900 units from the eye
		GLU.gluPerspective(gl, 30f, (float) width / height, 1f, 5000f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		if (currentHandler() != null) {
			currentHandler().onSurfaceChanged();
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		long millis = lastFrame == 0 ? 0 : now - lastFrame;
		lastFrame = now;
		if (started && currentHandler() != null) {
			currentHandler().onRun(millis);
			for (DynamicObject object : map.getObjects()) {
				object.onRun(millis);
			}
			camera.onRun(millis);
		}
		gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		camera.onDraw(gl);
		if (currentHandler() != null) {
			currentHandler().onDraw(gl);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (paused) {
			paused = false;
		} else if (currentController() != null) {
			currentController().onTouch(event);
		}
		return true;
	}

	/** Hands back on to the current controller. */
	public void onBackPressed() {
		if (currentController() != null) {
			currentController().onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (currentController() != null) {
			currentController().onKeyDown(keyCode, event);
		}
		return false;
	}

	private GameHandler currentHandler() {
		return handlers.get(status);
	}

	private GameController currentController() {
		return controllers.get(status);
	}
}
