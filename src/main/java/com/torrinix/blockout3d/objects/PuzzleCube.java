/*
 * Defines a box two cubes wide, two deep and one tall, scaled by cubesize, and passes its
 * vertices, faces and outline to the inherited setters with grey fill and white lines.
 */
package com.torrinix.blockout3d.objects;

import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.opengl.OpenGLObject;

public class PuzzleCube extends OpenGLObject {

    public PuzzleCube(float cubesize) {
        // Vertices 4–7 repeat 0–3 one cubesize higher, so vertex i+4 sits above vertex i.
        float vertices[] = {
                0f ,               0f ,               0f ,
                2f * cubesize,     0f ,               0f ,
                2f * cubesize,     2f * cubesize,     0f ,
                0f ,               2f * cubesize,     0f ,
                0f ,               0f ,               1.f * cubesize,
                2f * cubesize,     0f ,               1.f * cubesize,
                2f * cubesize,     2f * cubesize,     1.f * cubesize,
                0f ,               2f * cubesize,     1.f * cubesize,
        };

        short[][] indices = {
                {1,0,4,5,6,2,3,0},
                {7,6,5,4,0,3,2,6},
        };

        // Every consecutive pair is one box edge, and together the three groups cover all twelve
        // edges.
        short[][] indicesLine = {
                { 0,1,5,4,7,3,0,4},
                { 6,2,1,5,4,7,6,5},
                { 3,7,6,2,1,0,3,2},
        };


        setVertices(vertices);
        setIndices(indices);
        setFlatColor(ColorRGBA.GREY_TRANSPARENT);
        setLineColor(ColorRGBA.WHITE);
        setIndicesLines(indicesLine);
    }
}
