/*
 * Builds two tables indexed by enum ordinal that give each PushTarget and AppVisibility constant a
 * case number from 1 to 3; a slot left at 0 has no case. Each table is sized from values(), so any
 * constant not listed here gets a 0 slot.
 */
package com.brivovik.dat.main;

import state.AppVisibility;

/**
 * Switch기준으로 매핑한다.
 */
public abstract class MainSwitchMaps {
    public static final int[] $SwitchMap$com$w3is2$dat$main$MyFirebaseMessagingService$PushTarget;
    public static final int[] $SwitchMap$state$AppVisibility;

    static {
        int[] pushTargetMap = new int[MyFirebaseMessagingService.PushTarget.values().length];
        // A NoSuchFieldError for a constant absent at run time is swallowed, so that slot stays 0
        // and the remaining entries still get filled.
        try {
            pushTargetMap[MyFirebaseMessagingService.PushTarget.CHAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pushTargetMap[MyFirebaseMessagingService.PushTarget.NOTIFICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pushTargetMap[MyFirebaseMessagingService.PushTarget.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$w3is2$dat$main$MyFirebaseMessagingService$PushTarget = pushTargetMap;
        int[] visibilityMap = new int[AppVisibility.values().length];
        try {
            visibilityMap[AppVisibility.SHOWING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityMap[AppVisibility.BACKGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityMap[AppVisibility.KILLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$state$AppVisibility = visibilityMap;
    }
}
