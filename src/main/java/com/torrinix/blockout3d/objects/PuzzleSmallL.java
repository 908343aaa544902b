/*
 * Defines a three-cube L, footprint two cubes along x and two along y sharing the corner cell,
 * extruded from z = 0 to cubesize, with grey fill and white outline.
 */
package com.torrinix.blockout3d.objects;

import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.opengl.OpenGLObject;

public class PuzzleSmallL extends OpenGLObject {

    public PuzzleSmallL(float cubesize) {
        // Identical to PuzzleLargeL's groups, which works because vertices keep the same order:
        // six footprint corners, then the same six one cubesize higher.
        short[][] indices = {
                {0,5,4,3,2,1,7,6,11,5},
                {9,10,11,6,7,8,2,3,4,10},
                {8,7,1,2},
                {10,4,5,11}
        };

        // For example index 3 is (1, 1, 0) and index 9 is (1, 1, 1) times cubesize, the inner
        // corner.
        float vertices[] = {
                0f,            0f,            0f,
                2 * cubesize,  0f,            0f,
                2 * cubesize,  1 * cubesize,  0f,
                1 * cubesize,  1 * cubesize,  0f,
                1 * cubesize,  2 * cubesize,  0f,
                0f,            2 * cubesize,  0f,

                0f,            0f,            1  * cubesize,
                2 * cubesize,  0f,            1  * cubesize,
                2 * cubesize,  1 * cubesize,  1  * cubesize,
                1 * cubesize,  1 * cubesize,  1  * cubesize,
                1 * cubesize,  2 * cubesize,  1  * cubesize,
                0f,            2 * cubesize,  1  * cubesize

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
