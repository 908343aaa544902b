/*
 * Builds a four-cube piece: a unit cube at z 0–1 under one corner of a three-cube L at z 1–2,
 * scaled by cubesize. Vertex, face and outline index arrays go to the inherited setters with grey
 * fill and white lines.
 */
package com.torrinix.blockout3d.objects;

import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.opengl.OpenGLObject;

public class PuzzleBranch extends OpenGLObject {

    public PuzzleBranch(float cubesize) {
        // Three floats per vertex; 0–3 outline z = 0, 4–10 z = 1 and 11–16 z = 2, so index n reads
        // floats 3n to 3n+2, e.g. index 12 is (0, 2, 2) times cubesize.
        float vertices[] = {
                0 * cubesize , 0 * cubesize , 0 * cubesize ,
                0 * cubesize , 1 * cubesize , 0 * cubesize ,
                1 * cubesize , 1 * cubesize , 0 * cubesize ,
                1 * cubesize , 0 * cubesize , 0 * cubesize ,

                0 * cubesize , 1 * cubesize , 1 * cubesize ,
                0 * cubesize , 2 * cubesize , 1 * cubesize ,
                1 * cubesize , 2 * cubesize , 1 * cubesize ,
                1 * cubesize , 1 * cubesize , 1 * cubesize ,
                2 * cubesize , 1 * cubesize , 1 * cubesize ,
                2 * cubesize , 0 * cubesize , 1 * cubesize ,
                1 * cubesize , 0 * cubesize , 1 * cubesize ,

                0 * cubesize , 0 * cubesize , 2 * cubesize ,
                0 * cubesize , 2 * cubesize , 2 * cubesize ,
                1 * cubesize , 2 * cubesize , 2 * cubesize ,
                1 * cubesize , 1 * cubesize , 2 * cubesize ,
                2 * cubesize , 1 * cubesize , 2 * cubesize ,
                2 * cubesize , 0 * cubesize , 2 * cubesize
        };


        // The first three groups trace the three level outlines, and the pairs are vertical edges,
        // with {0, 11} running two cubes tall up the x = 0, y = 0 corner.
        short[][] indicesLines = {
                { 0 , 1 , 2 , 3 , 0 },
                { 1 , 4 , 5 , 6 , 7 , 8 , 9 , 10 , 3 , 0 },
                { 11 , 12 , 13 , 14 , 15 , 16 , 11 },

                { 1 , 4 },
                { 2 , 7 },
                { 7 , 14 },
                { 8 , 15 },
                { 5 , 12 },
                { 6 , 13 },
                { 9 , 16 },
                { 0 , 11 }
        };

        // Groups three to seven each lie in one plane, e.g. every vertex of {4,1,0,11,12,5} has x
        // = 0.
        short[][] indices = {
                {14,13,12,11,16,15},
                {7,6,13,14,15,8,9,10,3,2,1,4,5,6},
                {4,1,0,11,12,5},
                {0,1,2,3},
                {5,12,13,6},
                {8,15,16,9},
                {10,9,16,11,0,3},
        };


        setIndices(indices);
        setVertices(vertices);
        setFlatColor(ColorRGBA.GREY_TRANSPARENT);
        setLineColor(ColorRGBA.WHITE);
        setIndicesLines(indicesLines);
    }
}
