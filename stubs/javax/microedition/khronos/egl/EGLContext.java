package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL: replaces android-all's class (the build's classes come first on the class path).
 * Robolectric never loads javax.* classes in its sandbox, so this class and everything it touches is loaded
 * un-instrumented from android-all by the application class loader; the real one builds
 * com.google.android.gles_jni.EGLImpl, whose static initializer calls a native method -> UnsatisfiedLinkError,
 * and no Robolectric shadow can reach it. This one hands out an EGL10 stand-in that reports one ES 2.0 config.
 */
public abstract class EGLContext {
  private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(
      EGLContext.class.getClassLoader(), new Class<?>[] {EGL10.class}, (proxy, m, args) -> {
        switch (m.getName()) {
          case "eglGetDisplay": return new EGLDisplay() {};
          case "eglInitialize": case "eglTerminate": case "eglMakeCurrent": case "eglSwapBuffers": return true;
          case "eglChooseConfig":
            ((int[]) args[4])[0] = 1;
            if (args[2] != null) ((EGLConfig[]) args[2])[0] = new EGLConfig() {};
            return true;
          case "eglGetCurrentContext": return EGL10.EGL_NO_CONTEXT;
          case "eglGetError": return EGL10.EGL_SUCCESS;
          case "hashCode": return System.identityHashCode(proxy);
          case "equals": return proxy == args[0];
          case "toString": return "EGL10 stand-in";
          default: return m.getReturnType() == boolean.class ? Boolean.FALSE
              : m.getReturnType() == int.class ? Integer.valueOf(0) : null;
        }
      });

  public static EGL getEGL() {
    return EGL_INSTANCE;
  }

  public abstract GL getGL();
}
