/*
 * Stand-in for the maker's injection framework: the injector. a(context, modules) builds it from
 * the modules' bindings; get(context) finds the application's injector; a(class, object, context)
 * injects an object's members through its class's generated static injector method, the one
 * that takes an injector and the object.
 */
package com.facebook.f;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class bc implements com.facebook.inject.InjectorScope, com.facebook.injection.Injector,
    com.facebook.injection.InjectionContext {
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
      Class<?>[] parameters = method.getParameterTypes();
      if (Modifier.isStatic(method.getModifiers()) && parameters.length == 2
          && parameters[0].isAssignableFrom(bc.class) && parameters[1].isInstance(instance)) {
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

  public static Object a(int id, bk lazy) {
    return lazy.injector.getInstance(id);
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
