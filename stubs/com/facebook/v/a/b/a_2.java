/*
 * Stand-in for the maker's application shell (obfuscated name com.facebook.v.a.b.a_2): the
 * manifest's Application. In onCreate it creates the application-like class named by b() with this
 * Application, keeps it in a and hands it the lifecycle. c() switches the shell's own start-up
 * work, of which this stand-in has none; the application is created either way. A test host may
 * create several applications in one JVM, so each start first clears the singletons the program
 * caches in static volatile fields, as a new process would find them.
 */
package com.facebook.v.a.b;

import android.app.Application;
import android.content.res.Configuration;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class a_2 extends Application {
  protected Object a;

  protected abstract String b();

  protected abstract boolean c();

  @Override
  public void onCreate() {
    super.onCreate();
    clearStaticSingletons();
    try {
      a = Class.forName(b()).getConstructor(Application.class).newInstance(this);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + b(), e);
    }
    like().onCreate();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    like().onConfigurationChanged(newConfig);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    like().onLowMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    like().onTrimMemory(level);
  }

  private void clearStaticSingletons() {
    String resource = b().replace('.', '/') + ".class";
    URL url = getClassLoader().getResource(resource);
    if (url == null || !"file".equals(url.getProtocol())) {
      return;
    }
    Path root = new File(url.getPath().substring(0, url.getPath().length() - resource.length())).toPath();
    List<Path> classes;
    try (Stream<Path> files = Files.walk(root)) {
      classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
    } catch (java.io.IOException e) {
      return;
    }
    for (Path file : classes) {
      String name = root.relativize(file).toString().replace(File.separatorChar, '.');
      try {
        for (Field field : Class.forName(name.substring(0, name.length() - 6), false, getClassLoader()).getDeclaredFields()) {
          int modifiers = field.getModifiers();
          if (Modifier.isStatic(modifiers) && Modifier.isVolatile(modifiers) && !field.getType().isPrimitive()) {
            field.setAccessible(true);
            field.set(null, null);
          }
        }
      } catch (Throwable e) {
        // A class that cannot be loaded holds no singleton.
      }
    }
  }

  private com.facebook.v.a.a.a_2 like() {
    return (com.facebook.v.a.a.a_2) a;
  }
}
