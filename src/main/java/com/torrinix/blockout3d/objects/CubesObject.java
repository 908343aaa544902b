/*
 * Static map object that, when given a texture path, builds an OpenGLTexturedCube of the given
 * size and returns it as its renderable.
 */
package com.torrinix.blockout3d.objects;

import com.torrinix.game.GameMap;
import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.StaticObject;
import com.torrinix.game.objects.opengl.OpenGLObject;
import com.torrinix.game.objects.opengl.OpenGLTexturedCube;

public class CubesObject extends StaticObject {

    private OpenGLObject openGL;

    public CubesObject(GameMap map, int type, float cubesize, ColorRGBA color, String path) {
        super(map, type);
        // With a null path no cube is built, so getOpenGLObject returns null.
        if(path != null) {
            openGL = new OpenGLTexturedCube(cubesize, path);
        }
    }

    @Override
    public OpenGLObject getOpenGLObject() {
        return openGL;
    }
}
