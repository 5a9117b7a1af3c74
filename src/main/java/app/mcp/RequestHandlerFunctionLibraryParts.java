package app.mcp;

// Kinds of RequestHandlerFunction that do not build, kept out of the build:
// 0 and 1 (the MCP SDK Server's initialize handler, which falls back to the default protocol version,
// and a request handler answering an empty result, on the SDK names L2.A_2 Server, N2.* request and
// result types); the SDK runs its own. Kind 3 (todo items and group counts as metadata lists) is on
// app.metadata.TodoItemMetadata and GroupMetadata, defined nowhere, and nothing makes it.

import app.metadata.GroupMetadata;
import app.metadata.TodoItemMetadata;

import H1.R0_2;

import L2.A_2;
import L2.C_2;

import N2.q5;
import N2.r1_2;
import N2.u1_2;
import N2.x1_2;

import com.mt.pronto.data.model.Group;
import com.mt.pronto.data.model.TodoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RequestHandlerFunctionLibraryParts extends RequestHandlerFunction {
    RequestHandlerFunctionLibraryParts(Object state, S2.c_2 continuation, int kind) {
        super(state, continuation, kind);
    }

    public final Object invokeParts(Object p0, Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                r1_2 request = (r1_2) p0;
                M2.m_2 context = (M2.m_2) p1;
                S2.c_2 continuation = (S2.c_2) p2;
                // The new instance takes this.state as the server and the caller's continuation,
                // so each request runs on its own object with its own input rather than on this
                // one.
                RequestHandlerFunction requestHandler = new RequestHandlerFunction((A_2) this.state, continuation, 0);
                requestHandler.input = request;
                return requestHandler.invokeSuspend(O2.D_2.a);
            }
            case 1: {
                q5 request = (q5) p0;
                M2.m_2 context = (M2.m_2) p1;
                S2.c_2 continuation = (S2.c_2) p2;
                RequestHandlerFunction requestHandler = new RequestHandlerFunction((A_2) this.state, continuation, 1);
                requestHandler.input = request;
                return requestHandler.invokeSuspend(O2.D_2.a);
            }
            case 3: {
                List<TodoItem> todoItems = (List<TodoItem>) p0;
                List<O2.l_2> groupItemCount = (List<O2.l_2>) p1;
                S2.c_2 continuation = (S2.c_2) p2;
                RequestHandlerFunction fn = new RequestHandlerFunction(3, 3, continuation);
                fn.input = todoItems;
                fn.state = groupItemCount;
                return fn.invokeSuspend(O2.D_2.a);
            }
        }
        // Any kind without a branch here returns null.
        return null;
    }

    public final Object invokeSuspendParts(Object obj) {
        switch (this.kind) {
            case 0: {
                r1_2 params = (r1_2) this.input;
                T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
                q2.d_2.K(obj);
                int version = A_2.q;
                A_2 server = (A_2) this.state;
                server.getClass();
                S1.a_2 logger = C_2.a;
                logger.a(new L1.W_2(29));
                // getClass on params.a throws NullPointerException when the params carry no
                // request, before the version is read.
                params.a.getClass();
                u1_2 request = params.a;
                request.getClass();
                // rawVersion is the version string the client sent, taken from field a of the
                // request.
                String rawVersion = request.a;
                List list = N2.K.a;
                // Unsupported client versions fall back to the default protocol version
                if (!list.contains(rawVersion)) {
                    // A version string absent from N2.K.a is logged through logger.o by name and
                    // replaced by the fixed fallback. A listed version is passed back unchanged.
                    logger.o(new ProtocolMessageSupplier(rawVersion, 0));
                    rawVersion = "2025-06-18";
                }
                // The reply pairs the chosen version with the server's o_2, j and k fields.
                return new x1_2(rawVersion, server.o_2, server.j, server.k);
            }
            case 1: {
                q5 request = (q5) this.input;
                T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
                q2.d_2.K(obj);
                // A request without field a throws NullPointerException here, so nothing is logged
                // for it.
                request.a.getClass();
                ((A_2) this.state).getClass();
                C_2.a.a(new R0_2(request, 6));
                // The result is a new N2.R0_2 built with no arguments, whatever the request held.
                return new N2.R0_2();
            }
            case 3: {
                T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
                q2.d_2.K(obj);
                List<TodoItem> todoItems = (List<TodoItem>) this.input;
                List<O2.l_2> groupItemCountList = (List<O2.l_2>) this.state;
                List<TodoItemMetadata> allListMetadata = new ArrayList<>(P2.v.Y(todoItems, 10));
                Iterator itemIterator = todoItems.iterator();
                while (true) {
                    if (!itemIterator.hasNext()) {
                        break;
                    } else {
                        allListMetadata.add(new TodoItemMetadata((TodoItem) itemIterator.next()));
                    }
                }

                List<GroupMetadata> groupListMetadata = new ArrayList<>(P2.v.Y(groupItemCountList, 10));
                Iterator groupIterator = groupItemCountList.iterator();
                while (true) {
                    if (!groupIterator.hasNext()) {
                        break;
                    } else {
                        O2.l_2 pair = (O2.l_2) groupIterator.next();
                        // d is cast to Group and e to Number, so an Integer or a Long count both
                        // work through intValue. A Long above Integer.MAX_VALUE is narrowed. An
                        // entry whose e is 3 yields a GroupMetadata with count 3.
                        groupListMetadata.add(new GroupMetadata((Group) pair.d, ((Number) pair.e).intValue()));
                    }
                }

                return P2.u.M0(groupListMetadata, allListMetadata);
            }
        }
        // Kinds other than 0, 1 and 3 return null.
        return null;
    }
}
