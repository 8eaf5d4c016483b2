package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import styleres.ResourceIds;
import viewsupport.OnApplyWindowInsetsListener;
import viewsupport.ViewCompat;
import viewsupport.WindowInsetsCompat;

public abstract class WindowInsetsViewUtils {
  public static RadioSettingsBinding createViewInsets(View view) {
    return (view == null) ? null : new ViewInsetsHelper(view);
  }

  public static void applyInsetsPadding(View view, final InsetsListener listener) {
    // Padding is captured once, when the listener is installed. Padding changes made later are not
    // seen by the listener, which always receives a copy of this snapshot.
    final RelativePadding initialPadding = new RelativePadding(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
    ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener()
    {
      @Override
      public WindowInsetsCompat onApplyWindowInsets(View insetsView, WindowInsetsCompat insets)
      {
        // Each dispatch starts again from the padding the view had initially
        return listener.onApplyWindowInsets(insetsView, insets, new RelativePadding(initialPadding));
      }
    });
    // Insets are only dispatched to attached views, so a detached view defers the request until it
    // attaches.
    requestApplyInsetsWhenAttached(view);
  }

  public static ViewGroup getContentView(View view)
  {
    if (view == null) {
      return null;
    }

    View rootView = view.getRootView();
    ViewGroup contentView = (ViewGroup)rootView.findViewById(android.R.id.content);
    if (contentView != null)
      return contentView;
    // A detached view is its own root, so it yields null, as does a root that is not a ViewGroup.
    if ((rootView != view) && (rootView instanceof ViewGroup)) {
      return (ViewGroup)rootView;
    }
    return null;
  }

  public static RadioSettingsBinding getRootInsetsHelper(View view)
  {
    return createViewInsets(getContentView(view));
  }

  /**
   * Only the six listed codes map to a mode. Any other value returns defaultMode unchanged.
   */
  public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode defaultMode)
  {
    switch (value) {
    case 3:
      return PorterDuff.Mode.SRC_OVER;
    case 5:
      return PorterDuff.Mode.SRC_IN;
    case 9:
      return PorterDuff.Mode.SRC_ATOP;
    case 14:
      return PorterDuff.Mode.MULTIPLY;
    case 15:
      return PorterDuff.Mode.SCREEN;
    case 16:
      return PorterDuff.Mode.ADD;
    }
    return defaultMode;
  }

  public static float dpToPx(Context context, int dp)
  {
    // Unit 1 is COMPLEX_UNIT_DIP, so at density 2.0, 16 dp gives 32.0 px.
    return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics()); }

  public static void applyInsetsFromAttributes(View view, final AttributeSet attrs, int defStyleAttr, int defStyleRes, final InsetsListener listener) { Object context = view.getContext();
    TypedArray typedArray = ((Context)context).obtainStyledAttributes(attrs, ResourceIds.insetsAttrs, defStyleAttr, defStyleRes);
    final boolean applyBottomInset = typedArray.getBoolean(ResourceIds.paddingBottomInsetAttr, false);
    final boolean applyLeftInset = typedArray.getBoolean(ResourceIds.paddingLeftInsetAttr, false);
    final boolean applyRightInset = typedArray.getBoolean(ResourceIds.paddingRightInsetAttr, false);
    // The flags are copied into finals, so the TypedArray can be recycled before any insets
    // arrive.
    typedArray.recycle();

    applyInsetsPadding(view, new InsetsListener()
    {
      @Override
      public WindowInsetsCompat onApplyWindowInsets(View insetsView, WindowInsetsCompat insets, RelativePadding padding)
      {
        if (applyBottomInset) {
          // Insets are added to a fresh copy of the snapshot, so repeated dispatches never
          // accumulate. The top inset is never applied.
          padding.bottom += insets.getSystemWindowInsetBottom();
        }

        // Left and right insets map to start and end depending on layout direction
        boolean rtl = WindowInsetsViewUtils.isRtl(insetsView);
        if (applyLeftInset) {
          if (rtl)
            padding.end += insets.getSystemWindowInsetLeft();
          else {
            padding.start += insets.getSystemWindowInsetLeft();
          }
        }
        if (applyRightInset) {
          if (rtl)
            padding.start += insets.getSystemWindowInsetRight();
          else
            padding.end += insets.getSystemWindowInsetRight();
        }
        // Padding is applied before the delegate runs. Without a delegate, the insets are returned
        // as received.
        padding.applyTo(insetsView);
        if (listener != null) {
          return listener.onApplyWindowInsets(insetsView, insets, padding);
        }
        return insets;
      }
    });
  }

  public static boolean isRtl(View view)
  {
    return ViewCompat.getLayoutDirection(view) == 1;
  }

  /**
   * Sums translationY of every View ancestor, excluding the view itself, and stops at the first
   * parent that is not a View. Parents translated by 10 and -4 give 6.0.
   */
  public static float getParentOffsetSum(View view) {
    Object parent = view.getParent();
    float sum = 0.0F;
    while ((parent instanceof View)) {
      parent = (View)parent;
      sum += ViewCompat.getTranslationY((View)parent);
      parent = ((View)parent).getParent();
    }
    return sum;
  }

  public static void requestApplyInsetsWhenAttached(View view)
  {
    if (ViewCompat.isAttachedToWindow(view)) {
      ViewCompat.requestApplyInsets(view);
    } else
      view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
      {
        @Override
        public void onViewAttachedToWindow(View attachedView) {
          // The listener removes itself first, so the request fires only on the first attach.
          attachedView.removeOnAttachStateChangeListener(this);
          ViewCompat.requestApplyInsets(attachedView);
        }

        @Override
        public void onViewDetachedFromWindow(View detachedView)
        {
        }
      });
  }

  /**
   * Mutable padding in start/end terms, so the values follow layout direction when applied.
   */
  public static class RelativePadding
  {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public RelativePadding(int start, int top, int end, int bottom)
    {
      this.start = start;
      this.top = top;
      this.end = end;
      this.bottom = bottom;
    }

    public void applyTo(View view)
    {
      ViewCompat.setPaddingRelative(view, this.start, this.top, this.end, this.bottom);
    }

    /**
     * Copy constructor that gives each insets dispatch its own instance to mutate.
     */
    public RelativePadding(RelativePadding other) {
      this.start = other.start;
      this.top = other.top;
      this.end = other.end;
      this.bottom = other.bottom;
    }
  }

  public interface InsetsListener
  {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding padding);
  }
}
