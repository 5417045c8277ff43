/*
 * Loads a class by the name in its owner's request, stores it on the owner, then posts a
 * ClassLoadedRunnable to the main thread.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ClassLoaderTask extends Task2 {
    public final ClassLoaderTaskOwner owner;

    public ClassLoaderTask(ClassLoaderTaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ClassLoaderTaskOwner owner = this.owner;
        try {
            Class<?> cls = Class.forName(owner.request.className);
            owner.loadedClass = cls;
            // The runnable is posted only after loadedClass is set, so it sees the loaded class;
            // on ClassNotFoundException nothing is posted and an error is logged.
            MainThreadPoster.post(new ClassLoadedRunnable(this));
        } catch (ClassNotFoundException e) {
            String message = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            String str = owner.request.className;
            StringFog.decrypt("", "");
            e.getLocalizedMessage();
            Logger.error(message);
        }
    }
}
