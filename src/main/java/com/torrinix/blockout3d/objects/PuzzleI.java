/*
 * Defines a straight piece four cubes long along x, spanning y and z from one to two cubesize,
 * with grey fill and white outline set through the inherited setters.
 */
package com.torrinix.blockout3d.objects;

import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.opengl.OpenGLObject;

public class PuzzleI extends OpenGLObject {

    public PuzzleI(float cubesize) {
        // Same groups as the box piece: vertices 0–3 lie in the y = cubesize plane and vertex i+4
        // is vertex i one cubesize higher in y.
        short[][] indices = {
                {1,0,4,5,6,2,3,0},
                {7,6,5,4,0,3,2,6},
        };

        float vertices[] = {
                0f,              1*cubesize,      1*cubesize,
                4 * cubesize,    1*cubesize,      1*cubesize,
                4 * cubesize,    1*cubesize,      2*cubesize,
                0f,              1*cubesize,      2*cubesize,
                0f,              2*cubesize,      1*cubesize,
                4 * cubesize,    2*cubesize,      1*cubesize,
                4 * cubesize,    2*cubesize,      2*cubesize,
                0f,              2*cubesize,      2*cubesize,

        };

        short[][] indicesLine = {
                { 0,1,5,4,7,3,0,4},
                { 6,2,1,5,4,7,6,5},
                { 3,7,6,2,1,0,3,2},
        };


        setIndices(indices);
        setVertices(vertices);
        setFlatColor(ColorRGBA.GREY_TRANSPARENT);
        setLineColor(ColorRGBA.WHITE);
        setIndicesLines(indicesLine);
    }
}
