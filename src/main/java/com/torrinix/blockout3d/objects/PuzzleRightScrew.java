/*
 * Defines a four-cube piece mirroring PuzzleLeftScrew across x = cubesize: a two-cube column at x
 * 0–1, y 0–1 from z 0 to 2, plus a bar over x 0–2, y 1–2 at z 1–2, scaled by cubesize and drawn
 * with grey fill and white outline.
 */
package com.torrinix.blockout3d.objects;

import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.opengl.OpenGLObject;

public class PuzzleRightScrew extends OpenGLObject {

    public PuzzleRightScrew(float cubesize) {
        // Vertex order matches PuzzleLeftScrew with only the column's x range moved: 0–3 are the
        // foot at z = 0, 4–8 the bar's underside at z = 1, 9–15 the top.
        float vertices[] = {
                0 * cubesize , 0 * cubesize , 0 * cubesize ,
                1 * cubesize , 0 * cubesize , 0 * cubesize ,
                1 * cubesize , 1 * cubesize , 0 * cubesize ,
                0 * cubesize , 1 * cubesize , 0 * cubesize ,

                0 * cubesize , 1 * cubesize , 1 * cubesize ,
                1 * cubesize , 1 * cubesize , 1 * cubesize ,
                2 * cubesize , 1 * cubesize , 1 * cubesize ,
                2 * cubesize , 2 * cubesize , 1 * cubesize ,
                0 * cubesize , 2 * cubesize , 1 * cubesize ,

                0 * cubesize , 0 * cubesize , 2 * cubesize ,
                1 * cubesize , 0 * cubesize , 2 * cubesize ,
                0 * cubesize , 1 * cubesize , 2 * cubesize ,
                1 * cubesize , 1 * cubesize , 2 * cubesize ,
                2 * cubesize , 1 * cubesize , 2 * cubesize ,
                2 * cubesize , 2 * cubesize , 2 * cubesize ,
                0 * cubesize , 2 * cubesize , 2 * cubesize ,
        };

        short[][] indices = {
                { 0,3,2,1 },
                { 5,2,3,4,8,7,6,13,12,10,1,2 },
                { 6,7,14,13 } ,
                { 12,13,14,15,9,10 },
                { 4,3,0,9,15,8 },
                { 0,1,10,9 },
                { 8,15,14,7},
        };

        // The pairs are single edges; {6, 13} stands where PuzzleLeftScrew has {4, 11} because the
        // bar's exposed vertical corner is now at x = 2.
        short[][] indicesLine = {
                { 0,1,2,3,0},
                { 3,4,8,7,6,5,2},
                { 1,10,12,13,14,15,9,0},

                {8,15},
                {7,14},
                {9,10},
                {6,13},
        };


        setIndices(indices);
        setVertices(vertices);
        setFlatColor(ColorRGBA.GREY_TRANSPARENT);
        setLineColor(ColorRGBA.WHITE);
        setIndicesLines(indicesLine);
    }
}
