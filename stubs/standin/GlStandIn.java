package standin;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 2.0 renderer, which these machines lack: one proxy that is
 * both libGDX's GL20 and Android's GL10 (for the glGetString the backend asks). It hands out ids,
 * reports every shader compiled and linked and every framebuffer complete, draws nothing, and
 * counts the draw calls and texture binds it is asked for.
 */
public final class GlStandIn implements InvocationHandler {
    public int drawCalls;
    public int textureBinds;
    private int lastId;
    public final Object gl = Proxy.newProxyInstance(GlStandIn.class.getClassLoader(),
            new Class<?>[] {GL20.class, GL10.class}, this);

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "glGetString":
                return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "GL stand-in";
            case "glGenTexture": case "glGenBuffer": case "glGenFramebuffer": case "glGenRenderbuffer":
            case "glCreateShader": case "glCreateProgram": case "glGetUniformLocation": case "glGetAttribLocation":
                return ++lastId;
            case "glGetShaderiv": case "glGetProgramiv": {
                // Only the compile and link status are written; other queries read as 0.
                final int name = (Integer) args[1];
                if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS) {
                    ((IntBuffer) args[2]).put(0, 1);
                }
                return null;
            }
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetShaderInfoLog": case "glGetProgramInfoLog":
                return "";
            case "glDrawArrays": case "glDrawElements":
                drawCalls++;
                return null;
            case "glBindTexture":
                textureBinds++;
                return null;
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "GL stand-in";
            default:
                return zero(method.getReturnType());
        }
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }
}
