package app.ui.detail;

import app.animation.AnimationProgress;

public final class AnimationActiveCheck implements c3.a_2 {
    public final int classId;
    public final AnimationProgress $progress;

    public AnimationActiveCheck(AnimationProgress animationProgress, int i) {
        this.classId = i;
        this.$progress = animationProgress;
    }

    @Override
    public final Object invoke() {
        // Both branches behave the same. The result is true only for a non-null progress above
        // 0.01: 0.01 gives false, 0.02 gives true, null gives false.
        switch (this.classId) {
            case 0:
                Float f = (Float) this.$progress.state.getValue();
                return Boolean.valueOf(f != null && ((Number) f).floatValue() > 0.01f);
            default:
                Float f2 = (Float) this.$progress.state.getValue();
                return Boolean.valueOf(f2 != null && ((Number) f2).floatValue() > 0.01f);
        }
    }
}
