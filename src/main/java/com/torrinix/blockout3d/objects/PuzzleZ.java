/*
 * Builds a fixed mesh for a Z-shaped piece spanning 3 by 2 cells in x and y and one cell in z,
 * with every coordinate scaled by size. Sixteen vertices form two copies of one eight-corner
 * outline, at z = size and z = 2*size, with vertex i+8 directly above vertex i. Edge strips,
 * vertical edges, two eight-vertex caps and eight side quads all index into that one array, so
 * reordering the vertices means rewriting every index list. The lists then go to the parent's
 * setters, with a translucent grey fill and white edges.
 */
package com.torrinix.blockout3d.objects;

import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.opengl.OpenGLObject;

public class PuzzleZ extends OpenGLObject {

	public PuzzleZ(float size) {
		super();
		// With size = 1 the outline runs (0,0),(0,1),(1,1),(1,2),(3,2),(3,1),(2,1),(2,0): a 2x1
		// block at the lower left joined to a 2x1 block shifted one cell right. Its z range is 1
		// to 2 rather than starting at 0.
		float[] vertices = 
			new float[]{0*size,0*size,1*size,
						0*size,1*size,1*size,
						1*size,1*size,1*size,
						1*size,2*size,1*size,
						3*size,2*size,1*size,
						3*size,1*size,1*size,
						2*size,1*size,1*size,
						2*size,0*size,1*size,
						
						0*size,0*size,2*size,
						0*size,1*size,2*size,
						1*size,1*size,2*size,
						1*size,2*size,2*size,
						3*size,2*size,2*size,
						3*size,1*size,2*size,
						2*size,1*size,2*size,
						2*size,0*size,2*size};
		
		short[][] indicesLines = new short[8][];

		indicesLines[0] = new short[9];
		indicesLines[0][0] = 0;
		indicesLines[0][1] = 1;
		indicesLines[0][2] = 2;
		indicesLines[0][3] = 3;
		indicesLines[0][4] = 4;
		indicesLines[0][5] = 5;
		indicesLines[0][6] = 6;
		indicesLines[0][7] = 7;
		
		// Repeating vertex 0 closes the bottom loop; the top loop does the same with vertex 8.
		indicesLines[0][8] = 0;
		
		// Vertical edges join vertex i to i+8 only at corners 0, 1, 3, 4, 5 and 7.
		indicesLines[1] = new short[2];
		indicesLines[1][0] = 0;
		indicesLines[1][1] = 8;
		
		indicesLines[2] = new short[2];
		indicesLines[2][0] = 1;
		indicesLines[2][1] = 9;

		indicesLines[3] = new short[2];
		indicesLines[3][0] = 3;
		indicesLines[3][1] = 11;

		indicesLines[4] = new short[2];
		indicesLines[4][0] = 4;
		indicesLines[4][1] = 12;

		indicesLines[5] = new short[2];
		indicesLines[5][0] = 5;
		indicesLines[5][1] = 13;

		indicesLines[6] = new short[2];
		indicesLines[6][0] = 7;
		indicesLines[6][1] = 15;

		indicesLines[7] = new short[9];
		indicesLines[7][0] = 8;
		indicesLines[7][1] = 9;
		indicesLines[7][2] = 10;
		indicesLines[7][3] = 11;
		indicesLines[7][4] = 12;
		indicesLines[7][5] = 13;
		indicesLines[7][6] = 14;
		indicesLines[7][7] = 15;
		indicesLines[7][8] = 8;
		
		short[][] indices = new short[10][]; 

		indices[0] = new short[8]; // bottom
		indices[0][0] = 2;
		indices[0][1] = 3;
		indices[0][2] = 4;
		indices[0][3] = 5;
		indices[0][4] = 6;
		indices[0][5] = 7;
		indices[0][6] = 0;
		indices[0][7] = 1;
		
		// Listed in the reverse direction of the bottom cap, so the two caps wind opposite ways,
		// as facing sides of a solid do.
		indices[1] = new short[8]; // top
		indices[1][0] = 10;
		indices[1][1] = 9;
		indices[1][2] = 8;
		indices[1][3] = 15;
		indices[1][4] = 14;
		indices[1][5] = 13;
		indices[1][6] = 12;
		indices[1][7] = 11;


		// Each side quad joins one outline edge to its copy above; for example 4,12,13,5 covers
		// the edge from (3,2) to (3,1) at x = 3*size.
		indices[2] = new short[4]; 
		indices[2][0] = 4;
		indices[2][1] = 12;
		indices[2][2] = 13;
		indices[2][3] = 5;
		
		indices[3] = new short[4]; 
		indices[3][0] = 6;
		indices[3][1] = 14;
		indices[3][2] = 15;
		indices[3][3] = 7;
		
		indices[4] = new short[4]; 
		indices[4][0] = 3;
		indices[4][1] = 11;
		indices[4][2] = 12;
		indices[4][3] = 4;
		
		indices[5] = new short[4]; 
		indices[5][0] = 0;
		indices[5][1] = 7;
		indices[5][2] = 15;
		indices[5][3] = 8;

		indices[6] = new short[4]; 
		indices[6][0] = 0;
		indices[6][1] = 8;
		indices[6][2] = 9;
		indices[6][3] = 1;
		
		indices[7] = new short[4]; 
		indices[7][0] = 3;
		indices[7][1] = 2;
		indices[7][2] = 10;
		indices[7][3] = 11;

		indices[8] = new short[4]; 
		indices[8][0] = 1;
		indices[8][1] = 9;
		indices[8][2] = 10;
		indices[8][3] = 2;
		
		indices[9] = new short[4]; 
		indices[9][0] = 5;
		indices[9][1] = 13;
		indices[9][2] = 14;
		indices[9][3] = 6;
		
		setIndices(indices);
		setVertices(vertices);
		this.setFlatColor(ColorRGBA.GREY_TRANSPARENT);
		this.setLineColor(ColorRGBA.WHITE);
		this.setIndicesLines(indicesLines);
		
	}

}
