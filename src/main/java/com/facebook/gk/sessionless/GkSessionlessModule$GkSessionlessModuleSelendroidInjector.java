package com.facebook.gk.sessionless;

import android.content.Context;

import com.facebook.f.bc;
import com.facebook.f.bk;
import com.facebook.f.bl;
import com.facebook.f.g;
import com.facebook.g.j;
import com.facebook.gk.store.GatekeeperWriter;

@com.facebook.a.a.a_2
public class GkSessionlessModule$GkSessionlessModuleSelendroidInjector implements g {
  private bk bindings;
  
  @com.facebook.a.a.a_2
  public GkSessionlessModule$GkSessionlessModuleSelendroidInjector(Context context) {
    GkSessionlessModule$GkSessionlessModuleSelendroidInjector.bindInjector(context, this);
  }
  
  private final static void bindInjector(final Context context, final GkSessionlessModule$GkSessionlessModuleSelendroidInjector instance) {
    // When j.a is set, members are injected directly from bc.get(context); otherwise bc.a binds
    // this class's instance.
    if (j.a) {
      $ul_staticInjectMe(bc.get(context), instance);
    } else {
      bc.a(GkSessionlessModule$GkSessionlessModuleSelendroidInjector.class, instance, context);
    }
  }
  
  public final static void $ul_staticInjectMe(bl injector, GkSessionlessModule$GkSessionlessModuleSelendroidInjector self) {
    self.bindings = new bk(0, injector);
    // Called only after bindings is assigned, so this hook may use it.
    self.onBound();
  }
  
  final void onBound() {
  }
  
  @com.facebook.a.a.a_2
  public GatekeeperWriter getGatekeeperWriter() {
    // The writer is looked up through bindings on every call rather than cached.
    return (GatekeeperWriter)bc.a(SessionlessBindings.writerBinding, bindings);
  }
}
