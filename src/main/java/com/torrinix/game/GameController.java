/*
 * Turns touch events into presses and clicks for the buttons the game map holds, and leaves key,
 * back, activation and click handling to subclasses. Down and move events highlight the button
 * under the finger, and the next up event clicks it, calling the button's own onClick and then
 * this controller's. The fields btn, btn3d and buttonPressed carry the hit from the last down or
 * move to the up, so a handler must be set before any touch arrives.
 */
package com.torrinix.game;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.torrinix.game.objects.Button;
import com.torrinix.game.objects.Button3D;
import com.torrinix.game.objects.DynamicObject;

public abstract class GameController {

	protected GameHandler handler = null;
	protected boolean buttonPressed = false;
	protected Button btn = null;
	protected Button3D btn3d = null;
	
	public void setHandler(GameHandler gh){
		this.handler = gh;
	}
	
	public boolean onTouch(MotionEvent me){
		boolean bResult = false;
		
		// Maps screen to game coordinates. With shiftX 10 and ratioX 2, a touch at x 110 maps to
		// 50. The y value is flipped against the game height, so height 800, touch y 100, shiftY 0
		// and ratioY 2 give 350.
		float x = (me.getX() - Graphics2D.shiftX)/Graphics2D.ratioX;
		float y = (this.handler.game.getHeight() - me.getY() - Graphics2D.shiftY)/Graphics2D.ratioY;
		
		// During a resize the point is also divided by the map's ratio and truncated, so x 50 with
		// ratio 0.5 becomes 100.
		if (this.handler.game.map.isResizing()){ 
			x = (int) ( x / this.handler.game.map.getResizeRatioX());
			y = (int) ( y / this.handler.game.map.getResizeRatioY());						
		}

		switch (me.getAction()){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:			
				buttonPressed = false;
				// Every object is tested, and if several buttons contain the point, the last one
				// in map order becomes the target.
				for (int i=0; i< this.handler.game.getMap().getObjectCount(); i++){
					DynamicObject dObj = this.handler.game.getMap().getObject(i);
					if (dObj instanceof Button){
						Button button = (Button)dObj;
						if (button.isOn2dXY(x,y)){ 
							buttonPressed = true;
							// Checkbox buttons keep their state while the finger is over them and
							// only toggle on release.
							if (!button.checkbox){
								button.setPressed(true);
							}
							btn = button;
							btn3d = null;
							bResult = true;
						} else {
							if (!button.checkbox){
								button.setPressed(false);
							}							
						}
					}
					if (dObj instanceof Button3D){
						Button3D button3d = (Button3D)dObj;
						if (button3d.isOn2dXY(x,y)){
							buttonPressed = true;
							button3d.setPressed(true);
							btn = null;
							btn3d = button3d;
							bResult = true;
						} else {
							button3d.setPressed(false);
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// A click fires only if the last down or move was over a button, so sliding off
				// before lifting drops it.
				if (buttonPressed){
					if (btn != null){
						if (!btn.checkbox){
							btn.setPressed(false);
						} else {
							btn.setPressed(btn.getPressed() ? false : true);
						}
						btn.onClick(me);
						this.onClick(btn);
					}
					if (btn3d != null){
						btn3d.setPressed(false);
						btn3d.onClick(me);
						this.onClick(btn3d);
					}
					buttonPressed = false;
					btn = null;
					btn3d = null;
				}
				break;
			// A cancelled gesture releases the button with no click.
			case MotionEvent.ACTION_CANCEL:
				if (btn != null && !btn.checkbox){
					btn.setPressed(false);
				}
				if (btn3d != null){
					btn3d.setPressed(false);
				}
				buttonPressed = false;
				btn = null;
				btn3d = null;
				break;
			default:
				buttonPressed = false;
		}		
		// True only when a down or move lands on a button; up and cancel always return false.
		return bResult;
	}
	
	public void onKeyDown(int keyCode,KeyEvent event){
		// Override
	}
	
	public void onBackPressed() {
		// Override
	}

	public void onActivate(){
		// Override
	}
	
	/**
	 * Clearing buttonPressed means the next up event fires no click.
	 */
	public void onDeactivate(){
		// Override
		buttonPressed = false;
	}
	
	public void onClick(Button object){
		// Override
	}

	public void onClick(Button3D object){
		// Override
	}
}
