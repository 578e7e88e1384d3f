/*
 * get wraps a new Injector around what bc.get returns for the context, on every call; getInstance
 * forwards to ServiceLocator.getService.
 */
package shared;

import android.content.Context;

import com.facebook.f.bc;
import com.facebook.f.bl;

import support.ServiceLocator;

/**
 * The app's injector under the newer screens' other name: the same lookup as ServiceLocator.
 */
public class Injector extends ServiceLocator {
    /**
     * Package-private, so outside code has to go through get.
     */
    Injector(bl injector) {
        super(injector);
    }

    public static Injector get(Context context) {
        return new Injector(bc.get(context));
    }

    public static Object getInstance(InjectionContext context, int index, int id) {
        return getService(context, index, id);
    }
}
