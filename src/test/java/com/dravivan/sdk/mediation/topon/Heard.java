/*
 * Turns any listener interface into a dynamic proxy, and each call on it becomes one string in
 * events. Tests compare that list exactly, and HostExample takes the loaded native ad from ad.
 */
package com.dravivan.sdk.mediation.topon;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TopOn's side of an adapter's listeners: it takes any of TopOn's listener interfaces, keeps what
 * it hears in order, and logs each call under the tag TopOn.
 */
class Heard implements InvocationHandler {
    final List<String> events = new ArrayList<>();
    /** The first ad of the last onAdCacheLoaded that handed one on. */
    Object ad;

    <T> T as(Class<T> type) {
        // The proxy implements only the given interface and sends every call to invoke.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object's own methods, such as equals, hashCode and toString, run on this handler and are
        // not recorded.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // Only a first argument that is a non-empty array sets ad, so an empty onAdCacheLoaded
        // leaves the previous ad in place.
        if (args != null && args[0] instanceof Object[] && ((Object[]) args[0]).length > 0) {
            ad = ((Object[]) args[0])[0];
        }
        // A call without arguments records its name alone.
        String event = method.getName() + (args == null ? "" : " " + Arrays.deepToString(args));
        events.add(event);
        Log.d("TopOn", "heard " + event);
        return null;
    }
}
