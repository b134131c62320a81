package e.e.a.d;

import com.albedor.base.app.BaseApplication;
import com.albedor.base.utils.AppContextUtils;

/**
 * First start-up step of the base library: makes the application context available to the base
 * utilities before any other initializer runs.
 */
public class a {

    private static final a INSTANCE = new a();

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public void b(BaseApplication application) {
        AppContextUtils.init(application);
    }
}
