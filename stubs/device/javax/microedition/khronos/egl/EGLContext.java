// Device stand-in (test classpath only, ahead of android-all): EGL answers that one OpenGL ES 2.0
// configuration exists; every other call answers its type's default. There is no real display.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL10 EGL_INSTANCE = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class},
		(proxy, method, args) -> {
			if (method.getName().equals("eglChooseConfig")) {
				((int[]) args[4])[0] = 1;
				return true;
			}
			Class<?> type = method.getReturnType();
			return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
		});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
