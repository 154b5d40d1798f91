package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;

/**
 * The background drawn as a grid of width x height cells, one world unit each, textured with the
 * background picture. A touch pushes the water surface down where it lands; every step the
 * heights spread to the neighbouring points and are damped, and their slopes shift the texture
 * coordinates, so the picture ripples around the touch and calms down again.
 */
public class WaterRipples {
    /**
     * Screen pixels covered by one cell.
     */
    public static final int CellSuggestedDimension = 16;
    private static final float DAMPING = 0.9f;
    private static final float TOUCH_DEPTH = -4f;
    private static final float REFRACTION = 0.3f;
    // position x, y, z and texture u, v
    private static final int VERTEX_SIZE = 5;
    private static final String VERTEX_SHADER = "attribute vec4 a_position;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "  v_texCoords = a_texCoord0;\n"
            + "  gl_Position = u_projTrans * a_position;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER = "#ifdef GL_ES\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(u_texture, v_texCoords);\n"
            + "}\n";

    /**
     * Left edge of the grid in world units; moving it scrolls the background sideways.
     */
    public float posx;
    private final float posy;
    private float z;
    private final short width, height;
    private float[][] current, previous;
    private final float[] vertices;
    private final Mesh mesh;
    private final ShaderProgram shader;
    private final Texture texture;
    private final Plane plane = new Plane();
    private final Vector3 touchPoint = new Vector3();

    public WaterRipples(float z, float x, float y, short width, short height, Texture texture) {
        this.posx = x;
        this.posy = y;
        this.width = width;
        this.height = height;
        this.texture = texture;
        current = new float[width + 1][height + 1];
        previous = new float[width + 1][height + 1];
        vertices = new float[(width + 1) * (height + 1) * VERTEX_SIZE];

        // Two triangles per cell, over the points of one row after another.
        final short[] indices = new short[width * height * 6];
        int i = 0;
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                final int corner = row * (width + 1) + column;
                indices[i++] = (short) corner;
                indices[i++] = (short) (corner + 1);
                indices[i++] = (short) (corner + width + 1);
                indices[i++] = (short) (corner + 1);
                indices[i++] = (short) (corner + width + 2);
                indices[i++] = (short) (corner + width + 1);
            }
        }
        mesh = new Mesh(false, (width + 1) * (height + 1), indices.length,
                new VertexAttribute(Usage.Position, 3, "a_position"),
                new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
        mesh.setIndices(indices);

        shader = new ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (!shader.isCompiled()) {
            throw new GdxRuntimeException(shader.getLog());
        }
        updateZ(z);
    }

    /**
     * Pushes the water down at the grid point under the screen position, when ripple is true.
     * The position is projected through camera onto the plane of the grid.
     */
    public void touchScreen(Camera camera, int screenX, int screenY, boolean ripple) {
        if (!ripple) {
            return;
        }
        Intersector.intersectRayPlane(camera.getPickRay(screenX, screenY), plane, touchPoint);
        final int column = Math.round(touchPoint.x - posx);
        final int row = Math.round(touchPoint.y - posy);
        if (column > 0 && column < width && row > 0 && row < height) {
            current[column][row] = TOUCH_DEPTH;
        }
    }

    /**
     * Moves the grid, and the plane touches are projected on, to depth z.
     */
    public void updateZ(float z) {
        this.z = z;
        plane.set(0, 0, 1, -z);
    }

    /**
     * Steps the water once, unless paused, and draws the grid with the background texture.
     */
    public void render(Camera camera, boolean paused) {
        if (!paused) {
            step();
        }
        int v = 0;
        for (int row = 0; row <= height; row++) {
            for (int column = 0; column <= width; column++) {
                float slopeX = 0, slopeY = 0;
                if (column > 0 && column < width && row > 0 && row < height) {
                    slopeX = current[column - 1][row] - current[column + 1][row];
                    slopeY = current[column][row - 1] - current[column][row + 1];
                }
                vertices[v++] = posx + column;
                vertices[v++] = posy + row;
                vertices[v++] = z;
                vertices[v++] = (column + slopeX * REFRACTION) / width;
                // The picture's first row is its top.
                vertices[v++] = 1 - (row + slopeY * REFRACTION) / height;
            }
        }
        mesh.setVertices(vertices);
        texture.bind();
        shader.bind();
        shader.setUniformMatrix("u_projTrans", camera.combined);
        shader.setUniformi("u_texture", 0);
        mesh.render(shader, GL20.GL_TRIANGLES);
    }

    /**
     * One step of the wave: each inner point takes half the sum of its four neighbours' previous
     * heights less its own current one, then every height is damped.
     */
    private void step() {
        for (int column = 0; column <= width; column++) {
            for (int row = 0; row <= height; row++) {
                if (column > 0 && column < width && row > 0 && row < height) {
                    previous[column][row] = (current[column - 1][row] + current[column + 1][row]
                            + current[column][row - 1] + current[column][row + 1]) / 2 - previous[column][row];
                }
                previous[column][row] *= DAMPING;
            }
        }
        final float[][] swap = current;
        current = previous;
        previous = swap;
    }
}
