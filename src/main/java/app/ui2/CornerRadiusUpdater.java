/*
 * Suspend block that finds the largest rounded-corner radius reported in the view's root window
 * insets, converts it from pixels to dp and stores it in the TabNavigationState's progress value.
 * It then sets radiusState to true. A fallback of 28 is used when no corner reports a radius.
 */
package app.ui2;

import android.content.Context;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import androidx.compose.runtime.MutableState;

import app.common.UnitValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.navgraph.TabNavigationState;
import app.util2.ListFactory;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CornerRadiusUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    /**
     * Navigation state whose progress float receives the computed radius.
     */
    public final TabNavigationState model;
    public final MutableState radiusState;
    public final View view;

    public CornerRadiusUpdater(View view, Context context, TabNavigationState tabNavigationState, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.$context = context;
        this.model = tabNavigationState;
        this.radiusState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CornerRadiusUpdater(this.view, this.$context, this.model, this.radiusState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CornerRadiusUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Insets can be null, as when the view is not attached; every corner then counts as 0 and
        // the fallback applies.
        WindowInsets rootWindowInsets = this.view.getRootWindowInsets();
        // The four RoundedCorner positions: top-left, top-right, bottom-left and bottom-right. The
        // order does not change the maximum.
        Iterator it = kotlin.collections.CollectionsKt.listOf(new Integer[]{new Integer(0), new Integer(1), new Integer(3), new Integer(2)}).iterator();
        // The list literal has four entries, so this throw is never reached.
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        // The first corner seeds the running maximum; each missing corner contributes 0.
        int intValue = ((Number) it.next()).intValue();
        RoundedCorner roundedCorner2 = rootWindowInsets != null ? rootWindowInsets.getRoundedCorner(intValue) : null;
        int radius = roundedCorner2 != null ? roundedCorner2.getRadius() : 0;
        // Example: pixel radii 0, 0, 90 and 90 give 90; at density 2.625 that becomes about 34.3
        // dp.
        while (it.hasNext()) {
            int intValue2 = ((Number) it.next()).intValue();
            RoundedCorner roundedCorner3 = rootWindowInsets != null ? rootWindowInsets.getRoundedCorner(intValue2) : null;
            int radius2 = roundedCorner3 != null ? roundedCorner3.getRadius() : 0;
            if (radius < radius2) {
                radius = radius2;
            }
        }
        // Largest screen corner radius in dp, or 28 when the display reports none
        float f3 = radius > 0 ? radius / this.$context.getResources().getDisplayMetrics().density : 28.0F;
        this.model.progress.setFloatValue(f3);
        // Set only after the radius has been written into progress.
        this.radiusState.setValue(Boolean.TRUE);
        return UnitValue.instance;
    }
}
