package e.e.a.e;

import com.albedor.base.app.BaseApplication;

/**
 * One start-up step of the application; run by {@link b}.
 */
public interface a {
    void a(BaseApplication application);
}
