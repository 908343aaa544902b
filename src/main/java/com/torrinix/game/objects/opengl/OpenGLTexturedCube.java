package com.torrinix.game.objects.opengl;

/**
 * OpenGLTexturedCube : a box centred on its position with the texture on each face
 */
public class OpenGLTexturedCube extends OpenGLObject {

	// per face: the axis it faces, its side, and the axes of its own x and y
	private static final int[][] FACES = {
		{ 2, 1, 0, 1 }, { 2, -1, 0, 1 }, { 0, 1, 1, 2 }, { 0, -1, 1, 2 }, { 1, 1, 2, 0 }, { 1, -1, 2, 0 } };

	/**
	 * Constructor
	 * @param pSize the edge of the cube
	 * @param pTexture the texture name
	 */
	public OpenGLTexturedCube( float pSize, String pTexture ) {
		this( pSize, pSize, pSize, pTexture );
	}

	/**
	 * Constructor of a box
	 * @param pDx the width along x
	 * @param pDy the height along y
	 * @param pDz the depth along z
	 * @param pTexture the texture name
	 */
	public OpenGLTexturedCube( float pDx, float pDy, float pDz, String pTexture ) {
		float[] half = { pDx / 2, pDy / 2, pDz / 2 };
		float[] corners = { -1, -1, 1, -1, 1, 1, -1, 1 };
		float[] vertices = new float[72];
		float[] coordinates = new float[48];
		short[][] faces = new short[6][];
		for ( int f = 0; f < 6; f++ ) {
			faces[f] = new short[4];
			for ( int c = 0; c < 4; c++ ) {
				int v = f * 4 + c;
				vertices[v * 3 + FACES[f][0]] = FACES[f][1] * half[FACES[f][0]];
				vertices[v * 3 + FACES[f][2]] = corners[c * 2] * half[FACES[f][2]];
				vertices[v * 3 + FACES[f][3]] = corners[c * 2 + 1] * half[FACES[f][3]];
				coordinates[v * 2] = ( corners[c * 2] + 1 ) / 2;
				coordinates[v * 2 + 1] = ( 1 - corners[c * 2 + 1] ) / 2;
				faces[f][c] = (short)v;
			}
		}
		setVertices( vertices );
		setIndices( faces );
		setTexture( pTexture, coordinates );
	}
}
