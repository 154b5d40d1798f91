package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.j_2;
import com.badlogic.gdx.graphics.k_2;
import com.badlogic.gdx.graphics.q_2;
import com.badlogic.gdx.utils.GdxRuntimeException;

import g3.l_2;

import o2.d_2;
import o2.i_2;
import o2.m_2;

public class OpenGLShaderProgram extends d_2 implements m_2, Const {

    /**
     * Each vertex holds 6 floats: 2 for position and 4 for color. So MAX_TRIS = 2 gives 6 vertices
     * and a 36-float buffer, exactly the two triangles render draws.
     */
    public static final int MAX_TRIS = 2; // 2 - Change Here To Increase The Size
    public static final int MAX_VERTS = 3*MAX_TRIS;
    public static final int POSITION_COMPONENTS = 2;
    public static final int COLOR_COMPONENTS = 4;
    public static final int NUM_COMPONENTS = POSITION_COMPONENTS + COLOR_COMPONENTS;

    e3.m_2 shader;
    j_2 mesh;
    k_2 cam;

    float elapsedTime = 0;
    int screenX = 0; // x-position of the last touch
    int screenY = 0; // y-position of the last touch

    String shaderName;

    public OpenGLShaderProgram(String vertAndFrag){
        shaderName = vertAndFrag;
    }

    @Override
    public void create(){
        i_2.d.f(this);

        // Attribute usages: 1 = position, 2 = unpacked color
        mesh = new j_2(true, MAX_VERTS, 0,
                new q_2(1, POSITION_COMPONENTS, "a_position"),
                new q_2(2, COLOR_COMPONENTS, "a_color")
        );
        shader = OpenGLShaderProgram.createMeshShader(shaderName);
        cam = new k_2();
    }

    @Override
    public void render(){

        // Color and depth buffer bits
        i_2.h.glClear(16640);

        // The second triangle starts at the top-right corner and uses a negative size. The two
        // triangles, (0,0),(0,h),(w,0) and (w,h),(w,0),(0,h), meet on the diagonal and together
        // cover the whole screen.
        drawTriangle(0,
                0,
                i_2.b.getWidth(),
                i_2.b.getHeight(),
                b_2.F);
        drawTriangle(i_2.b.getWidth(),
                i_2.b.getHeight(),
                -i_2.b.getWidth(),
                -i_2.b.getHeight(),
                b_2.F);

        flush();

    }

    private float[] verts = new float[MAX_VERTS * NUM_COMPONENTS];
    private int idx = 0;

    void drawTriangle(float x, float y, float width, float height, b_2 color) {
        // Number of Triangles Limiter
        if(idx == verts.length){flush();}

        verts[idx++] = x; // Bottom Left
        verts[idx++] = y; // Bottom Left
        verts[idx++] = color.a;
        verts[idx++] = color.b;
        verts[idx++] = color.c;
        verts[idx++] = color.d;

        verts[idx++] = x; // Top Left
        verts[idx++] = y + height; // Top Left
        verts[idx++] = color.a;
        verts[idx++] = color.b;
        verts[idx++] = color.c;
        verts[idx++] = color.d;

        verts[idx++] = x + width; // Bottom Right
        verts[idx++] = y; // Bottom Right
        verts[idx++] = color.a;
        verts[idx++] = color.b;
        verts[idx++] = color.c;
        verts[idx++] = color.d;

    }

    void flush() {

        if(idx == 0) return;

        mesh.H(verts);
        i_2.g.glDepthMask(false);
        // Blending with source alpha / one minus source alpha
        i_2.g.glEnable(3042);
        i_2.g.glBlendFunc(770, 771);

        // Two triangles leave idx at 36, and 36 / 6 gives 6 vertices.
        int vertexCount = idx/NUM_COMPONENTS;
        // The projection is rebuilt from the current screen size on every flush, which is why
        // resize can stay empty.
        cam.setToOrtho(false, i_2.b.getWidth(), i_2.b.getHeight());
        shader.m();

        shader.L("u_projTrans", cam.combined);
        // elapsedTime grows on every flush, not once per frame.
        shader.O("time", elapsedTime += i_2.b.g());
        shader.R("resolution", new l_2(i_2.b.getWidth(), i_2.b.getHeight()));
        // mouse carries the last touchDown position only; drags and releases leave it unchanged.
        shader.R("mouse", new l_2(screenX, screenY));

        // 4 = triangles
        mesh.E(shader, 4, 0, vertexCount);
        shader.w();

        i_2.g.glDepthMask(true);

        idx=0;
    }

    /**
     * vertAndFrag names a pair of files: "water" reads shaders/water.vert and shaders/water.frag.
     * A compile failure is logged and thrown, so create fails rather than drawing with that
     * shader.
     */
    protected static e3.m_2 createMeshShader(String vertAndFrag){
        e3.m_2.z = false;
        e3.m_2 s = new e3.m_2(
                i_2.e.a("shaders/" + vertAndFrag + ".vert").o(),
                i_2.e.a("shaders/" + vertAndFrag + ".frag").o());
        String vertLog = s.D();
        if (!s.H()){
            i_2.a.log(TAG, "Failed to compile shader: " + s.D());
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

    /**
     * mesh and shader are only set in create, so dispose must not run before it.
     */
    @Override
    public void dispose(){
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
     * Returning false leaves the touch unhandled for any other input processors.
     */
    @Override
    public boolean touchDown(int i_screenX, int i_screenY, int i_pointer, int i_button){

        i_2.a.log(TAG, "Test: " + i_screenX + " - " + i_screenY);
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
