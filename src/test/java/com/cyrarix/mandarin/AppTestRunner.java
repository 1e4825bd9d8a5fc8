package com.cyrarix.mandarin;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Each test starts the app as a new process would: the static state of the instrumented packages
 * (robolectric.properties) that an earlier test left in the shared sandbox is cleared and their
 * static initialisers run again before the application is created.
 */
public class AppTestRunner extends RobolectricTestRunner {
  private static List<String> names;

  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    ClassLoader loader = sandbox.getRobolectricClassLoader();
    Method findLoaded = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
    findLoaded.setAccessible(true);
    List<Class<?>> loaded = new ArrayList<>();
    for (String name : classNames()) {
      Class<?> c = (Class<?>) findLoaded.invoke(loader, name);
      if (c != null && !c.isEnum() && !c.isInterface()) loaded.add(c);
    }
    for (Class<?> c : loaded) {
      for (Field f : c.getDeclaredFields()) {
        if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
        f.setAccessible(true);
        f.set(null, f.getType().isPrimitive() ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(f.getType(), 1), 0) : null);
      }
    }
    for (Class<?> c : loaded) {
      try {
        Method init = c.getDeclaredMethod("__staticInitializer__");
        init.setAccessible(true);
        init.invoke(null);
      } catch (NoSuchMethodException ignored) {
      }
    }
    Class.forName(TestSupport.class.getName(), true, loader); // the server's address is set before the app starts
    super.beforeTest(sandbox, method, bootstrappedMethod);
  }

  private static synchronized List<String> classNames() throws Exception {
    if (names == null) {
      names = new ArrayList<>();
      Path root = new File("target/classes").toPath();
      String[] packages = new java.util.Properties() {{
        load(AppTestRunner.class.getResourceAsStream("/robolectric.properties"));
      }}.getProperty("instrumentedPackages").split(",");
      try (Stream<Path> files = Files.walk(root)) {
        files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
          String n = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
          for (String pk : packages) if (n.startsWith(pk + ".")) names.add(n);
        });
      }
    }
    return names;
  }
}
