package app.res;

// 资源 ID
public abstract class AnimResources {
    /**
     * Not final, so reads see any runtime reassignment rather than an inlined constant.
     */
    public static int anim = 2130968576;
}
