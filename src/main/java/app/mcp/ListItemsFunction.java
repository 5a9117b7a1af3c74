/*
 * Runs one of four listing handlers, chosen by kind, against the shared server u. invoke casts its
 * three arguments, builds a fresh instance with the same server and kind, and runs that instance's
 * invokeSuspend with D_2.a. Kind 0 collects field a of every l_2 in the map held in server.f.c
 * into a v2_2. Kinds 1 and 2 first pass a new W_2 to ServerLogging.logger.a and then read
 * server.g.c or server.h_2.c. Any other kind returns a new d2_2. No branch ever suspends, so each
 * one returns its result directly.
 */
package app.mcp;

import L2.l_2;
import L2.u;

import N2.U1;
import N2.X1_2;
import N2.a2_2;
import N2.d2_2;
import N2.g2_2;
import N2.j2_2;
import N2.s2_2;
import N2.v2_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ListItemsFunction extends U2.i_2 implements c3.o {
    public final int kind;
    public final u server;

    /**
     * The 3 passed to the superclass matches the three parameters of invoke, and kind selects the
     * branch in both invoke and invokeSuspend.
     */
    public ListItemsFunction(u server, S2.c_2 continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.server = server;
    }

    @Override
    public final Object invoke(Object obj, Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                s2_2 request = (s2_2) obj;
                M2.m_2 context = (M2.m_2) p1;
                S2.c_2 continuation = (S2.c_2) p2;
                // A new instance is made for each call, so the continuation of one call is never
                // stored on an instance that another call uses.
                return new ListItemsFunction(this.server, continuation, 0).invokeSuspend(O2.D_2.a);
            }
            case 1: {
                U1 request = (U1) obj;
                M2.m_2 context = (M2.m_2) p1;
                S2.c_2 continuation = (S2.c_2) p2;
                return new ListItemsFunction(this.server, continuation, 1).invokeSuspend(O2.D_2.a);
            }
            case 2: {
                g2_2 request = (g2_2) obj;
                M2.m_2 context = (M2.m_2) p1;
                S2.c_2 continuation = (S2.c_2) p2;
                return new ListItemsFunction(this.server, continuation, 2).invokeSuspend(O2.D_2.a);
            }
            default: {
                a2_2 request = (a2_2) obj;
                M2.m_2 context = (M2.m_2) p1;
                S2.c_2 continuation = (S2.c_2) p2;
                return new ListItemsFunction(this.server, continuation, 3).invokeSuspend(O2.D_2.a);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
                // The resume value is checked before any work, at the same point where
                // RequestHandlerFunction calls ResultKt.throwOnFailure.
                q2.d_2.K(obj);
                // Only the map's values are read, so the result has one element per stored value,
                // in the map's iteration order.
                Iterable iterable = (Iterable) ((Map) this.server.f.c).values();
                ArrayList arrayList = new ArrayList<>(P2.v.Y(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        // Each stored l_2 contributes only its field a. For example, a map with
                        // two entries gives a v2_2 that wraps a two-element list.
                        arrayList.add(((l_2) iterator.next()).a);
                    } else {
                        return new v2_2(arrayList);
                    }
                }
            }
            case 1: {
                T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
                q2.d_2.K(obj);
                u server = this.server;
                // Calling getClass() on server makes a null server fail with a
                // NullPointerException before the logger is called or any map is read.
                server.getClass();
                ServerLogging.logger.a(new L1.W_2(21));
                Iterable iterable = (Iterable) ((Map) server.g.c).values();
                ArrayList arrayList = new ArrayList<>(P2.v.Y(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        // Any stored entry fails the conversion
                        iterator.next().getClass();
                        throw new ClassCastException();
                    }
                    return new X1_2(arrayList);
                }
            }
            case 2: {
                T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
                q2.d_2.K(obj);
                u server = this.server;
                server.getClass();
                // This branch differs from kind 1 only in the W_2 argument (15 here, 21 there),
                // the map it reads (h_2 rather than g) and the result type it builds.
                ServerLogging.logger.a(new L1.W_2(15));
                Iterable iterable = (Iterable) ((Map) server.h_2.c).values();
                ArrayList arrayList = new ArrayList<>(P2.v.Y(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        // Any stored entry fails the conversion
                        iterator.next().getClass();
                        throw new ClassCastException();
                    }
                    return new j2_2(arrayList);
                }
            }
            default: {
                T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
                q2.d_2.K(obj);
                // Kind 3 and above only require a non-null server and read no map at all.
                this.server.getClass();
                return new d2_2();
            }
        }
    }
}
