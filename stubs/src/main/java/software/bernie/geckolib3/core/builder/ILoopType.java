// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.builder.ILoopType): no registry serves GeckoLib.
package software.bernie.geckolib3.core.builder;

public interface ILoopType {
    boolean isRepeatingAfterEnd();

    enum EDefaultLoopTypes implements ILoopType {
        LOOP(true), PLAY_ONCE, HOLD_ON_LAST_FRAME;

        private final boolean looping;

        EDefaultLoopTypes() {
            this(false);
        }

        EDefaultLoopTypes(boolean looping) {
            this.looping = looping;
        }

        @Override
        public boolean isRepeatingAfterEnd() {
            return looping;
        }
    }
}
