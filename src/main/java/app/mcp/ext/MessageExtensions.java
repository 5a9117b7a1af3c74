/*
 * Defines twelve extension descriptors built with p.f and p.g, and registerExtensions adds each of
 * them to a given i_2 registry. Eight of them use number 150 on different first arguments, all
 * with MESSAGE values of class h, and the remaining four use 151, 152 or 153. Java class
 * initialization runs the static block before any static method executes, so registerExtensions
 * always sees every field set.
 */
package app.mcp.ext;

import K3.A_2;
import K3.E_2;
import K3.I_2;
import K3.T_2;
import K3.Y_2;
import K3.b0_2;
import K3.e_2;
import K3.h;
import K3.k_2;
import K3.n_2;
import K3.v;

import Q3.O_2;
import Q3.Q_2;
import Q3.i_2;
import Q3.o;
import Q3.p;

public abstract class MessageExtensions {

    /**
     * The only descriptor with INT32 values of class Integer. It shares number 151 with
     * messageExtension151 but is built on E_2.n rather than I_2.y.
     */
    public static final o intExtension151 = p.g(E_2.n, 0, null, 151, Q_2.INT32, Integer.class);
    public static final o messageExtension150;
    public static final o messageExtension150Second;
    public static final o messageExtension150Third;
    public static final o messageExtension150Fourth;
    public static final o messageExtension152;
    public static final o messageExtension153;
    public static final o messageExtension151;
    public static final o messageExtension150Fifth;
    public static final o messageExtension150Sixth;
    public static final o messageExtension150Seventh;
    public static final o messageExtension150Eighth;

    static {
        O_2 message = Q_2.MESSAGE;
        messageExtension150 = p.f(k_2.N, h.j, 150, message, h.class);
        messageExtension150Second = p.f(n_2.m, h.j, 150, message, h.class);
        messageExtension150Third = p.f(A_2.y, h.j, 150, message, h.class);
        // I_2.y is given four descriptors, numbered 150, 152, 153 and 151, and each of them needs
        // its own field and its own registry.a call.
        messageExtension150Fourth = p.f(I_2.y, h.j, 150, message, h.class);
        messageExtension152 = p.f(I_2.y, h.j, 152, message, h.class);
        messageExtension153 = p.f(I_2.y, h.j, 153, message, h.class);
        // Unlike its neighbours, this one uses p.g, holds e_2 values and passes e_2.s twice.
        messageExtension151 = p.g(I_2.y, e_2.s, e_2.s, 151, message, e_2.class);
        messageExtension150Fifth = p.f(v.j, h.j, 150, message, h.class);
        messageExtension150Sixth = p.f(b0_2.o, h.j, 150, message, h.class);
        messageExtension150Seventh = p.f(T_2.w, h.j, 150, message, h.class);
        messageExtension150Eighth = p.f(Y_2.p, h.j, 150, message, h.class);
    }

    /**
     * This is the only place in this class where the descriptors reach a registry, so a newly
     * added descriptor also needs its own registry.a line here.
     */
    public static void registerExtensions(i_2 registry) {
        registry.a(intExtension151);
        registry.a(messageExtension150);
        registry.a(messageExtension150Second);
        registry.a(messageExtension150Third);
        registry.a(messageExtension150Fourth);
        registry.a(messageExtension152);
        registry.a(messageExtension153);
        registry.a(messageExtension151);
        registry.a(messageExtension150Fifth);
        registry.a(messageExtension150Sixth);
        registry.a(messageExtension150Seventh);
        registry.a(messageExtension150Eighth);
    }
}
