/*
 * Holds two static values built once at class load: defaultStyle, from z0.s.c0 given a
 * RequestFactory(8), and scope, a UnitRegistry into which the static block registers Unit.INSTANCE
 * twice.
 */
package app.net.support;

import app.mcp.RequestFactory;

import app.util2.ListFactory;

import D4.UnitRegistry;

import S1.StyleState;

import kotlin.Unit;

public abstract class AppDefaults {

    public static final StyleState defaultStyle = z0.s.c0(new RequestFactory(8));

    public static final UnitRegistry scope;

    static {
        ListFactory.create(new RequestFactory(9));
        u4.a_2 companion = u4.c_2.e;
        u4.h.n(60, u4.e_2.SECONDS);
        Unit unit = Unit.INSTANCE;
        UnitRegistry registry = new UnitRegistry();
        registry.register(unit);
        registry.register(unit);
        scope = registry;
    }
}
