/*
 * Defines a four-cube piece: a two-cube column at x 1–2, y 0–1 from z 0 to 2, joined at z 1–2 by a
 * bar over x 0–2, y 1–2. Coordinates scale by cubesize, and the geometry goes to the inherited
 * setters with grey fill and white outline.
 */
package com.torrinix.blockout3d.objects;

import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.opengl.OpenGLObject;

public class PuzzleLeftScrew extends OpenGLObject {

    public PuzzleLeftScrew(float cubesize) {
        // Vertices 0–3 are the column's foot at z = 0, 4–8 the bar's underside at z = 1, and 9–15
        // the top at z = 2.
        float vertices[] = {
                1 * cubesize , 0 * cubesize , 0 * cubesize ,
                2 * cubesize , 0 * cubesize , 0 * cubesize ,
                2 * cubesize , 1 * cubesize , 0 * cubesize ,
                1 * cubesize , 1 * cubesize , 0 * cubesize ,

                0 * cubesize , 1 * cubesize , 1 * cubesize ,
                1 * cubesize , 1 * cubesize , 1 * cubesize ,
                2 * cubesize , 1 * cubesize , 1 * cubesize ,
                2 * cubesize , 2 * cubesize , 1 * cubesize ,
                0 * cubesize , 2 * cubesize , 1 * cubesize ,

                1 * cubesize , 0 * cubesize , 2 * cubesize ,
                2 * cubesize , 0 * cubesize , 2 * cubesize ,
                0 * cubesize , 1 * cubesize , 2 * cubesize ,
                1 * cubesize , 1 * cubesize , 2 * cubesize ,
                2 * cubesize , 1 * cubesize , 2 * cubesize ,
                2 * cubesize , 2 * cubesize , 2 * cubesize ,
                0 * cubesize , 2 * cubesize , 2 * cubesize ,
        };

        short[][] indices = {
                {0,3,2,1},
                {5,4,8,7,6,2,3},
                {6,7,14,10,1,2},
                {8,15,14,7},
                {4,11,15,8},
                {12,9,10,14,15,11},
                {0,1,10,9},
                {5,3,0,9,12,11,4},
        };

        // The first three groups outline the z = 0, 1 and 2 levels; the pairs add the remaining
        // edges, three verticals at z 1–2 plus {9, 10} along the top.
        short[][] indicesLine = {
                { 0,1,2,3,0},
                { 3,5,4,8,7,6,2},
                { 1,10,14,15,11,12,9,0},

                {8,15},
                {7,14},
                {9,10},
                {4,11},
        };


        setIndices(indices);
        setVertices(vertices);
        setFlatColor(ColorRGBA.GREY_TRANSPARENT);
        setLineColor(ColorRGBA.WHITE);
        setIndicesLines(indicesLine);
    }
}
