/*
 * Defines a four-cube T: a three-cube bar along x at y 1–2 with one cube rising from its middle to
 * y = 3, lying between z = cubesize and 2·cubesize, with grey fill and white outline.
 */
package com.torrinix.blockout3d.objects;

import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.opengl.OpenGLObject;

public class PuzzleT extends OpenGLObject {

    public PuzzleT(float cubesize) {
        // The last four groups each lie in one plane: x = 3, y = 3, x = 0 and y = cubesize.
        short[][] indices = {
                {6,5,4,3,2,1,0,7,15,14,13,5},
                {11,12,13,14,15,8,9,10,2,3,4,12},
                {10,9,1,2},
                {12,4,5,13},
                {7,0,8,15},
                {0,1,9,8},
        };

        // Vertices 0–7 trace the T footprint at z = cubesize; vertex i+8 is the same corner at
        // 2·cubesize.
        float vertices[] = {
                0f,                 1 * cubesize,  1  * cubesize,
                3 * cubesize,       1 * cubesize,  1  * cubesize,
                3 * cubesize,       2 * cubesize,  1  * cubesize,
                2 * cubesize,       2 * cubesize,  1  * cubesize,
                2 * cubesize,       3 * cubesize,  1  * cubesize,
                1 * cubesize,       3 * cubesize,  1  * cubesize,
                1 * cubesize,       2 * cubesize,  1  * cubesize,
                0f,                 2 * cubesize,  1  * cubesize,

                0f,                 1 * cubesize,  2  * cubesize,
                3 * cubesize,       1 * cubesize,  2  * cubesize,
                3 * cubesize,       2 * cubesize,  2  * cubesize,
                2 * cubesize,       2 * cubesize,  2  * cubesize,
                2 * cubesize,       3 * cubesize,  2  * cubesize,
                1 * cubesize,       3 * cubesize,  2  * cubesize,
                1 * cubesize,       2 * cubesize,  2  * cubesize,
                0f,                 2 * cubesize,  2  * cubesize,

        };

        // Each group traces two adjacent rectangular faces as connected edges, e.g. the first
        // walks the y = cubesize face, then the x = 0 face.
        short[][] indicesLine = {
                { 0,1,9,8,0,7,15,8},
                { 14,15,7,6,14,13,5,6},
                { 12,13,5,4,12,11,3,4},
                { 2,1,9,10,2,3,11,10},
        };


        setIndices(indices);
        setVertices(vertices);
        setFlatColor(ColorRGBA.GREY_TRANSPARENT);
        setLineColor(ColorRGBA.WHITE);
        setIndicesLines(indicesLine);
    }
}
