/*
 * On API 26 and 27 only, passes a throwable to the platform's uncaught-exception pre-handler for
 * the current thread, reaching it through reflection on Thread. On other API levels, or when no
 * pre-handler is found, handleException returns without doing anything.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends ContextElementBase implements ExceptionHandlerElement
{

    /**
     * Sentinel-based cache: this means not looked up yet; afterwards it holds the Method or null,
     * and a cached null skips any later lookup.
     */
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler()
    {
        super(HandlerKey.INSTANCE);
        _preHandler = this;
    }

    @Override
    public final void handleException(ExecutionContext context, Throwable throwtable)
        throws IllegalAccessException, InvocationTargetException
    {
        int j = Build.VERSION.SDK_INT;
        if (26 <= j && j < 28)
        {
            Object obj = _preHandler;
            Method method;
            Object obj1;
            if (obj != this)
            {
                method = (Method)obj;
            } else
            {
                Method method1;
                try
                {
                    method1 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // The method is accepted only when public and static, because it is invoked
                    // below with a null receiver.
                    if (!Modifier.isPublic(method1.getModifiers()) || !Modifier.isStatic(method1.getModifiers()))
                    {
                        method1 = null;
                    }
                }
                catch (Throwable throwable)
                {
                    method1 = null;
                }
                _preHandler = method1;
                method = method1;
            }
            if (method != null)
            {
                // Access or invocation failures here propagate as the declared exceptions; only
                // failures of the lookup above are swallowed.
                obj1 = method.invoke(null, new Object[0]);
            } else
            {
                obj1 = null;
            }
            if (obj1 instanceof Thread.UncaughtExceptionHandler)
            {
                obj1 = (Thread.UncaughtExceptionHandler)obj1;
            } else
            {
                obj1 = null;
            }
            if (obj1 != null)
            {
                ((Thread.UncaughtExceptionHandler) (obj1)).uncaughtException(Thread.currentThread(), throwtable);
                return;
            }
        }
    }
}
