package app.nodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The node updates of Compose's Layout, as a compiled layout node (MigrationStepsContent's column)
 * makes them on its Composer (the node's Updater): the measure policy and composition locals, the
 * composite key hash, then the modifier.
 */
public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    public static void updateNode(ComposeUiNode.Companion companion, Composer updater, MeasurePolicy measurePolicy, Composer composer, CompositionLocalMap localMap) {
        set(updater, measurePolicy, companion.getSetMeasurePolicy());
        set(composer, localMap, companion.getSetResolvedCompositionLocals());
    }

    /** Sets the key hash when the node is new or the hash changed; returns the modifier's setter. */
    public static Function2<ComposeUiNode, Modifier, Unit> applyKeyHash(ComposeUiNode.Companion companion, Composer updater, int keyHash, Composer composer) {
        if (updater.getInserting() || !Objects.equals(updater.rememberedValue(), keyHash)) {
            updater.updateRememberedValue(keyHash);
            composer.apply(keyHash, companion.getSetCompositeKeyHash());
        }
        return companion.getSetModifier();
    }

    /** Updater.set: the block runs when the node is new or the value changed. */
    public static <V> void set(Composer updater, V value, Function2<ComposeUiNode, V, Unit> block) {
        if (updater.getInserting() || !Objects.equals(updater.rememberedValue(), value)) {
            updater.updateRememberedValue(value);
            updater.apply(value, block);
        }
    }
}
