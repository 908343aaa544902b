/*
 * Defines a four-cube L: a prism whose footprint has a three-cube arm along x and a one-cube rise
 * at x 0–1, lying between z = cubesize and 2·cubesize, drawn with grey fill and white outline.
 */
package com.torrinix.blockout3d.objects;

import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.opengl.OpenGLObject;

public class PuzzleLargeL extends OpenGLObject {

    public PuzzleLargeL(float cubesize) {
        // The last two groups are the flat end faces at x = 3 and y = 3 cubesize.
        short[][] indices = {
                {0,5,4,3,2,1,7,6,11,5},
                {9,10,11,6,7,8,2,3,4,10},
                {8,7,1,2},
                {10,4,5,11}
        };

        // Vertices 0–5 walk the L footprint at z = cubesize; vertex i+6 is vertex i at z =
        // 2·cubesize, an offset the index groups rely on.
        float vertices[] = {
                0f,                 1 * cubesize,  1  * cubesize,
                3 * cubesize,       1 * cubesize,  1  * cubesize,
                3 * cubesize,       2 * cubesize,  1  * cubesize,
                1 * cubesize,       2 * cubesize,  1  * cubesize,
                1 * cubesize,       3 * cubesize,  1  * cubesize,
                0f,                 3 * cubesize,  1  * cubesize,

                0f,                 1 * cubesize,  2 * cubesize,
                3 * cubesize,       1 * cubesize,  2 * cubesize,
                3 * cubesize,       2 * cubesize,  2 * cubesize,
                1 * cubesize,       2 * cubesize,  2 * cubesize,
                1 * cubesize,       3 * cubesize,  2 * cubesize,
                0f,                 3 * cubesize,  2 * cubesize,

        };

        short[][] indicesLine = {
                { 0,6,11,5,0,1,7,6},
                { 8,2,1,7,8,9,3,2},
                { 10,4,3,9,10,11,5,4},
        };


        setIndices(indices);
        setVertices(vertices);
        setFlatColor(ColorRGBA.GREY_TRANSPARENT);
        setLineColor(ColorRGBA.WHITE);
        setIndicesLines(indicesLine);
    }
}
