/*
 * Holds a settable shared slot for reflected methods and a fixed placeholder built from three null
 * methods.
 */
package app.coroutine.impl;

import app.helpers.ReflectedMethods;

import java.lang.reflect.Method;

public abstract class ReflectionHolder {
    public static ReflectedMethods cachedMethods;
    public static final ReflectedMethods emptyMethods = new ReflectedMethods((Method) null, (Method) null, (Method) null);
}
