/*
 * Parses the action arguments (expanding "@file" lists), starts BackendStub, and resolves a
 * Robolectric Config from Start's own annotations. It then builds an Android sandbox by hand:
 * instrumentation, SDK, shadow map and class handler. Inside the sandbox it runs
 * AppDriver.runStart on the main thread with the backend's base URL and the actions. The backend's
 * SIP ringer is pointed at the sandbox's copy of SipServiceCommand. Both servers are shut down in
 * finally, and the process exits with 0 on success or 1 after a RuntimeException.
 */
package com.albedor.android.start;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.robolectric.android.AndroidSdkShadowMatcher;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.ResourcesMode;
import org.robolectric.annotation.SQLiteMode;
import org.robolectric.config.AndroidConfigurer;
import org.robolectric.interceptors.AndroidInterceptors;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.DefaultManifestFactory;
import org.robolectric.internal.SandboxManager;
import org.robolectric.internal.bytecode.ClassHandler;
import org.robolectric.internal.bytecode.ClassHandlerBuilder;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowMap;
import org.robolectric.internal.bytecode.ShadowProviders;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.SdkProvider;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.util.inject.Injector;

import net.gotev.sipservice.SipServiceCommand;
import stub.backend.BackendStub;

/**
 * The start: runs the backend stand-in, then the app the way a phone would, on Robolectric from a
 * plain main() (no JUnit). Arguments are actions (see {@link AppDriver}); "@file" reads one action
 * a line from a file.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class Start {

    public static void main(String[] args) throws Exception {
        List<String> actions = new ArrayList<>();
        for (String arg : args) {
            if (arg.startsWith("@")) {
                for (String line : Files.readAllLines(Paths.get(arg.substring(1)))) {
                    // Each line is trimmed before the checks, so blank lines and lines whose first
                    // non-space character is "#" add no action.
                    if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                        actions.add(line.trim());
                    }
                }
            } else {
                actions.add(arg);
            }
        }
        BackendStub backend = BackendStub.start();
        String baseUrl = backend.baseUrl();
        System.out.println("backend stand-in: " + baseUrl);

        // Binding Properties to the JVM's system properties gives the injected Robolectric
        // services those properties.
        Injector injector = new Injector.Builder(Start.class.getClassLoader())
                .bind(Properties.class, System.getProperties()).build();
        // With no JUnit test method, main itself stands as the method whose annotations, together
        // with the class's, make up the configuration.
        Method marker = Start.class.getMethod("main", String[].class);
        ConfigurationStrategy.Configuration configuration =
                injector.getInstance(ConfigurationStrategy.class).getConfig(Start.class, marker);
        Config config = configuration.get(Config.class);

        Sdk sdk = null;
        for (Sdk candidate : injector.getInstance(SdkProvider.class).getSdks()) {
            // Matches the first SDK level named in Config; the last matching candidate wins, and
            // if none matches, sdk stays null and the sandbox setup below fails.
            if (candidate.getApiLevel() == config.sdk()[0]) {
                sdk = candidate;
            }
        }
        Interceptors interceptors = new Interceptors(AndroidInterceptors.all());
        ShadowProviders shadowProviders = injector.getInstance(ShadowProviders.class);
        InstrumentationConfiguration.Builder instrumentation = new InstrumentationConfiguration.Builder();
        AndroidConfigurer androidConfigurer = new AndroidConfigurer(shadowProviders);
        androidConfigurer.configure(instrumentation, interceptors);
        // The base rules from the shadow providers and interceptors go in first, then what this
        // Config adds.
        androidConfigurer.withConfig(instrumentation, config);
        AndroidSandbox sandbox = injector.getInstance(SandboxManager.SandboxBuilder.class).build(
                instrumentation.build(), sdk, sdk, ResourcesMode.Mode.BINARY,
                configuration.get(SQLiteMode.Mode.class));
        ShadowMap shadowMap = shadowProviders.getBaseShadowMap();
        // The same base shadow map goes into both the sandbox and the class handler, and the
        // matcher picks shadow methods for the chosen API level.
        sandbox.replaceShadowMap(shadowMap);
        ClassHandler classHandler = injector.getInstance(ClassHandlerBuilder.class).build(
                shadowMap, new AndroidSdkShadowMatcher(sdk.getApiLevel()), interceptors, List.of());
        sandbox.configure(classHandler, interceptors);
        // The stand-in rings the app's SIP stand-in when a line call starts; here the app runs in the
        // sandbox's class loader, so the ring goes to the SIP stand-in loaded there.
        backend.sipRinger = uri -> {
            try {
                // Reflection reaches the SipServiceCommand class loaded by the sandbox, which
                // differs from the one on Start's class loader; a failure thrown here surfaces
                // inside BackendStub.handle, which turns it into an HTTP 500 reply.
                sandbox.bootstrappedClass(SipServiceCommand.class).getMethod("simulateIncomingCall", String.class,
                        String.class).invoke(null, null, uri);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        };

        Properties testConfig = new Properties();
        // The resource must be on the classpath: without it getResourceAsStream gives null and
        // load throws a NullPointerException before the app starts.
        testConfig.load(Start.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        AndroidManifest manifest = RobolectricTestRunner.createAndroidManifest(
                new DefaultManifestFactory(testConfig).identify(config));

        int status = 0;
        try {
            sandbox.runOnMainThread(() -> {
                // Code in the sandbox that loads classes through the thread's context loader then
                // finds the instrumented classes.
                Thread.currentThread().setContextClassLoader(sandbox.getRobolectricClassLoader());
                // Application state must exist before the driver touches the app; "start" takes
                // the place of a test name.
                sandbox.getTestEnvironment().setUpApplicationState("start", configuration, manifest);
                try {
                    Class<?> driver = sandbox.bootstrappedClass(AppDriver.class);
                    // runStart is static, hence the null receiver; String and List are JDK
                    // classes, shared by both loaders, so they pass across unchanged.
                    driver.getMethod("runStart", String.class, List.class).invoke(null, baseUrl, actions);
                } catch (ReflectiveOperationException e) {
                    // Unwraps the InvocationTargetException so the printed trace shows the
                    // driver's own failure.
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 1;
        } finally {
            // Runs on success and on failure, closing the sandbox before the backend so the app
            // makes no calls to a stopped server.
            sandbox.shutdown();
            backend.shutdown();
        }
        System.exit(status);
    }
}
