/*
 * Holds a drawable that picks one child drawable by matching the view's current state set against
 * the state lists stored for each child. The drawable and its StateCache share stateSets, which
 * runs parallel to the container's children, so index i in stateSets belongs to child i.
 * Subclasses decide the matching in onStateChange and the cache filling in populate. mutate and
 * applyTheme both go through these hooks, so changes to them affect theming and mutation as well.
 */
package graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

public abstract class StateListDrawable extends DrawableContainerBase {
    /**
     * Set only through setConstantState, and only when the given state is a StateCache, so it can
     * stay null.
     */
    public StateCache stateCache;
    public boolean mutated;

    /**
     * A null state skips setConstantState, so stateCache stays null until a later setConstantState
     * call supplies one.
     */
    public StateListDrawable(StateCache state) {
        if (state != null) {
            setConstantState(state);
        }
    }

    @Override
    public abstract boolean onStateChange(int[] state);

    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        // Re-runs state matching after the theme is applied, so the chosen child fits the current
        // state under the new theme.
        onStateChange(getState());
    }

    @Override
    public Drawable mutate() {
        // The mutated flag makes this run at most once, and populate runs only when the superclass
        // actually returned this drawable.
        if (!mutated && super.mutate() == this) {
            stateCache.populate();
            mutated = true;
        }
        return this;
    }

    @Override
    public void setConstantState(DrawableContainerBase.ContainerState state) {
        super.setConstantState(state);
        if (state instanceof StateCache) {
            stateCache = (StateCache) state;
        }
    }

    /**
     * Attributes 0, id and drawable are skipped, a true value adds the attribute id and a false
     * one adds its negation. For example, pressed=true, enabled=false and drawable=… give
     * {pressed, -enabled} with sub = 2, and the array is trimmed to those 2 entries.
     */
    public int[] extractStateSet(AttributeSet attrs) {
        final int numCondition = attrs.getAttributeCount();
        final int[] states = new int[numCondition];
        int sub = 0;
        for (int i = 0; i < numCondition; i++) {
            final int attr = attrs.getAttributeNameResource(i);
            if (attr == 0 || attr == android.R.attr.id || attr == android.R.attr.drawable) {
                continue;
            }

            states[sub++] = attrs.getAttributeBooleanValue(i, false) ?
                    attr : -attr;
        }
        return StateSet.trimStateSet(states, sub);
    }

    public static abstract class StateCache extends DrawableContainerBase.ContainerState {
        public int[][] stateSets;

        /**
         * A copy shares the same stateSets array object with orig until setCapacity replaces it.
         */
        public StateCache(StateCache orig, StateListDrawable owner, Resources res) {
            super(orig, owner, res);
            if (orig != null) {
                this.stateSets = orig.stateSets;
            } else {
                this.stateSets = new int[getCapacity()][];
            }
        }

        @Override
        public abstract void populate();

        /**
         * The state set is stored at whatever index addChild returns, so that index must fall
         * within stateSets.
         */
        public int addStateSet(int[] stateSet, Drawable drawable) {
            final int pos = addChild(drawable);
            stateSets[pos] = stateSet;
            return pos;
        }

        /**
         * Scans children in insertion order and returns the first match, so earlier entries take
         * precedence. It returns -1 when nothing matches.
         */
        public int indexOfStateSet(int[] stateSet) {
            final int[][] stateSets = this.stateSets;
            final int N = getChildCount();
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void setCapacity(int oldCapacity, int newCapacity) {
            super.setCapacity(oldCapacity, newCapacity);
            int[][] newStateSets = new int[newCapacity][];
            // Only the first oldCapacity entries are copied, and a newCapacity smaller than
            // oldCapacity makes arraycopy throw.
            System.arraycopy(stateSets, 0, newStateSets, 0, oldCapacity);
            stateSets = newStateSets;
        }
    }

}
