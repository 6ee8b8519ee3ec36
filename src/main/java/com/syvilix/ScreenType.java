/*
 * Names the menu screens that SyviLixGame.showScreen can build and switch to.
 */
package com.syvilix;

public enum ScreenType {
    MAIN_MENU,
    LEVELS,
    CHALLENGES,
    CUSTOMISATION,
    OPTIONS,
    STORE,
    ABOUT;

}
