/*
 * Stand-in for the maker's injection framework: the injector. a(context, modules) builds it from
 * the modules' bindings; get(context) finds the application's injector; a(class, object, context)
 * injects an object's members through its class's generated $ul_staticInjectMe; a(id, handle)
 * looks an id up through a kept handle.
 */
package com.facebook.f;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class bc implements bl, com.facebook.inject.Injector, com.facebook.injection.InjectionContext {
  private final Context context;
  private final Map<Integer, Function<bl, Object>> bindings = new HashMap<>();

  private bc(Context context, List<? extends ag> modules) {
    this.context = context;
    for (ag module : modules) {
      module.a(bindings);
    }
  }

  public static bc a(Context context, List<? extends ag> modules) {
    return new bc(context, modules);
  }

  public static bc get(Context context) {
    Object application = context.getApplicationContext();
    if (application instanceof ab) {
      application = ((ab) application).a();
    }
    return ((bh) application).getInjector();
  }

  public static void a(Class<?> type, Object instance, Context context) {
    for (Method method : type.getDeclaredMethods()) {
      if (method.getName().equals("$ul_staticInjectMe")) {
        try {
          method.setAccessible(true);
          method.invoke(null, get(context), instance);
          return;
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException("Cannot inject " + type.getName(), e);
        }
      }
    }
    throw new IllegalStateException("No injector for " + type.getName());
  }

  public static Object a(int id, bk handle) {
    return handle.injector.getInstance(id);
  }

  @Override
  public Object getInstance(int id) {
    Function<bl, Object> provider = bindings.get(id);
    if (provider == null) {
      throw new IllegalStateException("No binding for id " + id);
    }
    return provider.apply(this);
  }

  @Override
  public Context getContext() {
    return context;
  }
}
