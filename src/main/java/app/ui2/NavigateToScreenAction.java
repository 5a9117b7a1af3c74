/*
 * Navigation callback that sets a Boolean MutableState and then moves the TabNavigationState to
 * one screen; the index fixed at construction picks both.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import app.navgraph.TabNavigationState;
import com.mt.pronto.ui.navigation.Screen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToScreenAction implements Function0<Object> {
    public final MutableState state;
    public final TabNavigationState navigator;
    public final int index;

    public NavigateToScreenAction(TabNavigationState navigator, MutableState state, int index) {
        this.index = index;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public Object invoke() {
        int idx = this.index;
        // Index 0 and 1 set the flag true and open the user agreement or the privacy policy. Index
        // 2 sets it false and opens the archive. Any other index, not only 3, sets it false and
        // opens settings.
        switch (idx) {
            case 0: {
                // The flag is written before navigate, so anything that reads it during navigation
                // already sees the new value.
                state.setValue(Boolean.TRUE);
                navigator.navigate(Screen.UserAgreement.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                state.setValue(Boolean.TRUE);
                navigator.navigate(Screen.PrivacyPolicy.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                state.setValue(Boolean.FALSE);
                navigator.navigate(Screen.Archive.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                state.setValue(Boolean.FALSE);
                navigator.navigate(Screen.Settings.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
