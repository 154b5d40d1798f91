/*
 * Fills the screen with two colored triangles and draws them through a shader program loaded by
 * name, feeding it elapsed time, screen resolution and the last touch position as uniforms.
 * create() builds the mesh, shader and camera that render() and dispose() use. drawTriangle()
 * appends vertices to a shared float array with a write cursor, and flush() uploads that array,
 * draws it and resets the cursor. touchDown() records the touch that flush() passes to the shader.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class OpenGLShaderProgram extends ApplicationAdapter implements InputProcessor, Const {

    /**
     * The vertex array holds MAX_TRIS triangles; with 2 that is 6 vertices, or 36 floats.
     */
    public static final int MAX_TRIS = 2; // 2 - Change Here To Increase The Size
    public static final int MAX_VERTS = 3*MAX_TRIS;
    public static final int POSITION_COMPONENTS = 2;
    public static final int COLOR_COMPONENTS = 4;
    /**
     * Each vertex has 6 floats: x, y, then r, g, b, a.
     */
    public static final int NUM_COMPONENTS = POSITION_COMPONENTS + COLOR_COMPONENTS;

    ShaderProgram shader;
    Mesh mesh;
    OrthographicCamera cam;

    /**
     * Builds up in flush(), which adds the frame delta before passing it as the "time" uniform.
     */
    float elapsedTime = 0;
    int screenX = 0; // x-position of the last touch
    int screenY = 0; // y-position of the last touch

    String shaderName;

    public OpenGLShaderProgram(String vertAndFrag){
        shaderName = vertAndFrag;
    }

    @Override
    public void create(){
        // Needed for touchDown() to receive touches and update the mouse uniform.
        Gdx.input.setInputProcessor(this);

        // Attribute usages: 1 = position, 2 = unpacked color
        mesh = new Mesh(true, MAX_VERTS, 0,
                new VertexAttribute(1, POSITION_COMPONENTS, "a_position"),
                new VertexAttribute(2, COLOR_COMPONENTS, "a_color")
        );
        // Loads shaders/<shaderName>.vert and .frag, and throws if they fail to compile.
        shader = OpenGLShaderProgram.createMeshShader(shaderName);
        cam = new OrthographicCamera();
    }

    @Override
    public void render(){

        // Color and depth buffer bits
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Corners (0,0), (0,h) and (w,0) cover the lower-left half of the screen.
        drawTriangle(0,
                0,
                Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight(),
                Color.SCARLET);
        // The negative width and height give corners (w,h), (w,0) and (0,h), which cover the other
        // half, so together the two triangles fill the screen.
        drawTriangle(Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight(),
                -Gdx.graphics.getWidth(),
                -Gdx.graphics.getHeight(),
                Color.SCARLET);

        // The two triangles fill the 36-float array exactly, so this flush draws them both.
        flush();

    }

    /**
     * Shared by drawTriangle() and flush(); idx is the next free slot and always sits at a
     * multiple of 18, one triangle.
     */
    private float[] verts = new float[MAX_VERTS * NUM_COMPONENTS];
    private int idx = 0;

    /**
     * When the array is already full, the pending triangles are drawn first, so a third call in
     * one frame flushes the first two before writing.
     */
    void drawTriangle(float x, float y, float width, float height, Color color) {
        // Number of Triangles Limiter
        if(idx == verts.length){flush();}

        verts[idx++] = x; // Bottom Left
        verts[idx++] = y; // Bottom Left
        verts[idx++] = color.r;
        verts[idx++] = color.g;
        verts[idx++] = color.b;
        verts[idx++] = color.a;

        verts[idx++] = x; // Top Left
        verts[idx++] = y + height; // Top Left
        verts[idx++] = color.r;
        verts[idx++] = color.g;
        verts[idx++] = color.b;
        verts[idx++] = color.a;

        verts[idx++] = x + width; // Bottom Right
        verts[idx++] = y; // Bottom Right
        verts[idx++] = color.r;
        verts[idx++] = color.g;
        verts[idx++] = color.b;
        verts[idx++] = color.a;

    }

    void flush() {

        // Nothing to draw when no triangle was added since the last flush.
        if(idx == 0) return;

        // The whole array is uploaded, but vertexCount below limits how many vertices are drawn.
        mesh.setVertices(verts);
        // Depth writes are off while drawing and turned back on afterwards.
        Gdx.gl.glDepthMask(false);
        // Blending with source alpha / one minus source alpha
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // For example, idx 36 / 6 = 6 vertices, which is two triangles.
        int vertexCount = idx/NUM_COMPONENTS;
        // Passing false keeps y pointing up, so vertex coordinates are screen pixels from the
        // bottom-left corner.
        cam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        shader.bind();

        shader.setUniformMatrix("u_projTrans", cam.combined);
        shader.setUniformf("time", elapsedTime += Gdx.graphics.getDeltaTime());
        shader.setUniformf("resolution", new Vector2(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
        // libGDX touch coordinates start at the top-left, so the y value here is measured
        // downward, unlike the vertex positions.
        shader.setUniformf("mouse", new Vector2(screenX, screenY));

        // 4 = triangles
        mesh.render(shader, 4, 0, vertexCount);
        shader.end();

        Gdx.gl.glDepthMask(true);

        // Resetting the cursor lets the next frame refill the array from the start.
        idx=0;
    }

    /**
     * Setting pedantic to false is global to every ShaderProgram; it keeps setting a uniform the
     * shader lacks, such as "mouse", from throwing.
     */
    protected static ShaderProgram createMeshShader(String vertAndFrag){
        ShaderProgram.pedantic = false;
        ShaderProgram s = new ShaderProgram(
                Gdx.files.internal("shaders/" + vertAndFrag + ".vert").readString(),
                Gdx.files.internal("shaders/" + vertAndFrag + ".frag").readString());
        // The log is read before the compile check so the exception can carry it.
        String vertLog = s.getLog();
        if (!s.isCompiled()){
            Gdx.app.log(TAG, "Failed to compile shader: " + s.getLog());
            throw new GdxRuntimeException(vertLog);
        }
        return s;
    }

    @Override
    public void resize(int i_width, int i_height){}

    @Override
    public void pause(){}

    @Override
    public void resume(){}

    @Override
    public void dispose(){
        // Both are created in create(), so dispose() expects create() to have run.
        mesh.dispose();
        shader.dispose();
    }

    @Override
    public boolean keyUp(int i_keycode){ return false; }

    @Override
    public boolean keyDown(int i_keycode){ return false; }

    @Override
    public boolean keyTyped(char i_character){ return false; }

    /**
     * Stores the touch position for the mouse uniform; returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean touchDown(int i_screenX, int i_screenY, int i_pointer, int i_button){

        Gdx.app.log(TAG, "Test: " + i_screenX + " - " + i_screenY);
        screenX = i_screenX;
        screenY = i_screenY;
        return false;
    }

    @Override
    public boolean touchDragged(int i_screenX, int i_screenY, int i_pointer){ return false; }

    @Override
    public boolean touchUp(int i_screenX, int i_screenY, int i_pointer, int i_button){ return false; }

    @Override
    public boolean touchCancelled(int i_screenX, int i_screenY, int i_pointer, int i_button){ return false; }

    @Override
    public boolean mouseMoved(int i_screenX, int i_screenY){ return false; }

    @Override
    public boolean scrolled(float i_amountX, float i_amountY){ return false; }

}
