// Stand-in for the GL device, which Robolectric lacks: every GL10 call is accepted and draws nothing;
// glGenTextures hands out fresh names so the textures load as on a device.
package glstandin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class NullGL {

    /** A GL10 that accepts every call; methods returning a value give 0 / false / null. */
    public static GL10 create() {
        InvocationHandler handler = new InvocationHandler() {
            private int _nextName = 1;

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("glGenTextures")) {
                    int n = (Integer) args[0];
                    int[] names = (int[]) args[1];
                    int offset = (Integer) args[2];
                    for (int i = 0; i < n; i++) {
                        names[offset + i] = _nextName++;
                    }
                    return null;
                }
                // GL10 returns only int (glGetError) and String; equals (boolean) comes from Object
                Class<?> type = method.getReturnType();
                // So equals answers false even when a proxy is compared with itself, unlike
                // Object.equals, and hashCode gives 0 and toString null, since both also come
                // through this handler.
                if (type == boolean.class) {
                    return false;
                }
                if (type == int.class) {
                    return 0;
                }
                return null;
            }
        };
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, handler);
    }
}
