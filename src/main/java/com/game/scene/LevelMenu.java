/*
 * Holds the child Scene given at construction; the reference is final and never replaced.
 */
package com.game.scene;

import k.a.c.c.Scene;

/**
 * The level menu: the scene its stage button opens as a child.
 */
public class LevelMenu {

    public final Scene childScene;

    public LevelMenu(Scene childScene) {
        this.childScene = childScene;
    }
}
