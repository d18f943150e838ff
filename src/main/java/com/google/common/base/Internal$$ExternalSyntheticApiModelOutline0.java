/*
 * Static helpers that each wrap one platform or library operation. Some construct objects: a
 * notification media style, remote media user info, touch delegate info and a file-already-exists
 * exception. One casts an object to an insets-controller listener. Others write an editor's
 * accepted content MIME types or an app bar's keyboard-navigation-cluster flag. The class keeps no
 * state, so calls may come in any order.
 */
package com.google.common.base;

import android.app.Notification;
import android.media.session.MediaSessionManager;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.appbar.AppBarLayout;

import java.nio.file.FileAlreadyExistsException;
import java.util.Map;

public final class Internal$$ExternalSyntheticApiModelOutline0 {

    public static Notification.DecoratedMediaCustomViewStyle m() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }

    public static MediaSessionManager.RemoteUserInfo m(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    /**
     * An object of another type fails with ClassCastException, while null is returned as null.
     */
    public static WindowInsetsController.OnControllableInsetsChangedListener m(Object listener) {
        return (WindowInsetsController.OnControllableInsetsChangedListener) listener;
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo m(Map infos) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(infos);
    }

    public static FileAlreadyExistsException m(String path) {
        return new FileAlreadyExistsException(path);
    }

    /**
     * The field receives the same array reference, so later edits to contentMimeTypes show through
     * outAttrs.
     */
    public static void m(EditorInfo outAttrs, String[] contentMimeTypes) {
        outAttrs.contentMimeTypes = contentMimeTypes;
    }

    public static void m(AppBarLayout appBarLayout, boolean isKeyboardNavigationCluster) {
        appBarLayout.setKeyboardNavigationCluster(isKeyboardNavigationCluster);
    }
}
