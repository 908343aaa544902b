package com.torrinix.game.objects.opengl;

import com.torrinix.game.TextureManager;
import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.holder.Point3D;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGLObject : a mesh of triangle fans and line strips with a position and angles
 */
public class OpenGLObject {
	protected Point3D position = new Point3D( 0, 0, 0 );
	protected float angleX;
	protected float angleY;
	protected float angleZ;

	protected FloatBuffer vertices;
	protected FloatBuffer textureCoordinates;
	protected ShortBuffer[] indices;
	protected ShortBuffer[] indicesLines;
	protected ColorRGBA flatColor = ColorRGBA.WHITE;
	protected ColorRGBA lineColor = ColorRGBA.WHITE;
	protected String texture;

	/**
	 * Set the vertices
	 * @param pVertices x, y, z triples
	 */
	public void setVertices( float[] pVertices ) {
		vertices = ByteBuffer.allocateDirect( pVertices.length * 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
		vertices.put( pVertices ).position( 0 );
	}

	/**
	 * Set the faces
	 * @param pIndices each row a triangle fan of vertex numbers
	 */
	public void setIndices( short[][] pIndices ) {
		indices = toBuffers( pIndices );
	}

	/**
	 * Set the lines
	 * @param pIndicesLines each row a line strip of vertex numbers
	 */
	public void setIndicesLines( short[][] pIndicesLines ) {
		indicesLines = toBuffers( pIndicesLines );
	}

	/**
	 * @param pColor the colour of the faces, blended where its alpha is below 1
	 */
	public void setFlatColor( ColorRGBA pColor ) {
		flatColor = pColor;
	}

	/**
	 * @param pColor the colour of the lines
	 */
	public void setLineColor( ColorRGBA pColor ) {
		lineColor = pColor;
	}

	/**
	 * Set a texture drawn on the faces
	 * @param pTexture the texture name
	 * @param pCoordinates u, v pairs, one per vertex
	 */
	protected void setTexture( String pTexture, float[] pCoordinates ) {
		texture = pTexture;
		textureCoordinates = ByteBuffer.allocateDirect( pCoordinates.length * 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
		textureCoordinates.put( pCoordinates ).position( 0 );
	}

	/**
	 * @return the texture name
	 */
	public String getTexture() {
		return texture;
	}

	/**
	 * @param pTexture the new texture name
	 */
	public void setTexture( String pTexture ) {
		texture = pTexture;
	}

	/** @return the position */
	public Point3D getPosition() {
		return position;
	}

	/** @return x */
	public float getX() {
		return position.getX();
	}

	/** @return y */
	public float getY() {
		return position.getY();
	}

	/** @return z */
	public float getZ() {
		return position.getZ();
	}

	/** @param pX the new x */
	public void setX( float pX ) {
		position.setX( pX );
	}

	/** @param pY the new y */
	public void setY( float pY ) {
		position.setY( pY );
	}

	/** @param pZ the new z */
	public void setZ( float pZ ) {
		position.setZ( pZ );
	}

	/** @param pAngle the angle about x in degrees */
	public void setAngleX( float pAngle ) {
		angleX = pAngle;
	}

	/** @param pAngle the angle about y in degrees */
	public void setAngleY( float pAngle ) {
		angleY = pAngle;
	}

	/** @param pAngle the angle about z in degrees */
	public void setAngleZ( float pAngle ) {
		angleZ = pAngle;
	}

	/**
	 * Translate to the position, turn about x, y and z, and draw the mesh
	 * @param gl the GL context
	 */
	public void draw( GL10 gl ) {
		gl.glTranslatef( getX(), getY(), getZ() );
		gl.glRotatef( angleX, 1f, 0f, 0f );
		gl.glRotatef( angleY, 0f, 1f, 0f );
		gl.glRotatef( angleZ, 0f, 0f, 1f );

		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, vertices );
		if ( texture != null ) {
			gl.glEnable( GL10.GL_TEXTURE_2D );
			gl.glBindTexture( GL10.GL_TEXTURE_2D, TextureManager.instance().getTextureId( gl, texture ));
			gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
			gl.glTexCoordPointer( 2, GL10.GL_FLOAT, 0, textureCoordinates );
		}
		boolean blend = flatColor.a < 1f;
		if ( blend ) {
			gl.glEnable( GL10.GL_BLEND );
			gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		}
		gl.glColor4f( flatColor.r, flatColor.g, flatColor.b, flatColor.a );
		drawElements( gl, GL10.GL_TRIANGLE_FAN, indices );
		if ( blend )
			gl.glDisable( GL10.GL_BLEND );
		if ( texture != null ) {
			gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
			gl.glDisable( GL10.GL_TEXTURE_2D );
		}
		gl.glColor4f( lineColor.r, lineColor.g, lineColor.b, lineColor.a );
		drawElements( gl, GL10.GL_LINE_STRIP, indicesLines );
		gl.glColor4f( 1f, 1f, 1f, 1f );
		gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
	}

	private static void drawElements( GL10 gl, int pMode, ShortBuffer[] pBuffers ) {
		if ( pBuffers == null )
			return;
		for ( ShortBuffer buffer : pBuffers )
			gl.glDrawElements( pMode, buffer.capacity(), GL10.GL_UNSIGNED_SHORT, buffer );
	}

	private static ShortBuffer[] toBuffers( short[][] pRows ) {
		ShortBuffer[] buffers = new ShortBuffer[pRows.length];
		for ( int i = 0; i < pRows.length; i++ ) {
			buffers[i] = ByteBuffer.allocateDirect( pRows[i].length * 2 ).order( ByteOrder.nativeOrder() ).asShortBuffer();
			buffers[i].put( pRows[i] ).position( 0 );
		}
		return buffers;
	}
}
