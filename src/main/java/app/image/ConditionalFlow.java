/*
 * Adapts the flow held in $state: collecting it wraps the caller's collector in a Y_2 and passes
 * that wrapper to $state.collect together with the caller's continuation.
 */
package app.image;

import G4.Y_2;
import G4.v0_2;

public final class ConditionalFlow implements G4.h {
    public final int classId;
    public final v0_2 $state;

    public ConditionalFlow(v0_2 stateFlow, int i) {
        this.classId = i;
        this.$state = stateFlow;
    }

    @Override
    public final Object collect(G4.i_2 flowCollector, S2.c_2 continuation) {
        // classId picks the code handed to Y_2: 0 gives 2, and any other value gives 3.
        switch (this.classId) {
            case 0:
                Y_2 filteringCollector = new Y_2(flowCollector, 2);
                this.$state.collect(filteringCollector, continuation);
                return T2.a_2.COROUTINE_SUSPENDED;
            default:
                Y_2 filteringCollector2 = new Y_2(flowCollector, 3);
                this.$state.collect(filteringCollector2, continuation);
                return T2.a_2.COROUTINE_SUSPENDED;
        }
    }
}
