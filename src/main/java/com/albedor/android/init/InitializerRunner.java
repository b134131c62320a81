/*
 * Holds an eagerly created singleton with a fixed list of start-up steps, currently only
 * AppInitializer. run calls each step's init with the given application, in list order.
 */
package com.albedor.android.init;

import com.albedor.base.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the application's start-up steps in order, once per process.
 */
public class InitializerRunner {

    private static final InitializerRunner INSTANCE = new InitializerRunner();

    private final List<Initializer> initializers = new ArrayList<>();

    private InitializerRunner() {
        // The order of add calls is the order in which run executes the steps.
        initializers.add(new AppInitializer());
    }

    public static InitializerRunner getInstance() {
        return INSTANCE;
    }

    public void run(BaseApplication application) {
        // An exception from one step propagates out of run and skips the steps after it.
        for (Initializer initializer : initializers) {
            initializer.init(application);
        }
    }
}
