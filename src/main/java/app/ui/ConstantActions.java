package app.ui;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared do-nothing actions: every classId returns Unit.INSTANCE. As static singletons they keep one
 * identity, so remembered slots can hold them without change keys.
 */
public final class ConstantActions implements Function0 {
    public static final ConstantActions EMPTY_ACTION;
    public static final ConstantActions SECOND_ACTION;
    public static final ConstantActions THIRD_ACTION;
    // Selects which lambda body this instance runs.
    public final int classId;

    static {
        ConstantActions constantActions = new ConstantActions(0);
        EMPTY_ACTION = constantActions;
        ConstantActions constantActions2 = new ConstantActions(1);
        SECOND_ACTION = constantActions2;
        ConstantActions constantActions3 = new ConstantActions(2);
        THIRD_ACTION = constantActions3;
    }

    public ConstantActions(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
            case 1:
            default:
                return Unit.INSTANCE;
        }
    }
}
