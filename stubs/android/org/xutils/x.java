// Stand-in for xUtils3's entry class org.xutils.x, which no registry here serves; written from the
// app's callers: x.image() for binding images, and x.Ext.init(Application) for the application
// class to call once (this loader needs no set-up, so init does nothing).
package org.xutils;

import android.app.Application;

import org.xutils.image.ImageManager;

public final class x {
    private static final ImageManager IMAGE_MANAGER = new ImageManager();

    private x() {
    }

    public static ImageManager image() {
        return IMAGE_MANAGER;
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
        }
    }
}
