/*
 * Returns a fixed UI value chosen by an integer id: default values, content paddings, clip and
 * corner shapes, float constants, a search state or a list scroll state. The id is set once in the
 * constructor, so each instance always yields the same kind of value. Cases that call a
 * constructor build a new object on every invoke. Cases that read DefaultValues or getCircleShape
 * return whatever those accessors hold. Ids 1, 4 and 18 give equal paddings; 8 and 14 give equal
 * corner shapes; several ids map to DefaultValues.Standard or to a new ClipShape.
 */
package ui.glass;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.unit.Dp;
import app.common.functions.ActionCallback;
import app.navgraph.RouteLambdaDispatcher;
import app.navgraph.SearchState;
import app.ui.defaults.DefaultValues;
import app.ui.layout.ContentPadding;
import app.ui.shapes.ClipShape;
import app.ui.shapes.CornerRadiusShape;

public final class AiConnectionCheck implements ActionCallback {
    /**
     * Only the value of id matters in invoke; no other state is kept, so repeated calls on one
     * instance never change branch.
     */
    public final int id;

    public AiConnectionCheck(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return DefaultValues.Standard;
            case 1:
                // The same four arguments appear in cases 4 and 18, so those ids produce equal but
                // distinct padding objects.
                return new ContentPadding(0.0f, 0.0f, 0L, 31);
            case 2:
                return new ClipShape();
            case 3:
                return DefaultValues.Standard;
            case 4:
                return new ContentPadding(0.0f, 0.0f, 0L, 31);
            case 5:
                return RoundedCornerShapeKt.getCircleShape();
            case 6:
                return new ClipShape();
            case 7:
                return DefaultValues.Standard;
            case 8:
                // Wraps the plain number 32 as a Dp value before building the corner shape; case
                // 14 repeats this exactly.
                return new CornerRadiusShape(Dp.constructor_impl(32));
            case 9:
                return new ClipShape();
            case 10:
                return DefaultValues.Standard;
            case 11:
                return new ClipShape();
            case 12:
                return DefaultValues.Standard;
            case 13:
                return DefaultValues.Standard;
            case 14:
                return new CornerRadiusShape(Dp.constructor_impl(32));
            case 15:
                return DefaultValues.Standard;
            case 16:
                return RoundedCornerShapeKt.getCircleShape();
            case 17:
                return DefaultValues.Compact;
            case 18:
                return new ContentPadding(0.0f, 0.0f, 0L, 31);
            case 19:
                return new ClipShape();
            case 20:
                return DefaultValues.Standard;
            case 21:
                // Returns a callback rather than a value: invoking the returned instance runs case
                // 23 and yields 1.0f.
                return new AiConnectionCheck(23);
            case 22: {
                ProvidableCompositionLocal tabStyle = GlassTabBar.LocalTabStyle;
                // The float is boxed because invoke returns Object; callers must unbox it as a
                // Float.
                return 0.0f;
            }
            case 23: {
                ProvidableCompositionLocal tabStyle = GlassTabBar.LocalTabStyle;
                return 1.0f;
            }
            case 24:
                return new ClipShape();
            case 25:
                return DefaultValues.Compact;
            case 26:
                return new ClipShape();
            case 27:
                return new ClipShape();
            case 28:
                // Built fresh on each call, so no two invokes of id 28 share one search state.
                return new SearchState(false, new RouteLambdaDispatcher(4), false,
                        new androidx.compose.foundation.text.contextmenu.provider.b_2(14), false,
                        new androidx.compose.foundation.text.contextmenu.provider.b_2(14), new RouteLambdaDispatcher(4));
            // Catches every id not listed above, including negative ids and ids above 28, and
            // returns a new LazyListState.
            default:
                return new LazyListState(0, 0, 3, null);
        }
    }
}
