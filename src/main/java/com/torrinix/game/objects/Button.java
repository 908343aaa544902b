/*
 * Turns a textured object into a push button whose look follows a pressed flag: with a second
 * texture it swaps textures, otherwise it enlarges the object around its center while pressed.
 * Sizes go through the resized setters, so the offsets are in map units and scaled by the parent's
 * ratios.
 */
package com.torrinix.game.objects;

import android.view.MotionEvent;

import com.torrinix.game.GameMap;

public class Button extends Resizable2DTextureObject {
    protected String releasedTexture;
    protected String pressedTexture;

    public boolean checkbox = false;

    boolean pressed = false;
    public Button( GameMap pMap, int pId, int pX, int pY, int pDx, int pDy, String pTexture ) {
        super( pMap, pId, pX, pY, pDx, pDy, pTexture );

        releasedTexture = pTexture;
        pressedTexture = null;
    }

    public Button( GameMap pMap, int pId, int pX, int pY, int pDx, int pDy, String pTextureReleased, String pTexturePressed ) {
        super( pMap, pId, pX, pY, pDx, pDy, pTextureReleased );

        releasedTexture = pTextureReleased;
        pressedTexture = pTexturePressed;
    }

    public void setPressed( boolean pPressed ) {
        // The guard makes repeated calls with the same state do nothing, so the growth below is
        // applied once and undone once. For example x 100, dx 50 becomes x 90, dx 70 when pressed,
        // still centred on 125, and goes back to 100 and 50 on release.
        if ( pPressed != pressed ) {
            pressed = pPressed;
            if ( pressedTexture != null ) {
                if ( pressed )
                    getOpenGL2DTextureObject().setTexture( pressedTexture );
                else
                    getOpenGL2DTextureObject().setTexture( releasedTexture );
            }
            else {
                if ( pressed ) {
                    setResizedX(getResizedX() - 10);
                    setResizedY(getResizedY() - 5);
                    
                    setResizedDX(getResizedDX() + 20);
                    setResizedDY(getResizedDY() + 10);
                }
                else {
                    setResizedX(getResizedX() + 10);
                    setResizedY(getResizedY() + 5);
                    
                    setResizedDX(getResizedDX() - 20);
                    setResizedDY(getResizedDY() - 10);
                }
            }
        }
    }

    public boolean getPressed() {
        return pressed;
    }

    @Override
    public void onClick(MotionEvent pEvent) {        
    }    

    @Override
    public void onRun( long pMilliseconds ) {
        super.onRun(pMilliseconds);
    }
}
