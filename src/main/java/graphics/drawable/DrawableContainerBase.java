/*
 * Base for drawables that keep their children in a ContainerState: a subclass hands the state over
 * with setConstantState and fills it through addChild. applyTheme and mutate walk only the first
 * getChildCount slots, so spare array slots past the count are never touched.
 */
package graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Drawable whose children live in a ContainerState that copies of the drawable can share.
 */
public abstract class DrawableContainerBase extends Drawable {
    /**
     * Must be set through setConstantState before applyTheme or mutate runs.
     */
    private ContainerState containerState;
    /**
     * Guards mutate so the children are mutated at most once per drawable.
     */
    private boolean mutated;

    @Override
    public void applyTheme(Resources.Theme theme) {
        for (int i = 0; i < containerState.getChildCount(); i++) {
            Drawable child = containerState.children[i];
            if (child.canApplyTheme()) {
                child.applyTheme(theme);
            }
        }
    }

    @Override
    public Drawable mutate() {
        if (!mutated && super.mutate() == this) {
            for (int i = 0; i < containerState.getChildCount(); i++) {
                containerState.children[i].mutate();
            }
            mutated = true;
        }
        return this;
    }

    public void setConstantState(ContainerState state) {
        containerState = state;
    }

    public static abstract class ContainerState extends Drawable.ConstantState {
        Drawable[] children;
        int childCount;

        public ContainerState(ContainerState orig, DrawableContainerBase owner, Resources res) {
            // A fresh state starts with 10 empty slots and no children.
            if (orig == null) {
                children = new Drawable[10];
                return;
            }
            children = new Drawable[orig.children.length];
            for (int i = 0; i < orig.childCount; i++) {
                Drawable.ConstantState state = orig.children[i].getConstantState();
                // Each child is cloned from its own constant state when it has one; a child
                // without one is shared with orig.
                children[i] = state != null ? state.newDrawable(res) : orig.children[i];
            }
            childCount = orig.childCount;
        }

        public abstract void populate();

        public final int addChild(Drawable drawable) {
            final int pos = childCount;
            if (pos >= children.length) {
                // Grows by 10 slots, so a full array of 10 becomes 20.
                setCapacity(pos, pos + 10);
            }
            drawable.mutate();
            // New children start hidden, and the second argument restarts any animation.
            drawable.setVisible(false, true);
            children[pos] = drawable;
            childCount++;
            return pos;
        }

        public final int getChildCount() {
            return childCount;
        }

        public final int getCapacity() {
            return children.length;
        }

        public void setCapacity(int oldCapacity, int newCapacity) {
            Drawable[] grown = new Drawable[newCapacity];
            // Only the first oldCapacity entries are copied; addChild passes the current count,
            // which equals the length when the array is full.
            System.arraycopy(children, 0, grown, 0, oldCapacity);
            children = grown;
        }
    }
}
