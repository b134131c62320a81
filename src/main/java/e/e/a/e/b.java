package e.e.a.e;

import com.albedor.android.init.AppInitializer;
import com.albedor.base.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the application's start-up steps in order, once per process.
 */
public class b {

    private static final b INSTANCE = new b();

    private final List<a> initializers = new ArrayList<>();

    private b() {
        initializers.add(new AppInitializer());
    }

    public static b a() {
        return INSTANCE;
    }

    public void b(BaseApplication application) {
        for (a initializer : initializers) {
            initializer.a(application);
        }
    }
}
